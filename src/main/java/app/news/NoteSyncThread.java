/*
 * Tells the server that one note has been seen; NoteFragment starts one thread per note while it
 * parses a fetch. run only builds the POST and hands it to the shared Volley queue, so the thread
 * ends at once and the network work happens on Volley's own threads. The answer and any error are
 * ignored.
 */
package app.news;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanmedex.followapp_core.adapter.AppController;

import app.followapp.data.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class NoteSyncThread extends Thread {
    public final String noteId;
    public final NoteFragment fragment;

    public NoteSyncThread(NoteFragment fragment, String noteId) {
        this.fragment = fragment;
        this.noteId =noteId;
    }

    @Override
    public void run() {
        super.run();
        // define StringRequest
        StringRequest seenRequest = new StringRequest(Request.Method.POST,
                "" + ApiUrls.seenUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // not show message
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Volley gathers these when it sends the request, reading the GUID from the
                // fragment's session at that moment; IntentID is fixed and RID is this note's id.
                Map<String, String> params = new HashMap<String, String>();
                params.put("UID", fragment.sessionManager.getGuid());
                params.put("IntentID", "5");
                params.put("RID", noteId);

                return params;
            }

        };
        AppController.getInstance().addRequest(seenRequest);
    }
}
