package app.news;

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
        fragment.ensureDatabaseOpen();
        for (int i = 0; i < notesJson.length(); i++) {
            try {
                JSONObject object = notesJson.getJSONObject(i);
                fragment.insertSql = NoteSqlBuilder.buildNoteSql(
                        object.getString("ID"),
                        object.getString("MSG"),
                        object.getString("Date"),
                        object.getString("IMG")
                );
                fragment.database.execSQL(fragment.insertSql);
            } catch (Exception e) {
            }
        }
        if (fragment.database.isOpen()) {
            fragment.database.close();
        }
        return null;
    }
}
