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
		AdviceFragment f = fragment;
		if (f.netMonitor.isNetworkAvailable()) {
			f.fetchAdviceFromServer();
		} else {
			Toast.makeText(f.getActivity().getApplicationContext(), R.string.no_net, Toast.LENGTH_SHORT).show();
			f.loadAdviceFromDatabase();
		}
	}

	@Override
	public void onResponse(Object o) {
		AdviceFragment f = fragment;
		String response2 = (String) o;
		f.dismissProgress();
		f.swipeRefresh.setRefreshing(false);
		try {
			JSONObject jsonObject = new JSONObject(response2);
			if (jsonObject.getBoolean("status")) {
				f.clearQuery = "DELETE FROM advice ;";
				f.openDatabaseIfClosed();
				try {
					String data = jsonObject.getString("data");
					JSONArray jsonArray = new JSONArray(data);
					f.adviceItems = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject c = jsonArray.getJSONObject(i);
						f.currentAdvice = new Advice();
						f.currentAdvice.id = c.getString("ID");
						f.currentAdvice.title = c.getString("Title");
						f.currentAdvice.date = c.getString("Date");
						f.currentAdvice.image = c.getString("IMG");
						f.currentAdvice.content = c.getString("Content");
						f.adviceItems.add(f.currentAdvice);
					}
					// the cache is cleared only once the whole answer has been read
					f.database.execSQL(f.clearQuery);
					f.showAdvice(f.adviceItems);
					try {
						new SaveAdviceTask(f, jsonArray).execute(new Void[0]);
					} catch (Exception ex) {
					}
				} catch (JSONException e) {
					f.loadAdviceFromDatabase();
				}
			} else {
				f.loadAdviceFromDatabase();
			}
		} catch (JSONException e3) {
			f.loadAdviceFromDatabase();
		}
		f.closeDatabase();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AdviceFragment f = fragment;
		VolleyError error2 = error;
		f.loadAdviceFromDatabase();
		f.dismissProgress();
		if (error2 instanceof TimeoutError) {
			Snackbar.make(f.adviceFragmentView, R.string.no_net, -1).show();
		} else if (error2 instanceof NoConnectionError) {
			Snackbar.make(f.adviceFragmentView, R.string.no_net, -1).show();
		} else if (error2 instanceof NetworkError) {
			Snackbar.make(f.adviceFragmentView, R.string.no_net, -1).show();
		} else if (error2 instanceof ServerError) {
			Snackbar.make(f.adviceFragmentView, R.string.error, -1).show();
		} else if (error2 instanceof AuthFailureError) {
			Snackbar.make(f.adviceFragmentView, R.string.error, -1).show();
		} else {
			Snackbar.make(f.adviceFragmentView, R.string.error, -1).show();
		}
	}

	public AdviceRefreshCallbacks(AdviceFragment fragment, int ignore) {
		this.fragment = fragment;
	}
}
