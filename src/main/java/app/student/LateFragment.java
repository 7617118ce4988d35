/*
 * Shows the signed-in user's late items in a RecyclerView, taken from the server when the network
 * is up and from the _late table of std_mng.db otherwise. onCreateView builds the list and
 * swipe-to-refresh and makes the first load, and each swipe makes the same choice again.
 * syncFromServer posts Req_ID 3, starts one LateRequestThread per item, empties _late, shows the
 * items and passes the array to LateInsertTask for storing. The database handle is shared with
 * that task and closed after each use, so readers call ensureDatabaseOpen first. A false status,
 * bad JSON or a Volley error falls back to loadLocalItems.
 */
package app.student;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.adapter.AppController;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import app.followapp.data.ApiUrls;
import app.followapp.data.NetworkDialogHelper;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import model.ListItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import session.SessionManager;
import ui.adapter.ListDividerDecoration;
import ui.adapter.NewsCardAdapter;

public class LateFragment extends Fragment {
    public static final int NO_FLAGS = 0;
    public ImageView background;
    public SessionManager userSession;
    public Context context;
    /**
     * Shared with LateInsertTask, which reopens and closes it on its worker thread. It is closed
     * after each load, so every use goes through ensureDatabaseOpen first.
     */
    public SQLiteDatabase database;
    // show network state
    public NetworkDialogHelper networkChecker;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;
    public Cursor cursor;
    public ListItem currentItem;
    /**
     * insertSql is assigned by LateInsertTask on its worker thread, not in this class.
     */
    public String query, insertSql, deleteSql;
    /**
     * Replaced by a new list on each load rather than appended to, so a refresh never shows rows
     * twice.
     */
    public ArrayList<ListItem> lateItems;
    public NewsCardAdapter adapter;
    /**
     * Anchor view for the Snackbars shown by the request error listener.
     */
    public View fragmentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity currentActivity = getActivity();
        context = currentActivity.getApplicationContext();
        networkChecker = NetworkDialogHelper.getInstance(currentActivity);
        userSession = SessionManager.getInstance(context);
        // Opened here so the handle exists before onCreateView starts the first load.
        // ensureDatabaseOpen reopens it after closeDatabase has closed it.
        database = getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_late, container, false);

        // Setup fragment views
        background = view.findViewById(R.id.imgBG);
        fragmentView = view.findViewById(R.id.LateFragment);
        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);

        // Linear Layout Manager
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        // Add divider
        recyclerView.addItemDecoration(new ListDividerDecoration(context, LinearLayout.VERTICAL));

        // SWIPE
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        // SWIPE FUNCTION
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_dark,
                android.R.color.holo_blue_light,
                android.R.color.holo_blue_bright);

        try {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The network is checked on every pull, so a connection lost since the screen
                    // opened falls back to the local table instead of queuing a request.
                    if (networkChecker.isNetworkAvailable()) {
                        syncFromServer();

                    } else {
                        Toast.makeText(getActivity().getApplicationContext(),
                                getString(R.string.no_net), Toast.LENGTH_SHORT).show();
                        // loadLocalItems also stops the spinner that the pull started.
                        loadLocalItems();
                    }
                }
            });
        } catch (Exception e) {
            // swipe initialization failed
        }


        // The first load runs before the view is returned, so every view field it touches
        // (swipeRefresh, recyclerView, background) must already be assigned above.
        if (networkChecker.isNetworkAvailable()) {
            syncFromServer();

        } else {
            Toast.makeText(getActivity().getApplicationContext(),
                    getString(R.string.no_net), Toast.LENGTH_SHORT).show();
            loadLocalItems();
        }

        return view;
    }

    // PREPARE LAYOUT
    public final void showItems(List<ListItem> listItems) {
        // specify an adapter
        adapter = new NewsCardAdapter(getActivity(), listItems);
        // The field keeps the unwrapped NewsCardAdapter, so the count check below reads the item
        // count directly, while the recycler ends up with the animated wrapper.
        recyclerView.setAdapter(adapter);
        // show animation
        RecyclerView.Adapter wrappedAdapter
                = new AlphaInAnimationAdapter(adapter);
        recyclerView.setAdapter(wrappedAdapter);
        // The background image is hidden once at least one item is shown. An empty list leaves its
        // visibility as it was.
        if (adapter.getItemCount() != 0) {
            background.setVisibility(View.INVISIBLE);
        }
    }

    // FILL THE LIST FROM SERVER
    public final void syncFromServer() {
        String tag_string_req = "late";
        String url = "" + ApiUrls.getRequestUrl;
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // Stopped before parsing, so the spinner stops on every path, including a
                    // JSONException.
                    swipeRefresh.setRefreshing(false);
                    JSONObject responseJson = new JSONObject(response);
                    // getBoolean throws JSONException when status is missing or can't be read as a
                    // boolean. That lands in the catch and loads the local table.
                    boolean status = responseJson.getBoolean("status");
                    // Check the status node in json
                    if (status) {
                        // clear the local table
                        deleteSql = "DELETE FROM _late ;";
                        // The table is emptied only after the items are parsed. If an element
                        // lacks MSG, Date or ID, the catch below reads the table as it was.
                        ensureDatabaseOpen();
                        // get items array from response
                        String data = responseJson.getString("data");
                        // getString returns the text of data even when it holds a JSON array, so
                        // the text is parsed back into an array here. A non-array value throws
                        // JSONException.
                        final JSONArray itemsJson = new JSONArray(data);
                        lateItems = new ArrayList<>();

                        // loop through all the json objects and add them to the list
                        for (int i = 0; i < itemsJson.length(); i++) {

                            // Get current json object
                            JSONObject itemJson = itemsJson.getJSONObject(i);
                            currentItem = new ListItem();
                            currentItem.title = itemJson
                                    .getString("MSG");
                            currentItem.date = itemJson
                                    .getString("Date");
                            String recordId = itemJson.getString("ID");
                            // Each item gets its own report thread, so an array of 5 items queues
                            // 5 requests to ApiUrls.seenUrl.
                            new LateRequestThread(LateFragment.this, recordId).start();
                            lateItems.add(currentItem);
                        }
                        // The DELETE has no WHERE, so rows of every User_ID are removed, not just
                        // this user's.
                        database.execSQL(deleteSql);
                        // Items are shown from the parsed list straight away. Storing them happens
                        // afterwards in the background.
                        showItems(lateItems);
                        // Closed before the task starts. LateInsertTask reopens it through
                        // ensureDatabaseOpen.
                        closeDatabase(LateFragment.this);
                        try {
                            // If the task can't be started, the empty catch swallows it, so _late
                            // stays empty until a later sync stores items.
                            new LateInsertTask(LateFragment.this, itemsJson).execute();
                        } catch (Exception e) {
                        }
                    } else {
                        // Error in request , load local db
                        loadLocalItems();
                    }
                } catch (JSONException e) {
                    // JSON error
                    loadLocalItems();
                }
            }

        };


        // Any Volley failure shows the stored items first, then a Snackbar on fragmentView.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // read local database
                loadLocalItems();

                // build a snackbar for the error
                // The first three error types get the no_net text. Every other type gets the error
                // text.
                if (error instanceof TimeoutError ||
                        error instanceof NoConnectionError ||
                        error instanceof NetworkError) {
                    Snackbar.make(fragmentView, R.string.no_net, Snackbar.LENGTH_SHORT).show();
                } else if (error instanceof ServerError
                        || error instanceof AuthFailureError) {
                    Snackbar.make(fragmentView, R.string.error, Snackbar.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(fragmentView, R.string.error, Snackbar.LENGTH_SHORT).show();
                }

            }
        };

        // prepare the post request
        StringRequest request = new StringRequest(Request.Method.POST,
                url, responseListener, errorListener) {

            @Override
            public Map<String, String> getParams() {

                // request parameters
                HashMap<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the POST body, so the session's user id is
                // read at send time, not when the request object is made.
                params.put("GUID", userSession.getUserId());
                // Req_ID is 3 here and 4 in QuizFragment. Both go to the same getRequestUrl.
                params.put("Req_ID", "3");
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request, tag_string_req);
    }


    // READ FROM DATABASE
    public final void loadLocalItems() {
        try {
            // get data from local database
            final String uid = userSession.getUserId();
            // The second and third columns (index 1 and 2) are read as title and date below, so
            // the _late column order must put those values there.
            query = "SELECT * " +
                    "FROM _late WHERE " +
                    "User_ID=?;";
            ensureDatabaseOpen();
            // uid is bound as a parameter, so only rows whose User_ID equals the session id are
            // returned.
            cursor = database.rawQuery(query, new String[]{uid});
            lateItems = new ArrayList<>();
            // An empty result gives an empty list, which showItems still installs, replacing any
            // items shown before.
            if (cursor.moveToFirst()) {

                do {
                    currentItem = new ListItem();
                    currentItem.title = cursor.getString(1);
                    currentItem.date = cursor.getString(2);
                    lateItems.add(currentItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
            swipeRefresh.setRefreshing(false);
            // close database
            closeDatabase(LateFragment.this);
            showItems(lateItems);
        } catch (Exception e) {
            // On any failure the list on screen is left unchanged. Only the spinner is stopped and
            // the database closed.
            swipeRefresh.setRefreshing(false);
            closeDatabase(LateFragment.this);
        }
    }


    /**
     * Static so that LateInsertTask can close the fragment's handle. The isOpen check makes a
     * second call harmless.
     */
    public static void closeDatabase(LateFragment fragment) {
        // close database
        if (fragment.database.isOpen())
            fragment.database.close();
    }


    /**
     * Swaps in a new handle only when the current one is closed, so repeated calls share one open
     * handle. getActivity must be non-null, so this has to run while the fragment is attached.
     */
    public final void ensureDatabaseOpen() {
        if (!database.isOpen()) {
            database = getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
        }
    }
}
