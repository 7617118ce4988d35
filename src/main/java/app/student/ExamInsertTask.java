/*
 * Refills the _test table on an AsyncTask background thread. It opens the fragment's shared
 * database and runs the fragment's deleteSql, which ExamResponseListener stores before starting
 * this task. It then inserts one row per array element through CommonUtils.buildTestInsert and
 * closes the handle.
 */
package app.student;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.CommonUtils;

/**
 * This task inserts exam data into the local database
 * when the fetching of remote data is successful.
 */
public class ExamInsertTask extends AsyncTask<Void, Void, Void> {


    public final ExamFragment fragment;
    public final JSONArray examJson;

    /**
     *
     * @param fragment The fragment that owns the local database.
     * @param json The JSONArray containing exams as remote data.
     */
    public ExamInsertTask(ExamFragment fragment, JSONArray json) {

        this.fragment = fragment;
        examJson = json;
    }

    @Override
    public Void doInBackground(Void... voids) {

        fragment.ensureDatabaseOpen();
        // The delete runs before the loop, so an empty array leaves the table empty.
        fragment.database.execSQL(fragment.deleteSql);
        JSONObject object;
        String id, name;

        for (int i = 0; i < examJson.length(); i++) {
            try {
                object = examJson.getJSONObject(i);
                id = object.getString("ID");
                name = object.getString("Name");
                // The statement is built as full SQL text from ID, Name and the session GUID,
                // rather than using bound arguments.
                fragment.insertSql = CommonUtils.buildTestInsert(id, name, "", fragment.session.getGuid());
                fragment.database.execSQL(fragment.insertSql);

            } catch (Exception ex) {
                // A failing element is logged and skipped, and the remaining elements are still
                // inserted.
                Log.e("e", ex.getMessage());
            }
        }

        // Closing here means the fragment's next database use must reopen the handle.
        fragment.closeDatabase();
        return null;
    }
}
