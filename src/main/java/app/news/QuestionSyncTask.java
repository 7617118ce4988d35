package app.news;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes each fetched question into the local "question" table on a worker thread, using the
 * fragment's shared database handle.
 */
public class QuestionSyncTask implements Runnable {

    public final VotingFragment fragment;
    public final JSONArray answerArray;

    public QuestionSyncTask(final VotingFragment fragment, final JSONArray answerArray) {
        this.fragment = fragment;
        this.answerArray = answerArray;
    }

    @Override
    public void run() {
        // The handle may already have been closed by the response handler, so it is reopened
        // first.
        fragment.ensureDatabaseOpen();
        for(int i = 0; i < answerArray.length(); i ++) {
            final JSONObject jsnObj;
            // A bad item skips only its own row; the remaining items are still inserted.
            try {
                jsnObj = answerArray.getJSONObject(i);
                fragment.insertQuestionSql = "INSERT INTO question (QID,Title,Date) VALUES (?,?,?);";
                fragment.database.execSQL(fragment.insertQuestionSql, new Object[]{jsnObj.getString("ID"), jsnObj.getString("Content"), jsnObj.getString("Date")});
            } catch (Exception e) {
            }
        }
        VotingFragment.closeDatabase(this.fragment);
    }
}
