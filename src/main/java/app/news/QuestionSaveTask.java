/*
 * Stores a batch of answers for VotingFragment in the local database, with one insert per entry
 * built by NoteSqlBuilder.buildAnswerSql. Each row's Content, Questions_ID and ID are sent
 * together with the user's GUID and a fixed "0".
 */
package app.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import helper.NoteSqlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionSaveTask implements Runnable {
    public final VotingFragment fragment;
    public final JSONArray answersJson;

    public QuestionSaveTask(VotingFragment fragment, JSONArray answersJson) {
        this.fragment = fragment;
        this.answersJson = answersJson;
    }

    @Override
    public void run() {
        // its own handle: the response handlers close the fragment's one, and QuestionSyncTask runs alongside
        SQLiteDatabase database = fragment.context.openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
        for (int i = 0; i < answersJson.length(); i++) {
            try {
                JSONObject row = answersJson.getJSONObject(i);
                String guid = fragment.sessionManager.getGuid();
                fragment.insertAnswerSql = NoteSqlBuilder.buildAnswerSql();
                // A failing row is skipped without stopping the loop, and the handle is closed
                // once every row has been tried.
                database.execSQL(fragment.insertAnswerSql, new Object[]{
                        row.getString("Content"),
                        row.getString("Questions_ID"),
                        row.getString("ID"),
                        guid,
                        "0"
                });
            } catch (Exception e) {
            }
        }
        database.close();
    }
}
