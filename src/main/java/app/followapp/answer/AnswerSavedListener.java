/*
 * On a successful save, marks the selected answer as answered in the local _answer table. It then
 * closes the database, reloads the answer list with false and disables the vote button.
 */
package app.followapp.answer;

import com.lanmedex.followapp_core.activity.AnswerActivity;

import com.android.volley.Response;
import ui.adapter.AnswerAdapter;

public class AnswerSavedListener implements Response.Listener<String>{
    public final AnswerActivity activity;

    public AnswerSavedListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AnswerActivity.hideProgress(activity);
        activity.markAnsweredSql = "UPDATE _answer SET isAns = '1' WHERE A_ID = ? ;";
        // The database must be open before execSQL runs, and it is closed again as soon as the
        // single update has finished.
        activity.ensureDatabaseOpen();
        // The id bound here is read from the adapter when the response arrives, so it is the
        // selection at that moment.
        activity.database.execSQL(activity.markAnsweredSql, new Object[]{AnswerAdapter.selectedAnswerId});
        if (activity.database.isOpen()) {
            activity.database.close();
        }
        activity.loadAnswers(false);
        activity.voteButton.setEnabled(false);
    }
}
