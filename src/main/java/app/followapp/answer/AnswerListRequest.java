/*
 * Volley string request whose form parameters ask the server for request type 1 on the currently
 * selected answer. The user id and the answer id come from static fields, not from constructor
 * arguments.
 */
package app.followapp.answer;

import com.lanmedex.followapp_core.activity.AnswerActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import ui.adapter.AnswerAdapter;

public class AnswerListRequest extends StringRequest {

    public AnswerListRequest(AnswerActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Req_ID 1. AnswerAdapter.selectedAnswerId is read when the params are built, not when the request
     * is created.
     */
    @Override
    public Map<String, String> getParams() {
        // Volley calls getParams when it encodes the request body, so a POST sends these
        // form-encoded. A fresh map is built on every call.
        Map<String, String> params = new HashMap<>();

        params.put("GUID", AnswerActivity.userId);
        params.put("Req_ID", "1");
        params.put("Answer_ID", AnswerAdapter.selectedAnswerId);
        params.put("Question_ID", "0");
        return params;

    }

}
