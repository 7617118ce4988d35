package app.student;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.d0_2;
import androidx.fragment.app.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.adapter.ListDividerDecoration;
import ui.adapter.NewsCardAdapter;
import animation.AnimatedAdapterWrapper;
import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.adapter.AppController;
import com.google.android.material.snackbar.Snackbar;
import app.followapp.data.ApiUrls;
import app.followapp.data.NetworkDialogHelper;
import dialog.LoadingDialog;
import model.ListItem;
import session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l1.p_2;
import l1.r_2;
import l1.s_2;
import l1.t_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbsenceFragment extends o_2 {

    public static final int DEFAULT_VALUE = 0;
    public SwipeRefreshLayout swipeRefresh;
    public View rootView;
    public RecyclerView recyclerView;
    public NewsCardAdapter adapter;
    public ImageView background;
    public LoadingDialog loadingDialog;
    public NetworkDialogHelper networkChecker;
    public SessionManager session;
    public SQLiteDatabase database;
    public Cursor cursor;
    public Context context;
    public ListItem currentAbsence;
    public ArrayList<ListItem> absences;
    public String insertSql;
    public String selectSql;
    public String deleteSql;

    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
        // Mark the fragment as retained
        K = true;
        d0_2 fragmentManager = B;
        if (fragmentManager != null) {
            fragmentManager.J.b(this);
        } else {
            L = true;
        }
        f();
        context = f().getApplicationContext();
        networkChecker = NetworkDialogHelper.getInstance(f());
        session = SessionManager.getInstance(context);
        loadingDialog = new LoadingDialog(f(), A(R.string.please_wait));
        loadingDialog.setCancelable(false);
        database = f().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
    }

    /**
     * Fetches absences from the server and stores them locally;
     * falls back to the local data on failure.
     */
    public final void fetchAbsences() {

        if (swipeRefresh.l) {
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
        } else {
            if (!loadingDialog.isShowing()) loadingDialog.show();
        }

        String url = "" + ApiUrls.requestUrl;
        p_2.b_2 success = new p_2.b_2() {

            @Override
            public void c(final Object response) {

                final String stringResponse = (String) response;
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                swipeRefresh.setRefreshing(false);

                try {

                    JSONObject object = new JSONObject(stringResponse);
                    if (object.getBoolean("status")) {

                        deleteSql = "DELETE FROM _absence ;";
                        ensureDatabaseOpen();
                        database.execSQL(deleteSql);

                        String data = object.getString("data");

                        final JSONArray absenceJson = new JSONArray(data);

                        absences = new ArrayList<>();

                        // Add absences one by one
                        for (int i = 0; i < absenceJson.length(); i++) {

                            JSONObject jsonobject = absenceJson.getJSONObject(i);
                            currentAbsence = new ListItem();
                            currentAbsence.title = jsonobject.getString("MSG");
                            currentAbsence.date = jsonobject.getString("Date");

                            new AbsenceSyncThread(AbsenceFragment.this, jsonobject.getString("ID")).start();
                            absences.add(currentAbsence);
                        }

                        // Display the list in a RecyclerView
                        displayAbsences(absences);

                        // Start inserting absence records
                        // into the local database
                        try {
                            new AbsenceInsertTask(AbsenceFragment.this, absenceJson).execute();
                        } catch (Exception ignored) {
                        }

                    } else {

                        loadLocalAbsences();
                    }

                } catch (JSONException e) {
                    loadLocalAbsences();
                }

                if (database.isOpen()) database.close();

            }
        };

        p_2.a_2 error = new p_2.a_2() {

            @Override
            public void e(t_2 error) {

                loadLocalAbsences();

                View parent;
                int message;
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (error instanceof s_2 || error instanceof l1.m_2 || error instanceof l1.k_2) {
                    message = R.string.no_net;
                    parent = rootView;
                } else if (error instanceof r_2) {
                    message = R.string.error;
                    parent = rootView;
                } else if (error instanceof l1.a_2) {
                    message = R.string.error;
                    parent = rootView;
                } else {
                    message = R.string.error;
                    parent = rootView;
                }
                Snackbar.j(parent, message, -1);
            }
        };

        m1.j_2 request = new m1.j_2(1, url, success, error) {
            @Override
            public Map<String, String> j() {
                Map<String, String> params = new HashMap<>();
                params.put("GUID", session.getGuid());
                params.put("Req_ID", "1");
                return params;
            }
        };

        // Add the request to the queue under its own tag.
        AppController.getInstance().addToRequestQueue(request, "absence");
    }

    /**
     * Loads local absence data from the database.
     */
    public final void loadLocalAbsences() {

        try {

            selectSql = "SELECT * FROM _absence WHERE User_ID=?;";
            ensureDatabaseOpen();
            cursor = database.rawQuery(selectSql, new String[]{String.valueOf(session.getGuid())});
            absences = new ArrayList<>();

            if (cursor.moveToFirst()) {

                do {

                    currentAbsence = new ListItem();
                    currentAbsence.title = cursor.getString(1);
                    currentAbsence.date = cursor.getString(2);
                    absences.add(currentAbsence);

                } while (cursor.moveToNext());
            }

            swipeRefresh.setRefreshing(false);
            if (database.isOpen()) database.close();
            displayAbsences(absences);

        } catch (Exception err) {
        }
    }

    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_absence, container, false);
        background = v.findViewById(R.id.imgBG);

        rootView = v.findViewById(R.id.AbsenceFragment);

        recyclerView = v.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);
        recyclerView.g(new ListDividerDecoration(context, LinearLayoutManager.VERTICAL));

        // Configure refresh listener
        swipeRefresh = v.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_dark,
                android.R.color.holo_blue_light,
                android.R.color.holo_blue_bright);

        try {
            swipeRefresh.setOnRefreshListener(new AbsenceRefreshListener(this));
        } catch (Exception ignored) {
        }

        // Check network
        if (networkChecker.isNetworkAvailable()) {
            fetchAbsences();
        } else {

            Toast.makeText(f().getApplicationContext(), A(R.string.no_net), Toast.LENGTH_SHORT).show();
            loadLocalAbsences();
        }

        return v;
    }

    /**
     * Displays absences (remote or local) in a <code>RecyclerView</code>.
     *
     * @param items The data containing absences.
     */
    public final void displayAbsences(List<ListItem> items) {

        adapter = new NewsCardAdapter(f(), items);
        AnimatedAdapterWrapper wrapper = new AnimatedAdapterWrapper(adapter, recyclerView);
        recyclerView.setAdapter(wrapper);

        if (adapter.a() != DEFAULT_VALUE) {
            background.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ensures that the local database is opened and open if not open yet.
     */
    public final void ensureDatabaseOpen() {

        if (!database.isOpen()) {
            database = f().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
        }
    }
}
