package app.news;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import app.report.ErrorReporter;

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
        owner.openDatabase();
        for (int i = 0; i < jsonItems.length(); i++) {
            try {
                JSONObject jsonObject = jsonItems.getJSONObject(i);
                String Id = jsonObject.getString("ID");
                String Title = jsonObject.getString("Title");
                String Date = jsonObject.getString("Date");
                String IMG = jsonObject.getString("IMG");
                String Content = jsonObject.getString("Content");

                owner.sqlInsert = ErrorReporter.buildAdviceInsert(Id, Title, Date, Content, IMG);
                owner.database.execSQL(owner.sqlInsert);
            } catch (Exception ignored) {
            }
        }
        owner.closeDatabase();
        return null;
    }
}
