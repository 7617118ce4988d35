/*
 * Writes the notes from one server answer into the cached note table in the background, with one
 * parameterized insert per entry built by NoteSqlBuilder. The values go in the order ID, MSG,
 * Date, IMG, which must match that statement's placeholders.
 */
package app.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import helper.NoteSqlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoteSaveTask extends AsyncTask<Void, Integer, Void> {
    public final NoteFragment fragment;
    public final JSONArray notesJson;

    public NoteSaveTask(NoteFragment fragment, JSONArray notesJson) {
        this.fragment = fragment;
        this.notesJson = notesJson;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // its own handle: the response handler closes the fragment's one right after starting this task
        SQLiteDatabase database = fragment.context.openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
        for (int i = 0; i < notesJson.length(); i++) {
            try {
                JSONObject object = notesJson.getJSONObject(i);
                fragment.insertSql = NoteSqlBuilder.buildNoteSql();
                // A row with a missing key is skipped while the rest are still saved, so the cache
                // can hold fewer notes than were shown.
                database.execSQL(fragment.insertSql, new Object[]{
                        object.getString("ID"),
                        object.getString("MSG"),
                        object.getString("Date"),
                        object.getString("IMG")
                });
            } catch (Exception e) {
            }
        }
        if (database.isOpen()) {
            database.close();
        }
        return null;
    }
}
