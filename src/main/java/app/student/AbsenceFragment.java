/*
 * Shows the current user's absence list, trying the server first and falling back to the local
 * SQLite cache. On view creation it either posts a request through the shared Volley queue or,
 * with no network, reads the cache. A good response is turned into ListItem rows, starts one
 * AbsenceSyncThread per record, clears the _absence table, shows the list and hands the raw array
 * to AbsenceInsertTask to refill the cache. The public fields, especially database, session and
 * the SQL strings, are shared with those helper classes. Any of them may close database, so
 * ensureDatabaseOpen must run before each use.
 */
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.adapter.ListDividerDecoration;
import ui.adapter.NewsCardAdapter;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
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

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbsenceFragment extends Fragment {

    /**
     * Compared with the adapter's item count: a count of zero leaves the background image as it
     * was, and any other count hides it.
     */
    public static final int DEFAULT_VALUE = 0;
    public SwipeRefreshLayout swipeRefresh;
    public View rootView;
    public RecyclerView recyclerView;
    public NewsCardAdapter adapter;
    public ImageView background;
    public LoadingDialog loadingDialog;
    public NetworkDialogHelper networkChecker;
    public SessionManager session;
    /**
     * One handle, shared with AbsenceInsertTask. It is opened in onCreate, closed by
     * loadLocalAbsences and by the insert task, and reopened on demand by ensureDatabaseOpen.
     */
    public SQLiteDatabase database;
    public Cursor cursor;
    public Context context;
    /**
     * Both are rebuilt from scratch on every fetch or load. Assigning a new list, rather than
     * clearing the old one, leaves the list already held by the previous adapter unchanged.
     */
    public ListItem currentAbsence;
    public ArrayList<ListItem> absences;
    /**
     * Written by AbsenceInsertTask just before each insert. selectSql and deleteSql are set right
     * before their own use.
     */
    public String insertSql;
    public String selectSql;
    public String deleteSql;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mark the fragment as retained
        setRetainInstance(true);
        // The application context is kept because, with a retained instance, this object outlives
        // activity recreation.
        context = getActivity().getApplicationContext();
        networkChecker = NetworkDialogHelper.getInstance(getActivity());
        session = SessionManager.getInstance(context);
        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.please_wait));
        // The dialog cannot be dismissed by the user; only the success or error listener closes
        // it.
        loadingDialog.setCancelable(false);
        // Opens the private file std_mng.db, creating it if absent. ExamFragment opens the same
        // file.
        database = getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
    }

    /**
     * Fetches absences from the server and stores them locally;
     * falls back to the local data on failure.
     */
    public final void fetchAbsences() {

        // A swipe-triggered fetch already shows the refresh spinner, so the blocking dialog is
        // hidden. The initial fetch shows the dialog instead. The isShowing checks avoid a double
        // show or dismiss.
        if (swipeRefresh.isRefreshing()) {
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
        } else {
            if (!loadingDialog.isShowing()) loadingDialog.show();
        }

        String url = "" + ApiUrls.getRequestUrl;
        Response.Listener<String> success = new Response.Listener<String>() {

            @Override
            public void onResponse(final String response) {

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The spinner is stopped before parsing, so it also stops when parsing throws and
                // the code falls back to the cache.
                swipeRefresh.setRefreshing(false);

                try {

                    JSONObject object = new JSONObject(response);
                    // If status is false, or any key is missing or malformed (the JSONException
                    // catch below), the cached rows are shown instead.
                    if (object.getBoolean("status")) {

                        deleteSql = "DELETE FROM _absence ;";
                        // Needed because an earlier loadLocalAbsences call or insert task may have
                        // closed the shared handle.
                        ensureDatabaseOpen();

                        String data = object.getString("data");

                        // "data" is read as a string and parsed again. The getString call returns
                        // the text of an array value, so a plain array and a string-encoded array
                        // both work.
                        final JSONArray absenceJson = new JSONArray(data);

                        absences = new ArrayList<>();

                        // Add absences one by one
                        for (int i = 0; i < absenceJson.length(); i++) {

                            // Every element must carry MSG, Date and ID. If one lacks a key, the
                            // whole response falls back to the cache, although sync threads for
                            // earlier elements have already been started.
                            JSONObject absenceObject = absenceJson.getJSONObject(i);
                            currentAbsence = new ListItem();
                            currentAbsence.title = absenceObject.getString("MSG");
                            currentAbsence.date = absenceObject.getString("Date");

                            // One thread per record, and its result is never awaited. For a
                            // three-element array, three report requests are queued.
                            new AbsenceSyncThread(AbsenceFragment.this, absenceObject.getString("ID")).start();
                            absences.add(currentAbsence);
                        }
                        // the cache is cleared only once the whole answer has been read
                        database.execSQL(deleteSql);

                        // Display the list in a RecyclerView
                        displayAbsences(absences);

                        // Start inserting absence records
                        // into the local database
                        try {
                            // The task receives the raw JSON array rather than absences and reads
                            // MSG and Date again itself. If starting it throws, the table stays as
                            // the DELETE above left it.
                            new AbsenceInsertTask(AbsenceFragment.this, absenceJson).execute();
                        } catch (Exception ignored) {
                        }

                    } else {

                        loadLocalAbsences();
                    }

                } catch (JSONException e) {
                    loadLocalAbsences();
                }


            }
        };

        // Chooses the Snackbar text by error type. Timeout and connection errors show no_net;
        // every other error shows the generic error string.
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // The cache is loaded first so the list appears even offline. This call also stops
                // the refresh spinner, which this listener does not stop itself.
                loadLocalAbsences();

                int message;
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (error instanceof TimeoutError || error instanceof NoConnectionError || error instanceof NetworkError) {
                    message = R.string.no_net;
                } else if (error instanceof ServerError) {
                    message = R.string.error;
                } else if (error instanceof AuthFailureError) {
                    message = R.string.error;
                } else {
                    message = R.string.error;
                }
                Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
            }
        };

        StringRequest request = new StringRequest(Request.Method.POST, url, success, errorListener) {
            @Override
            public Map<String, String> getParams() {
                // Sent as a form body: GUID from the session and Req_ID "1". The value is read
                // when the request body is built.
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

            // Only rows whose User_ID equals the session GUID are read. Columns are read by
            // position, title from 1 and date from 2, so the table's column order must keep those
            // places.
            selectSql = "SELECT * FROM _absence WHERE User_ID=?;";
            ensureDatabaseOpen();
            cursor = database.rawQuery(selectSql, new String[]{String.valueOf(session.getGuid())});
            absences = new ArrayList<>();

            // With an empty result, an empty list is displayed and the background image stays
            // visible.
            if (cursor.moveToFirst()) {

                do {

                    currentAbsence = new ListItem();
                    currentAbsence.title = cursor.getString(1);
                    currentAbsence.date = cursor.getString(2);
                    absences.add(currentAbsence);

                } while (cursor.moveToNext());
            }
            // The cursor is closed before the database it reads from.
            cursor.close();

            swipeRefresh.setRefreshing(false);
            if (database.isOpen()) database.close();
            displayAbsences(absences);

        } catch (Exception err) {
            swipeRefresh.setRefreshing(false);
            if (database.isOpen()) database.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_absence, container, false);
        background = view.findViewById(R.id.imgBG);

        // Anchor view for the error Snackbar.
        rootView = view.findViewById(R.id.AbsenceFragment);

        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListDividerDecoration(context, LinearLayoutManager.VERTICAL));

        // Configure refresh listener
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_dark,
                android.R.color.holo_blue_light,
                android.R.color.holo_blue_bright);

        try {
            // The listener receives this fragment, so swiping runs the same fetch or cache path.
            // Any exception while attaching it is ignored.
            swipeRefresh.setOnRefreshListener(new AbsenceRefreshListener(this));
        } catch (Exception ignored) {
        }

        // Check network
        if (networkChecker.isNetworkAvailable()) {
            fetchAbsences();
        } else {

            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_net), Toast.LENGTH_SHORT).show();
            loadLocalAbsences();
        }

        return view;
    }

    /**
     * Displays absences (remote or local) in a <code>RecyclerView</code>.
     *
     * @param items The data containing absences.
     */
    public final void displayAbsences(List<ListItem> items) {

        // Each call builds a new adapter wrapped in AlphaInAnimationAdapter, so rows fade in, and
        // replaces whatever adapter was set before.
        adapter = new NewsCardAdapter(getActivity(), items);
        AlphaInAnimationAdapter wrapper = new AlphaInAnimationAdapter(adapter);
        recyclerView.setAdapter(wrapper);

        // The background is only ever hidden here. After a non-empty list, a later empty list
        // leaves it invisible.
        if (adapter.getItemCount() != DEFAULT_VALUE) {
            background.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ensures that the local database is opened and open if not open yet.
     */
    public final void ensureDatabaseOpen() {

        // Reopens the same file whenever another path has closed the shared handle.
        if (!database.isOpen()) {
            database = getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
        }
    }
}
