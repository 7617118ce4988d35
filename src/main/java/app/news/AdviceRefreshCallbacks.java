/*
 * Receives AdviceFragment's pull-to-refresh gesture and its advice request's replies, driving the
 * fragment through its public fields and methods. A good reply replaces the in-memory list and the
 * cached advice table and starts SaveAdviceTask to write the new rows. Every failure falls back to
 * loadAdviceFromDatabase, so the last cached list is shown. The fragment's database handle is
 * reopened here and closed at the end of onResponse.
 */
package app.news;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmedex.alfarabefollowapp.R;
import com.google.android.material.snackbar.Snackbar;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.Advice;

/**
 * Refresh and network callbacks of {@link AdviceFragment}.
 */
public final class AdviceRefreshCallbacks implements SwipeRefreshLayout.OnRefreshListener, Response.Listener, Response.ErrorListener {
	public final AdviceFragment fragment;

	@Override
	public void onRefresh() {
		// Offline, the toast is shown and the cache reloaded; loadAdviceFromDatabase also ends the
		// pull spinner.
		if (fragment.netMonitor.isNetworkAvailable()) {
			fragment.fetchAdviceFromServer();
		} else {
			Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.no_net, Toast.LENGTH_SHORT).show();
			fragment.loadAdviceFromDatabase();
		}
	}

	@Override
	public void onResponse(Object o) {
		String response = (String) o;
		// The dialog and spinner are stopped before parsing, so both end even when the reply is
		// malformed.
		fragment.dismissProgress();
		fragment.swipeRefresh.setRefreshing(false);
		try {
			JSONObject jsonObject = new JSONObject(response);
			// The reply has a boolean "status" and a "data" string holding a JSON array. A false
			// status keeps the cached table and shows it.
			if (jsonObject.getBoolean("status")) {
				fragment.clearQuery = "DELETE FROM advice ;";
				fragment.openDatabaseIfClosed();
				try {
					String data = jsonObject.getString("data");
					JSONArray jsonArray = new JSONArray(data);
					fragment.adviceItems = new ArrayList<>();
					// Every element needs ID, Title, Date, IMG and Content. One missing key
					// throws, and the whole reply falls back to the cache before the table is
					// touched.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = jsonArray.getJSONObject(i);
						fragment.currentAdvice = new Advice();
						fragment.currentAdvice.id = item.getString("ID");
						fragment.currentAdvice.title = item.getString("Title");
						fragment.currentAdvice.date = item.getString("Date");
						fragment.currentAdvice.image = item.getString("IMG");
						fragment.currentAdvice.content = item.getString("Content");
						fragment.adviceItems.add(fragment.currentAdvice);
					}
					// the cache is cleared only once the whole answer has been read
					fragment.database.execSQL(fragment.clearQuery);
					// The rows are written back later by SaveAdviceTask on a background thread, so
					// the table is empty between the delete and that task's inserts.
					fragment.showAdvice(fragment.adviceItems);
					try {
						// The task gets the raw array and parses it again itself.
						new SaveAdviceTask(fragment, jsonArray).execute();
					} catch (Exception ex) {
					}
				} catch (JSONException e) {
					fragment.loadAdviceFromDatabase();
				}
			} else {
				fragment.loadAdviceFromDatabase();
			}
		} catch (JSONException e) {
			fragment.loadAdviceFromDatabase();
		}
		// closeDatabase checks isOpen, so this has no effect after a fallback load that has
		// already closed the handle.
		fragment.closeDatabase();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The cache is shown first, and then a snackbar anchored on the fragment's view reports
		// the kind of failure.
		fragment.loadAdviceFromDatabase();
		fragment.dismissProgress();
		if (error instanceof TimeoutError) {
			Snackbar.make(fragment.adviceFragmentView, R.string.no_net, Snackbar.LENGTH_SHORT).show();
		} else if (error instanceof NoConnectionError) {
			Snackbar.make(fragment.adviceFragmentView, R.string.no_net, Snackbar.LENGTH_SHORT).show();
		} else if (error instanceof NetworkError) {
			Snackbar.make(fragment.adviceFragmentView, R.string.no_net, Snackbar.LENGTH_SHORT).show();
		} else if (error instanceof ServerError) {
			Snackbar.make(fragment.adviceFragmentView, R.string.error, Snackbar.LENGTH_SHORT).show();
		} else if (error instanceof AuthFailureError) {
			Snackbar.make(fragment.adviceFragmentView, R.string.error, Snackbar.LENGTH_SHORT).show();
		} else {
			Snackbar.make(fragment.adviceFragmentView, R.string.error, Snackbar.LENGTH_SHORT).show();
		}
	}

	public AdviceRefreshCallbacks(AdviceFragment fragment, int ignore) {
		this.fragment = fragment;
	}
}
