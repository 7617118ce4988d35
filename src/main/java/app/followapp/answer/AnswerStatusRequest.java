package app.followapp.answer;

import com.lanmedex.followapp_core.activity.AnswerActivity;

import java.util.HashMap;
import java.util.Map;

import l1.ResponseCallbacks;
import m1.ApiStringRequest;
import ui.adapter.AnswerAdapter;

public class AnswerStatusRequest extends ApiStringRequest {
    public final String questionId;

    public AnswerStatusRequest(AnswerActivity activity, int method, String url, ResponseCallbacks.ResponseListener listener, ResponseCallbacks.ErrorListener errorListener, String questionId) {
        super(method, url, listener, errorListener);
        this.questionId = questionId;
    }

    /**
     * Req_ID 2. The selected answer is read when the params are built, so a selection change made
     * before sending is included.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("GUID", AnswerActivity.userId);
        params.put("Req_ID", "2");
        params.put("Question_ID", questionId);
        params.put("Answer_ID", AnswerAdapter.selectedText);
        return params;

    }
}
