package app.student;

import com.lanmedex.followapp_core.adapter.AppController;

import java.util.HashMap;
import java.util.Map;

import app.followapp.data.ApiUrls;
import l1.p_2;
import l1.t_2;

/**
 * This thread reports an exam ID
 * to the server for the current user.
 */
public class ExamSyncThread extends Thread {

    public final ExamFragment fragment;
    public final String recordId;

    /**
     *
     * @param currentFragment The fragment that started this thread.
     * @param id The record ID to report.
     */
    public ExamSyncThread(ExamFragment currentFragment, String id) {

        fragment = currentFragment;
        recordId = id;
    }

    @Override
    public void run() {

        super.run();

        String url = "" + ApiUrls.reportUrl;

        p_2.b_2 success = new p_2.b_2() {

            @Override
            public void c(Object response) {

                String stringResponse = (String) response;

            }
        };

        p_2.a_2 error = new p_2.a_2() {

            @Override
            public void e(t_2 error) {}
        };

        m1.j_2 request = new m1.j_2(1, url, success, error) {

            @Override
            public Map<String, String> j() {
                Map<String, String> params = new HashMap<>();
                params.put("UID", fragment.session.getGuid());
                params.put("IntentID", "4");
                params.put("RID", recordId);
                return params;
            }
        };

        AppController.getInstance().addRequest(request);
    }
}
