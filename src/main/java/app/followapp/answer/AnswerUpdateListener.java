/*
 * Handles the answer-status reply, a JSON object with a boolean status and a data string that
 * itself holds a JSON array. Each entry's Answer_ID is marked answered in the local _answer table
 * and voting is disabled, while an empty array enables voting instead. A false status or any
 * thrown exception leaves voting disabled. The database is closed at the end on every path.
 */
package app.followapp.answer;

import com.lanmedex.followapp_core.activity.AnswerActivity;

import com.android.volley.Response;
import org.json.JSONArray;
import org.json.JSONObject;

public class AnswerUpdateListener implements Response.Listener<String>{
    public final AnswerActivity activity;

    public AnswerUpdateListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AnswerActivity.hideProgress(activity);
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean status = jsonObject.getBoolean("status");
            if (status) {
                // The array arrives as a string, so it is parsed a second time. For example, data
                // "[{\"Answer_ID\":\"7\"}]" runs one UPDATE with "7".
                String result = jsonObject.getString("data");
                JSONArray array = new JSONArray(result);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject answer = array.getJSONObject(i);
                        activity.markAnsweredSql = "UPDATE _answer SET isAns = '1' WHERE A_ID = ? ;";
                        activity.ensureDatabaseOpen();
                        activity.database.execSQL(activity.markAnsweredSql, new Object[]{answer.getString("Answer_ID")});
                        activity.voteButton.setEnabled(false);
                        // The list is reloaded after each marked entry, not once after the loop.
                        activity.loadAnswers(false);
                    }
                }
                else {
                    // Only this branch turns voting on and passes true to loadAnswers. Every other
                    // path passes false.
                    activity.voteButton.setEnabled(true);
                    activity.loadAnswers(true);
                }
            } else {
                activity.voteButton.setEnabled(false);
                activity.loadAnswers(false);
            }
        } catch (Exception e) {
            // Any parse or database error, such as a missing status key, ends in the same locked
            // state as a false status.
            activity.voteButton.setEnabled(false);
            activity.loadAnswers(false);
        }
        if (activity.database.isOpen()) {
            activity.database.close();
        }
    }
}
