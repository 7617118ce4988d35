/*
 * Sends one fire-and-forget POST report for a single absence record. The request goes to
 * ApiUrls.seenUrl and carries the session GUID as UID, IntentID "1" and the record ID as RID. It
 * is handed to the application's request queue, and because both listeners are empty, success and
 * failure are both ignored. run only builds and enqueues the request, so the thread ends as soon
 * as it is queued. AbsenceFragment starts one instance per record in a successful response.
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

/**
 * This thread reports an absence record ID
 * to the server for the current user.
 */
public class AbsenceSyncThread extends Thread {

    /**
     * Kept only to read session when the request body is built.
     */
    public final AbsenceFragment fragment;
    public final String recordId;

    /**
     *
     * @param currentFragment The fragment that started this thread.
     * @param id The record ID to report.
     */
    public AbsenceSyncThread(AbsenceFragment currentFragment, String id) {

        fragment = currentFragment;
        recordId = id;
    }

    @Override
    public void run() {

        // No Runnable was passed to the constructor, so Thread.run has nothing to call here.
        super.run();

        String url = "" + ApiUrls.seenUrl;

        Response.Listener<String> success = new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {}
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {}
        };

        StringRequest request = new StringRequest(Request.Method.POST, url, success, errorListener) {

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                // getParams is called when the body is built, so the GUID is read at that moment
                // rather than when the thread was created.
                params.put("UID", fragment.session.getGuid());
                params.put("IntentID", "1");
                params.put("RID", recordId);
                return params;
            }
        };

        // Queued without a tag, unlike the fragment's own fetch request.
        AppController.getInstance().addRequest(request);
    }


}
