/*
 * Stores a server item array into the _quiz table on a background thread, through QuizFragment's
 * shared database handle. It reopens the handle with ensureDatabaseOpen, inserts each element's
 * MSG and Date as Title and Date, and closes the handle when the loop ends.
 */
package app.student;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizInsertTask extends AsyncTask<Void, Void, Void> {
    public final JSONArray items;
    public final QuizFragment fragment;

    public QuizInsertTask(QuizFragment fragment, JSONArray items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public Void doInBackground(Void[] params) {
        fragment.ensureDatabaseOpen();
        // Each element has its own try, so a malformed element is skipped and the rest are still
        // inserted.
        for (int i = 0; i < items.length(); i++) {
            try {
                JSONObject item = items.getJSONObject(i);
                // insert into database
                String title = item.getString("MSG");
                String date = item.getString("Date");
                String userId = fragment.userSession.getUserId();
                fragment.insertSql = "INSERT INTO _quiz " +
                        "(Title,Date)" +
                        " VALUES (?,?);";

                fragment.database.execSQL(fragment.insertSql, new Object[]{title, date});
            } catch (Exception ignored) {
            }
        }
        // Runs after the loop even when every insert failed, so the handle is always left closed.
        if (fragment.database.isOpen())
            fragment.database.close();
        return null;
    }
}
