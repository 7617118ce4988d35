/*
 * Volley error callback for an answer request. It hides the activity's progress indicator,
 * disables the vote button and reloads the answer list with false, which are the same steps the
 * success listener takes.
 */
package app.followapp.answer;

import com.lanmedex.followapp_core.activity.AnswerActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AnswerFailureListener implements Response.ErrorListener{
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
