/*
 * Writes a downloaded advice array into the advice table on a background thread, one INSERT per
 * element built by CommonUtils.buildAdviceInsert. AdviceRefreshCallbacks starts it after clearing
 * the table, so the cache is complete only once this finishes. An element that fails to parse or
 * insert is skipped, and the rest still go in.
 */
package app.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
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
		// its own handle: the response handler closes the fragment's one right after starting this task
		SQLiteDatabase database = fragment.context.openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
		for (int i = 0; i < adviceArray.length(); i++) {

			try {
				JSONObject item = adviceArray.getJSONObject(i);
				String id = item.getString("ID");
				String title = item.getString("Title");
				String date = item.getString("Date");
				String content = item.getString("Content");
				String imgName = item.getString("IMG");
				fragment.insertQuery = CommonUtils.buildAdviceInsert(id, title, date, content, imgName);
				database.execSQL(fragment.insertQuery);
			} catch (Exception ignored) {
			}
		}
		// Only this task's own handle is closed; the fragment's database field is left as it was.
		database.close();
		return null;
	}

	public SaveAdviceTask(AdviceFragment adviceFragment, JSONArray adviceArray) {
		this.fragment = adviceFragment;
		this.adviceArray = adviceArray;
	}
}
