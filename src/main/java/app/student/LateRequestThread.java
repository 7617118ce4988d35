/*
 * Tells the server that one received late item was seen, by posting the user id, IntentID 2 and
 * the item's ID as RID to ApiUrls.seenUrl. LateFragment starts one per element while parsing a
 * server reply. run only builds the request and hands it to AppController's queue, so the thread
 * ends at once and the sending is left to that queue. Both listeners are empty, so the reply and
 * any error are ignored.
 */
package app.student;

import com.lanmedex.followapp_core.adapter.AppController;

import java.util.HashMap;
import java.util.Map;

import app.followapp.data.ApiUrls;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

// reports a received item to the server
public class LateRequestThread extends Thread {
    public final LateFragment fragment;
    public final String recordId;

    public LateRequestThread(LateFragment fragment, String recordId) {
        this.fragment = fragment;
        this.recordId = recordId;
    }

    @Override
    public void run() {
        super.run();

        String url = "" + ApiUrls.seenUrl;
        Response.Listener<String> responseListener = new Response.Listener<String>() {


            @Override
            public void onResponse(String response) {

            }

        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        // prepare the post request
        StringRequest request = new StringRequest(Request.Method.POST,
                url, responseListener, errorListener) {

            @Override
            public Map<String, String> getParams() {

                // request parameters
                HashMap<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the body, so the user id is read from the
                // fragment's session at send time.
                params.put("UID", fragment.userSession.getUserId());
                // IntentID is 2 here and 3 in QuizRequestThread. Both post to the same seenUrl.
                params.put("IntentID", "2");
                // recordId is the ID string of one element of the server's data array.
                params.put("RID", recordId);
                return params;
            }

        };
        // addRequest takes no tag, unlike the tagged addToRequestQueue call in LateFragment.
        AppController.getInstance().addRequest(request);

    }
}
