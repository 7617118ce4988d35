/*
 * Volley string request for request type 3. It sends the question fixed at construction, with
 * Answer_ID set to "0".
 */
package app.followapp.answer;

import com.lanmedex.followapp_core.activity.AnswerActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class QuestionSubmitRequest extends StringRequest {

    public final String questionId;

    public QuestionSubmitRequest(AnswerActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String questionId) {
        super(method, url, listener, errorListener);
        this.questionId = questionId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Unlike the other answer requests, this one takes the user id from the session manager
        // rather than from AnswerActivity.userId.
        params.put("GUID", AnswerActivity.sessionManager.getGuid());
        params.put("Question_ID", questionId);
        params.put("Answer_ID","0");
        params.put("Req_ID","3");
        return params;
    }
}
