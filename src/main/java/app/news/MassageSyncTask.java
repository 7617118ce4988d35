package app.news;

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
        owner.openDatabase();
        for (int i = 0; i < jsonItems.length(); i++) {
            try {
                JSONObject jsonObject = jsonItems.getJSONObject(i);
                String Id = jsonObject.getString("ID");
                String Title = jsonObject.getString("MSG");
                String Date = jsonObject.getString("Date");
                String IMG = jsonObject.getString("IMG");
                String guid = owner.session.getGuid();
                owner.sqlInsert = CommonUtils.buildMassageInsert(Id, Title, Date, "", IMG);
                owner.database.execSQL(owner.sqlInsert);
            } catch (Exception ignored) {
            }
        }
        owner.closeDatabase();
        return null;
    }
}
