/*
 * Volley success callback that ignores the response body. It hides the progress indicator, reloads
 * the answers with false and disables the vote button, the same steps AnswerFailureListener takes
 * in a different order.
 */
package app.followapp.answer;

import com.lanmedex.followapp_core.activity.AnswerActivity;

import com.android.volley.Response;

public class AnswerResponseListener implements Response.Listener<String>{
    public final AnswerActivity activity;

    public AnswerResponseListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AnswerActivity.hideProgress(activity);
        activity.loadAnswers(false);
        activity.voteButton.setEnabled(false);
    }
}
