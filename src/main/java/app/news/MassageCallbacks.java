package app.news;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmedex.alfarabefollowapp.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.Advice;

public final class MassageCallbacks implements SwipeRefreshLayout.OnRefreshListener,
        l1.p_2.b_2,
        l1.p_2.a_2 {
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
    public void c(Object response) {
        fragment.dismissLoading();
        fragment.refreshLayout.setRefreshing(false);
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject((String) response);
            boolean status = jsonObj.getBoolean("status");
            if (status) {
                fragment.sqlStatement = "DELETE FROM _massage ;";
                fragment.openDatabase();
                fragment.database.execSQL(fragment.sqlStatement);
                String data = jsonObj.getString("data");
                JSONArray jsonArray = new JSONArray(data);

                fragment.items = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    fragment.currentItem = new Advice();
                    fragment.currentItem.setId(object.getString("ID"));
                    fragment.currentItem.setTitle(object.getString("MSG"));
                    fragment.currentItem.setDate(object.getString("Date"));
                    fragment.currentItem.setImage(object.getString("IMG"));
                    fragment.items.add(fragment.currentItem);
                }
                fragment.showItems(fragment.items);
                try {
                    new MassageSyncTask(fragment, jsonArray).execute();
                } catch (Exception ignored) {
                }

            } else {
                fragment.loadFromDatabase();
            }
        } catch (JSONException e) {
            fragment.loadFromDatabase();
        }
        fragment.closeDatabase();
    }

    @Override
    public void e(l1.t_2 error) {
        fragment.loadFromDatabase();
        fragment.dismissLoading();
        if (!((error instanceof l1.s_2) || (error instanceof l1.m_2) || (error instanceof l1.k_2))) {
            if ((error instanceof l1.r_2)) {
            } else if ((error instanceof l1.a_2)) {
            }
            Snackbar.make(fragment.rootView, R.string.error, Snackbar.LENGTH_SHORT).show();
        } else {
            Snackbar.make(fragment.rootView, R.string.no_net, Snackbar.LENGTH_SHORT).show();
        }
    }
}
