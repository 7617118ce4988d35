package app.followapp.answer;

import com.lanmedex.followapp_core.activity.AnswerActivity;

import l1.ResponseCallbacks;
import l1.VolleyError;

public class AnswerFailureListener implements ResponseCallbacks.ErrorListener{
    public final AnswerActivity activity;

    public AnswerFailureListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AnswerActivity.hideProgress(activity);
        activity.voteButton.setEnabled(false);
        activity.loadAnswers(false);
    }
}
