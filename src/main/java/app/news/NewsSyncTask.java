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
            try {
                JSONObject jsonObject = jsonItems.getJSONObject(i);
                String Id = jsonObject.getString("ID");
                String Title = jsonObject.getString("Title");
                String Date = jsonObject.getString("Date");
                String IMG = jsonObject.getString("IMG");
                String Content = jsonObject.getString("Content");

                owner.sqlInsert = NoteSqlBuilder.buildNewsInsert();
                database.execSQL(owner.sqlInsert, new Object[]{Id, Title, Date, Content, IMG});
            } catch (Exception ignored) {
            }
        }
        database.close();
        return null;
    }
}
