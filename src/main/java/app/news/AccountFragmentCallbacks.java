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
	public final AccountFragment fragment;

	@Override
	public void onResponse(Object o) {
		AccountFragment f = fragment;
		String response2 = (String) o;
		if (f.progressDialog.isShowing()) {
			f.progressDialog.dismiss();
		}
		try {
			JSONObject jsonObject = new JSONObject(response2);
			if (jsonObject.getBoolean("status")) {
				String data = jsonObject.getString("data");
				JSONArray jsonArray = new JSONArray(data);
				try {
					User user = new User(null, jsonArray.getJSONObject(0).getString("FullName"), jsonArray.getJSONObject(0).getString("GUID"), jsonArray.getJSONObject(0).getString("Gender"), null, true);
					UserDao userDao = AppDatabase.provider.getDatabase(f.getActivity()).userDao();
					((UserDaoImpl) userDao).clearSignIn();
					UserDao userDao2 = AppDatabase.provider.getDatabase(f.getActivity()).userDao();
					User[] userArr = new User[1];
					userArr[0] = user;
					((UserDaoImpl) userDao2).insertAll(userArr);
					f.session.setUser(user);
					f.startActivity(new Intent(f.getActivity(), StartActivity.class));
				} catch (Exception e) {
					Toast.makeText(f.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(f.getActivity(), R.string.err_name_pass, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e2) {
			Toast.makeText(f.getActivity(), R.string.err_name_pass, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AccountFragment f = fragment;
		VolleyError error2 = error;
		if (error2 instanceof TimeoutError) {
			Toast.makeText(f.getActivity(), R.string.no_net, Toast.LENGTH_SHORT).show();
		} else if (error2 instanceof NoConnectionError) {
			Toast.makeText(f.getActivity(), R.string.no_net, Toast.LENGTH_SHORT).show();
		} else if (error2 instanceof NetworkError) {
			Toast.makeText(f.getActivity(), R.string.no_net, Toast.LENGTH_SHORT).show();
		} else if (error2 instanceof ServerError) {
			Toast.makeText(f.getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
		} else if (error2 instanceof AuthFailureError) {
			Toast.makeText(f.getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(f.getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
		}
		if (f.progressDialog.isShowing()) {
			f.progressDialog.dismiss();
		}
	}

	@Override
	public void onChanged(Object o) {
		AccountFragment f = fragment;
		List userInfos = (List) o;
		NotificationAdapter adapter = new NotificationAdapter(userInfos, new AccountFragmentCallbacks(f, 3));
		f.recyclerView.setAdapter(adapter);
	}

	public AccountFragmentCallbacks(AccountFragment fragment, int ignore) {
		this.fragment = fragment;
	}
}
