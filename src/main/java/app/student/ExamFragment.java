/*
 * Shows the exam list, server first with the local cache as fallback, and also requests marks.
 * Both onCreateView and the swipe listener call fetchExams and fetchMarks when the network is up,
 * and loadLocalExams otherwise. Responses go to ExamResponseListener, mode 0 for exams and 1 for
 * marks, which fills exams, calls displayExams and starts background writers. The database,
 * session, exams and SQL fields are public so those classes can share them. Tapping a row opens
 * ExamActivity with that row's title and ID.
 */
package app.student;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.adapter.ItemClickListener;
import ui.adapter.NewsCardAdapter;
import ui.adapter.RecyclerTouchListener;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import app.followapp.answer.FirebaseFlagHandler;
import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.ExamActivity;
import com.lanmedex.followapp_core.adapter.AppController;
import com.google.android.material.snackbar.Snackbar;
import app.followapp.data.ApiUrls;
import app.followapp.data.NetworkDialogHelper;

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

import model.ListItem;
import session.SessionManager;

/**
 * Displays remote and local exam data.
 */
public class ExamFragment extends Fragment {

    /**
     * A count of zero keeps the background image; any other count hides it.
     */
    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recyclerView;
    public NewsCardAdapter adapter;
    public Context context;
    public ImageView background;
    public NetworkDialogHelper networkChecker;
    public SessionManager session;
    /**
     * One handle, shared with ExamInsertTask and the marks writer. Any of them may close it, so
     * each user reopens it through ensureDatabaseOpen.
     */
    public SQLiteDatabase database;
    public Cursor cursor;

    public ListItem currentExam;
    /**
     * The click handler reads this list at tap time, so it must be the same list last passed to
     * displayExams.
     */
    public ArrayList<ListItem> exams;
    public String insertSql;
    public String selectSql;
    public String deleteSql;
    /**
     * Set by ExamResponseListener on the marks path; this class never reads it.
     */
    public String deleteMarksSql;
    public SwipeRefreshLayout swipeRefresh;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The application context outlives the activity, so it is used for views and dialogs that
        // do not need an activity.
        context = getActivity().getApplicationContext();
        networkChecker = NetworkDialogHelper.getInstance(getActivity());
        session = SessionManager.getInstance(context);
        // The same file that AbsenceFragment uses.
        database = getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_exam, container, false);

        background =  view.findViewById(R.id.imgBG);

        rootView = view.findViewById(R.id.ExamFragment);

        recyclerView = view.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Configure refresh listener
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_dark,
                android.R.color.holo_blue_light,
                android.R.color.holo_blue_bright);

        try {

            // When online, both requests are sent and finish independently, in either order. When
            // offline, only the exam cache is shown and marks are not touched.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    if (networkChecker.isNetworkAvailable()) {
                        fetchExams();
                        fetchMarks();
                    } else {
                        loadLocalExams();
                        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_net), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception ex) {
        }

        // The first load is chosen once, when the view is created.
        if (networkChecker.isNetworkAvailable()) {

            fetchExams();
            fetchMarks();

        } else {

            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_net), Toast.LENGTH_SHORT).show();
            loadLocalExams();
        }

        return view;
    }

    /**
     * Displays exams in a <code>RecyclerView</code>.
     *
     * @param items Exams to display (remote or local).
     */
    public final void displayExams(List<ListItem> items) {

        adapter = new NewsCardAdapter(getActivity(), items);
        // Read before setAdapter, so it is true only on the very first display. Without this
        // guard, every refresh would add another touch listener and a single tap would open
        // ExamActivity several times.
        boolean firstDisplay = recyclerView.getAdapter() == null;

        AlphaInAnimationAdapter wrapper = new AlphaInAnimationAdapter(adapter);

        recyclerView.setAdapter(wrapper);

        if (firstDisplay) recyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, recyclerView, new ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // The position indexes exams directly. This holds because both callers pass exams
                // itself to displayExams.
                ListItem item = exams.get(position);

                Intent intent = new Intent(getContext(), ExamActivity.class);
                intent.putExtra("title", item.title);
                // The ID comes from the JSON "ID" on a fresh fetch or from cursor column 1 when
                // loaded from the cache.
                intent.putExtra("ID", item.id);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // Once hidden, the background is never shown again here.
        if (adapter.getItemCount() != DEFAULT_VALUE) {
            // Hide the background image
            background.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetches exam data from the remote database.
     */
    public final void fetchExams() {

        // Req_ID "2" is sent with the session GUID; the response goes to mode 0 of
        // ExamResponseListener.
        String url = "" + ApiUrls.getRequestUrl;
        ExamResponseListener success = new ExamResponseListener(this, 0);

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // The cache is loaded first, which also stops the refresh spinner; the Snackbar
                // then explains why.
                loadLocalExams();
                int message;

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
                Map<String, String> params = new HashMap<>();
                params.put("GUID", session.getGuid());
                params.put("Req_ID", "2");
                return params;
            }
        };

        // Add the request to the queue under its own tag.
        AppController.getInstance().addToRequestQueue(request, "exam");
    }

    /**
     * Fetches mark data (associated with exams) from the remote database.
     */
    public final void fetchMarks() {

        String url = "" + ApiUrls.getRequestUrl;
        // Mode 1 reaches the listener's default branch.
        ExamResponseListener success = new ExamResponseListener(this, 1);

        // The shared ignoreErrors listener gives this request no cache fallback and no Snackbar,
        // so a failed marks fetch leaves the exam list as it is.
        StringRequest request = new StringRequest(Request.Method.POST, url, success, FirebaseFlagHandler.ignoreErrors) {

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("GUID", session.getGuid());
                params.put("Req_ID", "11");
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(request, "marks");
    }

    /**
     * Loads exam data from the local database.
     */
    public final void loadLocalExams() {

        try {

            // Reads every row of _test without a filter. The id comes from column 1 and the title
            // from column 2.
            selectSql = "SELECT * FROM _test ;";
            ensureDatabaseOpen();
            cursor = database.rawQuery(selectSql, null);
            exams = new ArrayList<>();

            if (cursor.moveToFirst()) {

                do {

                    currentExam = new ListItem();
                    currentExam.id = cursor.getString(1);
                    currentExam.title = cursor.getString(2);
                    exams.add(currentExam);

                } while (cursor.moveToNext());
            }
            // The cursor is closed before closeDatabase closes the handle it reads from.
            cursor.close();

            swipeRefresh.setRefreshing(false);
            closeDatabase();
            displayExams(exams);

        } catch (Exception err) {
            swipeRefresh.setRefreshing(false);
            closeDatabase();
        }
    }

    /**
     * Ensures that the local database is opened and open if not open yet.
     */
    public final void ensureDatabaseOpen() {

        // Reopens the file after any path has closed the shared handle.
        if (!database.isOpen()) {
            database = getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
        }
    }

    /**
     * Closes the local database if open.
     */
    public final void closeDatabase() {
        if (database.isOpen()) {
            database.close();
        }
    }
}
