/*
 * Gets everything it needs from the MassageFragment that started it: the JSON array already parsed
 * by MassageCallbacks, the application context for opening the database file, and the session.
 * Each element becomes one INSERT built by CommonUtils.buildMassageInsert, with an empty string as
 * the fourth argument. The statement is also stored in the fragment's sqlInsert field.
 */
package app.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.CommonUtils;

// Writes the downloaded messages into the local database in the background.
public class MassageSyncTask extends AsyncTask<Void, Void, Void> {
    public final JSONArray jsonItems;
    public final MassageFragment owner;

    public MassageSyncTask(MassageFragment owner, JSONArray jsonArray) {
        this.owner = owner;
        this.jsonItems = jsonArray;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // its own handle: the response handler closes the fragment's one right after starting this task
        SQLiteDatabase database = owner.context.openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
        for (int i = 0; i < jsonItems.length(); i++) {
            // Each element has its own try block, so an element that fails to parse or insert is
            // skipped and the rest are still written.
            try {
                JSONObject jsonObject = jsonItems.getJSONObject(i);
                String id = jsonObject.getString("ID");
                String message = jsonObject.getString("MSG");
                String date = jsonObject.getString("Date");
                String image = jsonObject.getString("IMG");
                String guid = owner.session.getGuid();
                owner.sqlInsert = CommonUtils.buildMassageInsert(id, message, date, "", image);
                database.execSQL(owner.sqlInsert);
            } catch (Exception ignored) {
            }
        }
        // Closed once after the loop. The fragment's own handle is separate and is not affected.
        database.close();
        return null;
    }
}
