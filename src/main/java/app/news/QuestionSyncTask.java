package app.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes each fetched question into the local "question" table on a worker thread, using the
 * task's own database handle, since the response handler closes the fragment's one.
 */
public class QuestionSyncTask implements Runnable {

    public final VotingFragment fragment;
    public final JSONArray questionsArray;

    public QuestionSyncTask(final VotingFragment fragment, final JSONArray questionsArray) {
        this.fragment = fragment;
        this.questionsArray = questionsArray;
    }

    @Override
    public void run() {
        SQLiteDatabase database = fragment.context.openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
        for(int i = 0; i < questionsArray.length(); i ++) {
            final JSONObject questionJson;
            // A bad item skips only its own row; the remaining items are still inserted.
            try {
                questionJson = questionsArray.getJSONObject(i);
                fragment.insertQuestionSql = "INSERT INTO question (QID,Title,Date) VALUES (?,?,?);";
                database.execSQL(fragment.insertQuestionSql, new Object[]{questionJson.getString("ID"), questionJson.getString("Content"), questionJson.getString("Date")});
            } catch (Exception e) {
            }
        }
        database.close();
    }
}
