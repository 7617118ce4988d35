package app.news;

import support.ErrorReporter;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionSaveTask implements Runnable {
    public final VotingFragment fragment;
    public final JSONArray questionsJson;

    public QuestionSaveTask(VotingFragment fragment, JSONArray questionsJson) {
        this.fragment = fragment;
        this.questionsJson = questionsJson;
    }

    @Override
    public void run() {
        fragment.ensureDatabaseOpen();
        for (int i = 0; i < questionsJson.length(); i++) {
            try {
                JSONObject row = questionsJson.getJSONObject(i);
                fragment.sessionManager.getGuid();
                fragment.pendingSql = ErrorReporter.buildQuestionSql(
                        row.getString("Content"),
                        row.getString("Questions_ID"),
                        row.getString("ID"),
                        "0"
                );
                fragment.database.execSQL(fragment.pendingSql);
            } catch (Exception e) {
            }
        }
        VotingFragment.closeDatabase(fragment);
    }
}
