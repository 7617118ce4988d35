package app.news;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.CommonUtils;

/**
 * Writes downloaded advice entries to the local database.
 */
public class SaveAdviceTask extends AsyncTask<Void, Void, Void> {
	public final AdviceFragment fragment;
	public final JSONArray adviceArray;

	@Override
	public Void doInBackground(Void... v) {
		fragment.openDatabaseIfClosed();
		for (int i = 0; i < adviceArray.length(); i++) {

			try {
				JSONObject c = adviceArray.getJSONObject(i);
				String id = c.getString("ID");
				String title = c.getString("Title");
				String date = c.getString("Date");
				String content = c.getString("Content");
				String imgName = c.getString("IMG");
				fragment.insertQuery = CommonUtils.buildAdviceInsert(id, title, date, content, imgName);
				fragment.database.execSQL(fragment.insertQuery);
			} catch (Exception ignored) {
			}
		}
		fragment.closeDatabase();
		return null;
	}

	public SaveAdviceTask(AdviceFragment adviceFragment, JSONArray adviceArray) {
		this.fragment = adviceFragment;
		this.adviceArray = adviceArray;
	}
}
