/*
 * Shows the user's messages in a RecyclerView, loaded from the server when the network is
 * available and from the local _massage table otherwise. MassageCallbacks handles the swipe
 * gesture and the server reply. onCreate must run before onCreateView, because it creates the
 * context, session, network helper, loading dialog and database handle that both loaders use. Both
 * load paths end in showItems, which rebuilds the adapter and the tap handling from the items
 * field. A tapped row opens an image, PDF or text viewer depending on its IMG value.
 */
package app.news;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.ContentImageActivity;
import com.lanmedex.followapp_core.activity.ContentTextActivity;
import com.lanmedex.followapp_core.activity.PdfActivity;
import com.lanmedex.followapp_core.adapter.AppController;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.followapp.data.ApiUrls;
import app.followapp.data.NetworkDialogHelper;
import model.Advice;
import session.SessionManager;
import ui.adapter.ItemClickListener;
import ui.adapter.ListDividerDecoration;
import ui.adapter.RecyclerTouchListener;
import ui.adapter.SummaryCardAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import dialog.LoadingDialog;

public class MassageFragment extends Fragment {
    /**
     * Passed as the id of the swipe listener; the server request passes 1 and 2 for its two
     * listeners.
     */
    public static final int DEFAULT_CODE = 0;
    public Context context;


    public RecyclerView recyclerView;
    /**
     * The click handler indexes this list by adapter position, so it must hold the same rows the
     * adapter was built from.
     */
    public ArrayList<Advice> items;
    public Advice currentItem;

    public LoadingDialog loadingDialog;

    /**
     * Shared with MassageCallbacks, which reopens it through openDatabase and closes it through
     * closeDatabase after each reply.
     */
    public SQLiteDatabase database;
    public Cursor cursor;
    public String query;
    public String sqlInsert, deleteSql;
    public NetworkDialogHelper networkMonitor;
    public SummaryCardAdapter adapter;
    public ImageView backgroundView;
    public SessionManager session;
    public RecyclerTouchListener touchListener;
    public SwipeRefreshLayout refreshLayout;
    public View rootView;


    public MassageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_massage, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(8.0F);
        backgroundView = view.findViewById(R.id.imgBG);
        rootView = view.findViewById(R.id.MassageFragment);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListDividerDecoration(context, RecyclerView.VERTICAL));
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_blue_light, android.R.color.holo_blue_bright);
        try {
            refreshLayout.setOnRefreshListener(new MassageCallbacks(this, DEFAULT_CODE));
        } catch (Exception e) {
        }
        // The first load runs as soon as the view is built, so it runs again each time the view is
        // recreated.
        if (networkMonitor.isNetworkAvailable()) {
            loadFromServer();
        } else {
            loadFromDatabase();
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_net), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives this fragment, and MassageSyncTask uses it on a
        // background thread after the reply arrives.
        context = getActivity().getApplicationContext();
        session = SessionManager.getInstance(context);
        networkMonitor = NetworkDialogHelper.getInstance(getActivity());
        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.please_wait));
        loadingDialog.setCancelable(false);
        // Opened here so that openDatabase always has a handle to test. Later calls reopen the
        // same file after it has been closed.
        database = getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
    }

    public final void showItems(List<Advice> list) {
        // A new adapter is built on every load, replacing whatever list was showing before.
        adapter = new SummaryCardAdapter(getActivity(), list);
        ScaleInAnimationAdapter animatedAdapter = new ScaleInAnimationAdapter(adapter);
        recyclerView.setAdapter(animatedAdapter);
        // The previous touch listener is removed first. Otherwise each reload would add another
        // one, and a single tap would start several activities.
        recyclerView.removeOnItemTouchListener(touchListener);
        recyclerView.addOnItemTouchListener(touchListener = new RecyclerTouchListener(context, recyclerView, new ItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {

                Intent intent;
                // The position indexes the items field, not the list parameter. On every call in
                // this code the two are the same object.
                Advice selected = items.get(position);
                // The text null stands for a message without an attachment, which opens the plain
                // text viewer instead.
                if (!selected.getImage().equals("null")) {
                    // The last three characters pick the viewer. For example, report.pdf goes to
                    // PdfActivity with the private message path, and photo.jpg goes to
                    // ContentImageActivity with the upload URL.
                    if (!selected.getImage().substring(selected.getImage().length() - 3).equals("pdf")) {
                        intent = new Intent(getContext(), ContentImageActivity.class);
                        intent.putExtra("img_url", ApiUrls.privateMsgUploadUrl + selected.getImage());
                    }else {
                        intent = new Intent(getContext(), PdfActivity.class);
                        intent.putExtra("img_url", ApiUrls.privateMsgPath + selected.getImage());
                    }

                    intent.putExtra("img_name", selected.getImage());
                    intent.putExtra("news", "");
                    intent.putExtra("date", selected.getDate());
                    intent.putExtra("title", selected.getTitle());
                    intent.putExtra("id", selected.getId());
                    intent.putExtra("type", 3);
                } else {
                    intent = new Intent(getContext(), ContentTextActivity.class);
                    intent.putExtra("news", "");
                    intent.putExtra("date", selected.getDate());
                    intent.putExtra("title", selected.getTitle());
                    intent.putExtra("id", selected.getId());
                }
                startActivity(intent);
                // The transition must follow startActivity so that it applies to the activity just
                // launched.
                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

            }
        }));
        // Only a non-empty result hides the background image; an empty one leaves the image as it
        // is.
        if (adapter.getItemCount() != 0) backgroundView.setVisibility(View.INVISIBLE);
    }

    public final void loadFromServer() {
        // A swipe already shows its own spinner, so the modal dialog appears only for loads the
        // swipe did not start.
        if (!refreshLayout.isRefreshing()) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            dismissLoading();
        }

        String url = "" + ApiUrls.getRequestUrl;
        // Two instances act as success and error listeners, and both point back to this fragment.
        MassageCallbacks listener = new MassageCallbacks(this, 1);
        MassageCallbacks errorListener = new MassageCallbacks(this, 2);
        StringRequest apiStringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                String guid = session.getGuid();
                params.put("GUID", guid);
                params.put("Req_ID", "8");

                return params;
            }
        };
        // Volley delivers the reply on the main thread, so the callbacks may update views
        // directly.
        AppController.getInstance().addToRequestQueue(apiStringRequest, "massage");

    }

    public final void loadFromDatabase() {
        try {
            // Rows are filtered by the session GUID, which is bound as a query argument.
            query = "SELECT * FROM _massage WHERE User_ID=?;";
            openDatabase();
            cursor = database.rawQuery(query, new String[]{String.valueOf(session.getGuid())});

            items = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    currentItem = new Advice();
                    // Columns are read by position: 1 is the id, 2 the title, 4 the date and 6 the
                    // image. The table layout must keep this order.
                    currentItem.setId(cursor.getString(1));
                    currentItem.setTitle(cursor.getString(2));
                    currentItem.setDate(cursor.getString(4));
                    currentItem.setImage(cursor.getString(6));
                    items.add(currentItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // The spinner is stopped on both the success path and the failure path.
            refreshLayout.setRefreshing(false);
            closeDatabase();
            showItems(items);
        } catch (Exception ignored) {
            // Any failure while reading leaves the current list unchanged and only stops the
            // spinner and closes the handle.
            refreshLayout.setRefreshing(false);
            closeDatabase();
        }
    }

    public final void dismissLoading() {
        // Checking isShowing lets callers use this whatever state the dialog is in.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    public final void openDatabase() {
        // The handle is closed after every load, so each user of database calls this first.
        if (!database.isOpen())
            database = getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
    }

    public final void closeDatabase() {
        // Both the loaders and the reply handler call this, sometimes twice in a row; the isOpen
        // check skips the second close.
        if (database.isOpen())
            database.close();
    }
}
