/*
 * Gets its inputs from the NewsFragment that started it: the JSON array already parsed by
 * NewsCallbacks, and the application context for opening the database file. Each element becomes
 * one parameterized INSERT. The statement text comes from NoteSqlBuilder.buildNewsInsert and is
 * also stored in the fragment's sqlInsert field.
 */
package app.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import helper.NoteSqlBuilder;

// Writes the downloaded news into the local database in the background.
public class NewsSyncTask extends AsyncTask<Void, Void, Void> {
    public final JSONArray jsonItems;
    public final NewsFragment owner;

    public NewsSyncTask(NewsFragment owner, JSONArray jsonArray) {
        this.owner = owner;
        this.jsonItems = jsonArray;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // its own handle: the response handler closes the fragment's one right after starting this task
        SQLiteDatabase database = owner.context.openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
        for (int i = 0; i < jsonItems.length(); i++) {
            // Each element has its own try block, so one that fails to parse or insert is skipped
            // and the rest are still written.
            try {
                JSONObject jsonObject = jsonItems.getJSONObject(i);
                String id = jsonObject.getString("ID");
                String title = jsonObject.getString("Title");
                String date = jsonObject.getString("Date");
                String image = jsonObject.getString("IMG");
                String content = jsonObject.getString("Content");

                owner.sqlInsert = NoteSqlBuilder.buildNewsInsert();
                // Arguments are bound in the order id, title, date, content, image, so the
                // placeholders in buildNewsInsert must follow that same order.
                database.execSQL(owner.sqlInsert, new Object[]{id, title, date, content, image});
            } catch (Exception ignored) {
            }
        }
        // Closed once after the loop; the fragment's own handle is separate.
        database.close();
        return null;
    }
}
