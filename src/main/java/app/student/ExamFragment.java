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

import androidx.fragment.app.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.adapter.ItemClickListener;
import ui.adapter.NewsCardAdapter;
import ui.adapter.RecyclerTouchListener;
import animation.AnimatedAdapterWrapper;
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

import l1.p_2;
import l1.r_2;
import l1.s_2;
import l1.t_2;

import model.ListItem;
import session.SessionManager;

/**
 * Displays remote and local exam data.
 */
public class ExamFragment extends o_2 {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recyclerView;
    public NewsCardAdapter adapter;
    public Context context;
    public ImageView background;
    public NetworkDialogHelper networkChecker;
    public SessionManager session;
    public SQLiteDatabase database;
    public Cursor cursor;

    public ListItem currentExam;
    public ArrayList<ListItem> exams;
    public String insertSql;
    public String selectSql;
    public String deleteSql;
    public String deleteMarksSql;
    public SwipeRefreshLayout swipeRefresh;
    public View rootView;

    @Override
    public void J(Bundle savedInstanceState) {

        super.J(savedInstanceState);
        context = f().getApplicationContext();
        networkChecker = NetworkDialogHelper.getInstance(f());
        session = SessionManager.getInstance(context);
        database = f().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
    }

    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_exam, container, false);

        f();
        background =  v.findViewById(R.id.imgBG);

        rootView = v.findViewById(R.id.ExamFragment);

        recyclerView = v.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.l_2());

        // Configure refresh listener
        swipeRefresh = v.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_dark,
                android.R.color.holo_blue_light,
                android.R.color.holo_blue_bright);

        try {

            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.h_2() {
                @Override
                public void a() {

                    if (networkChecker.isNetworkAvailable()) {
                        fetchExams();
                        fetchMarks();
                    } else {
                        loadLocalExams();
                        Toast.makeText(f().getApplicationContext(), A(R.string.no_net), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception ex) {
        }

        if (networkChecker.isNetworkAvailable()) {

            fetchExams();
            fetchMarks();

        } else {

            Toast.makeText(f().getApplicationContext(), A(R.string.no_net), Toast.LENGTH_SHORT).show();
            loadLocalExams();
        }

        return v;
    }

    /**
     * Displays exams in a <code>RecyclerView</code>.
     *
     * @param items Exams to display (remote or local).
     */
    public final void displayExams(List<ListItem> items) {

        adapter = new NewsCardAdapter(f(), items);

        AnimatedAdapterWrapper wrapper = new AnimatedAdapterWrapper(adapter, recyclerView);

        recyclerView.setAdapter(wrapper);

        recyclerView.x.add(new RecyclerTouchListener(context, recyclerView, new ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                ListItem item = exams.get(position);

                Intent i = new Intent(j(), ExamActivity.class);
                i.putExtra("title", item.title);
                i.putExtra("ID", item.id);
                p0(i);
                f().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        recyclerView.setAdapter(adapter);
        if (adapter.a() != DEFAULT_VALUE) {
            // Hide the background image
            background.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetches exam data from the remote database.
     */
    public final void fetchExams() {

        String url = "" + ApiUrls.requestUrl;
        ExamResponseListener success = new ExamResponseListener(this, 0);

        p_2.a_2 error = new p_2.a_2() {

            @Override
            public void e(t_2 error) {

                loadLocalExams();
                int message;
                View parent;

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

        String url = "" + ApiUrls.requestUrl;
        ExamResponseListener success = new ExamResponseListener(this, 1);

        m1.j_2 request = new m1.j_2(1, url, success, FirebaseFlagHandler.logHandler) {

            @Override
            public Map<String, String> j() {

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

            swipeRefresh.setRefreshing(false);
            closeDatabase();
            displayExams(exams);

        } catch (Exception err) {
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

    /**
     * Closes the local database if open.
     */
    public final void closeDatabase() {
        if (database.isOpen()) {
            database.close();
        }
    }
}
