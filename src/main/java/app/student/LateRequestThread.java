package app.student;

import com.lanmedex.followapp_core.adapter.AppController;

import java.util.HashMap;
import java.util.Map;

import app.followapp.data.ApiUrls;
import l1.p_2;
import l1.t_2;
import m1.j_2;

// reports a received item to the server
public class LateRequestThread extends Thread {
    public final LateFragment fragment;
    public final String requestID;

    public LateRequestThread(LateFragment fragment, String requestID) {
        this.fragment = fragment;
        this.requestID = requestID;
    }

    /**
     * Only builds and queues the request; the network call happens on the queue. Both handlers
     * ignore the outcome, so a failed report is neither retried nor shown.
     */
    @Override
    public void run() {
        super.run();

        String url = "" + ApiUrls.SEEN_URL;
        p_2.b_2 strReq = new p_2.b_2() {


            @Override
            public void c(Object response) {
                String resp = (String) response;

            }

        };

        p_2.a_2 errorListener = new p_2.a_2() {

            @Override
            public void e(t_2 error) {
            }
        };
        // prepare the post request
        j_2 jsonObjReq = new j_2(1,
                url, strReq, errorListener) {

            @Override
            public Map<String, String> j() {

                // request parameters
                HashMap<String, String> params = new HashMap<>();
                params.put("UID", fragment.userSession.getUserId());
                // IntentID 2 separates these reports from QuizRequestThread's, which send 3 with
                // the same UID and RID keys.
                params.put("IntentID", "2");
                params.put("RID", requestID);
                return params;
            }

        };
        AppController.getInstance().addRequest(jsonObjReq);

    }
}
