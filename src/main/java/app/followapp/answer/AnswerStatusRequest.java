/*
 * Volley string request for request type 2. It sends the user id, the question given at
 * construction and the adapter's currently selected answer as form parameters.
 */
package app.followapp.answer;

import com.lanmedex.followapp_core.activity.AnswerActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import ui.adapter.AnswerAdapter;

public class AnswerStatusRequest extends StringRequest {
    public final String questionId;

    public AnswerStatusRequest(AnswerActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String questionId) {
        super(method, url, listener, errorListener);
        this.questionId = questionId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("GUID", AnswerActivity.userId);
        params.put("Req_ID", "2");
        params.put("Question_ID", questionId);
        // Answer_ID is not captured in the constructor. It is read from the static adapter field
        // each time getParams runs.
        params.put("Answer_ID", AnswerAdapter.selectedAnswerId);
        return params;

    }
}
