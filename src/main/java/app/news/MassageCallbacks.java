/*
 * Drives the refresh cycle of a MassageFragment. The swipe gesture starts either a server load or
 * a cache load, and the Volley reply or error decides what the list shows. A reply with a true
 * status is parsed into Advice items, which are shown at once; the message table is then emptied
 * and a MassageSyncTask writes the new rows in the background. A false status, malformed JSON or a
 * request error falls back to the cached rows. One class serves as refresh, success and error
 * listener, and it reads and writes the fragment's public fields.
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

public final class MassageCallbacks implements SwipeRefreshLayout.OnRefreshListener,
        Response.Listener,
        Response.ErrorListener {
    public final MassageFragment fragment;

    public MassageCallbacks(MassageFragment fragment, int id) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.networkMonitor.isNetworkAvailable()) {
            fragment.loadFromServer();
        } else {
            Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getString(R.string.no_net), Toast.LENGTH_SHORT).show();
            fragment.loadFromDatabase();
        }
    }

    @Override
    public void onResponse(Object response) {
        // Both the modal dialog and the swipe spinner are cleared, because either one may have
        // started the request.
        fragment.dismissLoading();
        fragment.refreshLayout.setRefreshing(false);
        JSONObject jsonObj;
        try {
            // StringRequest delivers the body as a String, so the cast holds. A body that is not a
            // JSON object throws JSONException and falls through to the cache.
            jsonObj = new JSONObject((String) response);
            boolean status = jsonObj.getBoolean("status");
            if (status) {
                fragment.deleteSql = "DELETE FROM _massage ;";
                fragment.openDatabase();
                String data = jsonObj.getString("data");
                JSONArray jsonArray = new JSONArray(data);

                fragment.items = new ArrayList<>();

                // Every element needs ID, MSG, Date and IMG. A missing key throws before the table
                // is cleared, so the old cached rows remain and are shown instead.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    fragment.currentItem = new Advice();
                    fragment.currentItem.setId(object.getString("ID"));
                    fragment.currentItem.setTitle(object.getString("MSG"));
                    fragment.currentItem.setDate(object.getString("Date"));
                    fragment.currentItem.setImage(object.getString("IMG"));
                    fragment.items.add(fragment.currentItem);
                }
                // the cache is cleared only once the whole answer has been read
                fragment.database.execSQL(fragment.deleteSql);
                fragment.showItems(fragment.items);
                try {
                    // The task rewrites the table from the raw JSON array rather than from items.
                    // The list on screen is already set, so these rows only matter for the next
                    // offline load.
                    new MassageSyncTask(fragment, jsonArray).execute();
                } catch (Exception ignored) {
                }

            } else {
                fragment.loadFromDatabase();
            }
        } catch (JSONException e) {
            fragment.loadFromDatabase();
        }
        // Runs on every path, even after loadFromDatabase has already closed the handle.
        // closeDatabase checks isOpen, so the second close is skipped.
        fragment.closeDatabase();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadFromDatabase();
        fragment.dismissLoading();
        // Timeout and connection failures get the no-network message; any other error gets the
        // generic one.
        if (!((error instanceof TimeoutError) || (error instanceof NoConnectionError) || (error instanceof NetworkError))) {
            if ((error instanceof ServerError)) {
            } else if ((error instanceof AuthFailureError)) {
            }
            Snackbar.make(fragment.rootView, R.string.error, Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(fragment.rootView, R.string.no_net, Snackbar.LENGTH_SHORT).show();
        }
    }
}
