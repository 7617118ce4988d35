package app.news;

import android.content.Intent;
import android.widget.Toast;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.StartActivity;
import com.lanmedex.followapp_core.adapter.AppDatabase;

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
public final class AccountFragmentCallbacks implements androidx.lifecycle.n_2, l1.p_2.b_2, l1.p_2.a_2, NotificationAdapter.ItemActionListener {
	public final AccountFragment fragment;

	@Override
	public void c(Object o) {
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
					UserDao userDao = AppDatabase.provider.getDatabase(f.f()).userDao();
					((UserDaoImpl) userDao).clearSignIn();
					UserDao userDao2 = AppDatabase.provider.getDatabase(f.f()).userDao();
					User[] userArr = new User[1];
					userArr[0] = user;
					((UserDaoImpl) userDao2).insertAll(userArr);
					f.prefs.saveSession(user);
					f.p0(new Intent(f.f(), StartActivity.class));
				} catch (Exception e) {
					Toast.makeText(f.j(), e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(f.f(), R.string.err_name_pass, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e2) {
			Toast.makeText(f.f(), R.string.err_name_pass, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void e(l1.t_2 error) {
		AccountFragment f = fragment;
		l1.t_2 error2 = error;
		if (error2 instanceof l1.s_2) {
			Toast.makeText(f.f(), R.string.no_net, Toast.LENGTH_SHORT).show();
		} else if (error2 instanceof l1.m_2) {
			Toast.makeText(f.f(), R.string.no_net, Toast.LENGTH_SHORT).show();
		} else if (error2 instanceof l1.k_2) {
			Toast.makeText(f.f(), R.string.no_net, Toast.LENGTH_SHORT).show();
		} else if (error2 instanceof l1.r_2) {
			Toast.makeText(f.f(), R.string.error, Toast.LENGTH_SHORT).show();
		} else if (error2 instanceof l1.a_2) {
			Toast.makeText(f.f(), R.string.error, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(f.f(), R.string.error, Toast.LENGTH_SHORT).show();
		}
		if (f.progressDialog.isShowing()) {
			f.progressDialog.dismiss();
		}
	}

	@Override
	public void a(Object o) {
		AccountFragment f = fragment;
		List userInfos = (List) o;
		NotificationAdapter adapter = new NotificationAdapter(userInfos, new AccountFragmentCallbacks(f, 3));
		f.recyclerView.setAdapter(adapter);
	}

	public AccountFragmentCallbacks(AccountFragment fragment, int ignore) {
		this.fragment = fragment;
	}
}
