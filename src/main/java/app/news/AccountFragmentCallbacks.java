/*
 * Handles the account screen's results. onResponse and onErrorResponse answer the sign-in request,
 * and onChanged receives every new result of the user query set up in
 * AccountFragment.onViewCreated. Both network callbacks dismiss the fragment's progress dialog. A
 * successful sign-in writes the user to Room and to the session, then starts StartActivity, while
 * onChanged rebuilds the list adapter from scratch on each change.
 */
package app.news;

import android.content.Intent;
import android.widget.Toast;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.StartActivity;
import com.lanmedex.followapp_core.adapter.AppDatabase;

import androidx.lifecycle.Observer;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.adapter.NotificationAdapter;
import app.followapp.data.UserDao;
import app.followapp.data.UserDaoImpl;
import model.User;

/**
 * User list observer and sign-in response callbacks of {@link AccountFragment}.
 */
public final class AccountFragmentCallbacks implements Observer, Response.Listener, Response.ErrorListener, NotificationAdapter.ItemActionListener {
	/**
	 * Owning fragment; every UI and state change made here goes through its public fields.
	 */
	public final AccountFragment fragment;

	@Override
	public void onResponse(Object o) {
		String response = (String) o;
		// The dialog is dismissed before parsing, so it closes whatever the reply holds, including
		// malformed JSON.
		if (fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
		try {
			JSONObject jsonObject = new JSONObject(response);
			// The reply is an object with a boolean "status" and a "data" string that itself holds
			// a JSON array. A missing or non-boolean "status" throws JSONException and gets the
			// same wrong-name-or-password toast as a false status.
			if (jsonObject.getBoolean("status")) {
				String data = jsonObject.getString("data");
				JSONArray jsonArray = new JSONArray(data);
				try {
					// Only element 0 of the array is read. An empty array, or one missing
					// FullName, GUID or Gender, throws here and is shown as a toast with the
					// exception's message, so nothing is stored.
					User user = new User(null, jsonArray.getJSONObject(0).getString("FullName"), jsonArray.getJSONObject(0).getString("GUID"), jsonArray.getJSONObject(0).getString("Gender"), null, true);
					UserDao userDao = AppDatabase.provider.getDatabase(fragment.getActivity()).userDao();
					((UserDaoImpl) userDao).clearSignIn();
					// clearSignIn runs before the insert. The session is set only after both
					// database calls succeed, so a failing insert leaves the session unchanged.
					userDao.insertAll(user);
					fragment.session.setUser(user);
					fragment.startActivity(new Intent(fragment.getActivity(), StartActivity.class));
				} catch (Exception e) {
					Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(fragment.getActivity(), R.string.err_name_pass, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(fragment.getActivity(), R.string.err_name_pass, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Timeouts and connection or network failures show the no-network text, and server, auth
		// and all other errors show the generic error. NoConnectionError is itself a NetworkError
		// in Volley, so those two branches agree either way.
		if (error instanceof TimeoutError) {
			Toast.makeText(fragment.getActivity(), R.string.no_net, Toast.LENGTH_SHORT).show();
		} else if (error instanceof NoConnectionError) {
			Toast.makeText(fragment.getActivity(), R.string.no_net, Toast.LENGTH_SHORT).show();
		} else if (error instanceof NetworkError) {
			Toast.makeText(fragment.getActivity(), R.string.no_net, Toast.LENGTH_SHORT).show();
		} else if (error instanceof ServerError) {
			Toast.makeText(fragment.getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
		} else if (error instanceof AuthFailureError) {
			Toast.makeText(fragment.getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(fragment.getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
		}
		// Dismissed after the message in every branch.
		if (fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
	}

	@Override
	public void onChanged(Object o) {
		List userInfos = (List) o;
		// A fresh adapter is built for each emission. The callbacks object it receives shares this
		// fragment.
		NotificationAdapter adapter = new NotificationAdapter(userInfos, new AccountFragmentCallbacks(fragment, 3));
		fragment.recyclerView.setAdapter(adapter);
	}

	public AccountFragmentCallbacks(AccountFragment fragment, int ignore) {
		this.fragment = fragment;
	}
}
