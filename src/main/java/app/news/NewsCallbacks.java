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

public final class NewsCallbacks implements SwipeRefreshLayout.OnRefreshListener,
        l1.p_2.b_2,
        l1.p_2.a_2 {

    public final NewsFragment fragment;

    public NewsCallbacks(NewsFragment fragment, int id) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        if (fragment.networkMonitor.isNetworkAvailable()) {
            fragment.loadFromServer();
        } else {
            fragment.loadFromDatabase();
            Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getString(R.string.no_net), Toast.LENGTH_SHORT).show();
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
                fragment.sqlStatement = "DELETE FROM news ;";
                fragment.openDatabase();
                fragment.database.execSQL(fragment.sqlStatement);
                String data = jsonObj.getString("data");
                JSONArray jsonArray = new JSONArray(data);

                fragment.items = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    fragment.currentItem = new Advice();
                    fragment.currentItem.setId(object.getString("ID"));
                    fragment.currentItem.setTitle(object.getString("Title"));
                    fragment.currentItem.setDate(object.getString("Date"));
                    fragment.currentItem.setImage(object.getString("IMG"));
                    fragment.currentItem.setContent(object.getString("Content"));
                    fragment.items.add(fragment.currentItem);
                }
                fragment.showItems(fragment.items);
                try {
                    new NewsSyncTask(fragment, jsonArray).execute();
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
            if (!(error instanceof l1.r_2)) {
                if (!(error instanceof l1.a_2)) {
                }
            }
            fragment.snackbar = Snackbar.make(fragment.fragmentView, R.string.error, Snackbar.LENGTH_SHORT);
        } else {
            fragment.snackbar = Snackbar.make(fragment.fragmentView, R.string.no_net, Snackbar.LENGTH_SHORT);
        }
        fragment.snackbar.show();
    }
}
