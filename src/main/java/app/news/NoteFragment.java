/*
 * Shows the user's notes in a list, fetching them from the server when the network is up and from
 * the local SQLite cache otherwise. onCreate prepares the session, the progress dialog and a
 * handle to the app's database file. onCreateView builds the list and starts either
 * fetchNotesFromServer or loadNotesFromDatabase. A successful fetch empties the cached note table,
 * marks each note as seen through NoteSyncThread, shows the list and hands the same rows to
 * NoteSaveTask to be stored again. Both paths end in showNotes, and since each load closes the
 * database handle, ensureDatabaseOpen must run before every later use.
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

import app.followapp.data.ApiUrls;
import app.followapp.data.NetworkDialogHelper;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.ContentImageActivity;
import com.lanmedex.followapp_core.activity.ContentTextActivity;
import com.lanmedex.followapp_core.adapter.AppController;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import dialog.LoadingDialog;
import model.Advice;
import session.SessionManager;
import ui.adapter.ItemClickListener;
import ui.adapter.ListDividerDecoration;
import ui.adapter.RecyclerTouchListener;
import ui.adapter.SummaryCardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * a fragment to get and show notes
 */
public class NoteFragment extends Fragment {
    public static final int startIndex = 0;
    public SessionManager sessionManager;
    /**
     * The list currently shown; the item-click handler looks rows up in this field by position, so
     * it must be the same list that was last given to showNotes.
     */
    public ArrayList<Advice> notes;
    public Advice note;
    /**
     * RecyclerView object
     */
    public RecyclerView recyclerView;
    public SummaryCardAdapter adapter;
    /**
     * object to show waiting progress for get data
     */
    public LoadingDialog progressDialog;
    /**
     * SwipeRefreshLayout object to refresh list with swiping top of the list and get updated data
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * get SQLite Database Object
     */
    public SQLiteDatabase database;
    public String sqlQuery;
    public NetworkDialogHelper networkUtil;
    public Context context;
    public ImageView backgroundImage;
    public View noteContainer;
    /**
     * insertSql is overwritten for every row by NoteSaveTask on its background thread.
     */
    public String deleteSql, insertSql;
    public Cursor cursor;
    public RecyclerTouchListener touchListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context lives as long as the process, unlike the activity, and it is the
        // context NoteSaveTask opens the database with.
        context = getActivity().getApplicationContext();
        sessionManager = SessionManager.getInstance(context);
        networkUtil = NetworkDialogHelper.getInstance(getActivity());
        // show progress when get notes from server
        progressDialog = new LoadingDialog(getActivity(), getString(R.string.please_wait));
        // user can't close progress
        progressDialog.setCancelable(false);

        // get database from device storage
        database = getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_note, container, false);

        // set default toolbar elevation
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(10.0F);
        // get image view as background and message
        backgroundImage = (ImageView) root.findViewById(R.id.imgBG);
        // note container
        noteContainer = root.findViewById(R.id.NoteFragment);
        // recyclerView object
        recyclerView = (RecyclerView) root.findViewById(R.id.rv);
        // model members of recyclerView not changed therefore it is true
        recyclerView.setHasFixedSize(true);
        // LinearLayout for vertical
        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);
        // set item divider
        recyclerView.addItemDecoration(new ListDividerDecoration(context, LinearLayoutManager.VERTICAL));

        // show refresh progress at top of list on sliding
        swipeRefresh = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_blue_light, android.R.color.holo_blue_bright);
        // A failure while attaching the refresh listener is swallowed, so the list still loads,
        // only without pull-to-refresh.
        try {
            // listener to update recyclerView on swiping
            swipeRefresh.setOnRefreshListener(new FragmentCallbacks(this, 0));
        } catch (Exception e) {
        }

        // get notes
        if (networkUtil.isNetworkAvailable()) {
            // Online, the server answer decides the list and refreshes the cache; offline, the
            // last cached notes are shown after the toast.
            fetchNotesFromServer();
        } else {
            // show network message
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_net), Toast.LENGTH_SHORT).show();
            loadNotesFromDatabase();
        }
        return root;
    }

    /**
     * Wraps a fresh SummaryCardAdapter in a ScaleInAnimationAdapter and swaps it in, removing the
     * previous touch listener first so repeated loads don't stack click handlers. Clicks are
     * resolved against the notes field rather than the parameter; both callers pass that field.
     */
    public final void showNotes(List<Advice> notes) {
        adapter = new SummaryCardAdapter(getActivity(), notes);
        ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(adapter);
        recyclerView.setAdapter(scaleAdapter);
        // recyclerView item Touch Listener for touch Events
        // arguments : context -- recyclerView object -- new Listener
        recyclerView.removeOnItemTouchListener(touchListener);
        recyclerView.addOnItemTouchListener(touchListener = new RecyclerTouchListener(context, recyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // get item with position in recyclerView
                Advice note = NoteFragment.this.notes.get(position);
                Intent intent;

                // if MSG is image
                if (!note.image.equals("null")) {
                    // A note counts as an image note unless its image is the text "null", which is
                    // what org.json getString gives for a JSON null. For example, IMG "a.jpg"
                    // opens the image screen with noteUploadUrl + "a.jpg".
                    intent = new Intent(getContext(), ContentImageActivity.class);
                    intent.putExtra("img_url", ApiUrls.noteUploadUrl + note.image);
                    intent.putExtra("img_name", note.image);
                    intent.putExtra("date", note.date);
                    intent.putExtra("title", note.title);
                    intent.putExtra("id", note.id);
                    // Only the image screen gets a type extra; the text screen receives date,
                    // title and id alone.
                    intent.putExtra("type", 4);
                    // if MSG is text
                } else {
                    intent = new Intent(getContext(), ContentTextActivity.class);
                    intent.putExtra("date", note.date);
                    intent.putExtra("title", note.title);
                    intent.putExtra("id", note.id);
                }
                startActivity(intent);
                // The slide animation is set right after startActivity so that it applies to this
                // transition.
                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // set visibility of backgroundImage
        if (adapter.getItemCount() != 0) {
            // An empty result leaves the background image as it is.
            backgroundImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts the note request through the shared Volley queue; the answer arrives later in
     * onResponse on the main thread, and failures go to FragmentCallbacks with mode 1.
     */
    public final void fetchNotesFromServer() {
        // show progress when swipeRefresh not refreshing
        if (swipeRefresh.isRefreshing()) {
            // A pull-down already shows the swipe spinner, so the blocking dialog is closed
            // instead of opened; the isShowing check keeps a second fetch from showing it twice.
            dismissProgress();
        } else {
            /// show progressDialog when swipeRefresh is return false
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        // define a new StringRequest
        StringRequest notesReq = new StringRequest(Request.Method.POST,
                "" + ApiUrls.getRequestUrl, new Response.Listener<String>() {
            // on response get Arrays of notes
            @Override
            public void onResponse(String response) {
                // Both indicators are stopped first, so every outcome below, including a parse
                // error, leaves the screen usable.
                dismissProgress();
                swipeRefresh.setRefreshing(false);
                try {
                    JSONObject obj = new JSONObject(response);
                    // status is true
                    if (obj.getBoolean("status")) {
                        // delete sql command to clear table, executed once the notes below have been read
                        deleteSql = "DELETE FROM note ;";
                        // Earlier loads close the handle, so it is reopened before the table is
                        // emptied.
                        ensureDatabaseOpen();
                        // read JSONArray object from data field
                        JSONArray notesArray = new JSONArray(obj.getString("data"));

                        // A new list is built rather than clearing the old one, so the adapter
                        // still bound to the old list is not changed under it.
                        notes = new ArrayList<>();

                        for (int i = 0; i < notesArray.length(); i++) {
                            JSONObject object = notesArray.getJSONObject(i);

                            // create a note object with server data
                            note = new Advice();
                            // Each key is required: a missing ID, MSG, Date or IMG throws
                            // JSONException, which skips the delete below and shows the cached
                            // notes instead.
                            note.id = object.getString("ID");
                            note.title = object.getString("MSG");
                            note.date = object.getString("Date");
                            note.image = object.getString("IMG");

                            /** send "Seen" operation for sync*/
                            new NoteSyncThread(NoteFragment.this, object.getString("ID")).start();
                            // add notes to array
                            notes.add(note);
                        }
                        // the cache is cleared only once the whole answer has been read
                        database.execSQL(deleteSql);
                        showNotes(notes);

                        /** save notes in sqLite Table */
                        try {
                            // The same array is written back into the now empty table off the main
                            // thread; if starting the task fails, the list is still shown but
                            // nothing is cached.
                            new NoteSaveTask(NoteFragment.this, notesArray).execute();
                        } catch (Exception e) {
                        }

                        // if status is false
                    } else {
                        // get notes from the existed table in database
                        loadNotesFromDatabase();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is handled like a false status.
                    loadNotesFromDatabase();
                }
                // loadNotesFromDatabase may already have closed the handle, hence the isOpen
                // check.
                if (database.isOpen()) {
                    database.close();
                }

            }
        }, new FragmentCallbacks(this, 1)) {

            // add params to request
            @Override
            public Map<String, String> getParams() {
                // Volley calls this when it builds the request body, so the GUID is read from the
                // session at send time.
                Map<String, String> params = new HashMap<String, String>();
                params.put("GUID", sessionManager.getGuid());
                params.put("Req_ID", "7");

                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(notesReq, "note");
    }


    /**
     * Reads every cached row into a new list and shows it; an empty table gives an empty list,
     * which showNotes still binds. Any exception, such as a missing note table, only stops the
     * spinner and closes the handle, so nothing new is shown.
     */
    public final void loadNotesFromDatabase() {
        try {
            sqlQuery = "SELECT * FROM note ;";
            ensureDatabaseOpen();

            cursor = database.rawQuery(sqlQuery, null);
            notes = new ArrayList<>();

            // go to first line of cursor
            if (cursor.moveToFirst()) {
                do {

                    // create a note object with database data
                    note = new Advice();
                    // Columns are read by position, skipping column 0, so the table must keep id,
                    // title, date and image in columns 1 to 4.
                    note.id = cursor.getString(1);
                    note.title = cursor.getString(2);
                    note.date = cursor.getString(3);
                    note.image = cursor.getString(4);

                    // add notes to array
                    notes.add(note);

                }
                // go to next line of cursor
                while (cursor.moveToNext()) ;
            }
            cursor.close();
            // The cursor and handle are closed before binding, since showNotes needs only the
            // in-memory list.
            swipeRefresh.setRefreshing(false);
            if (database.isOpen()){database.close();}

            showNotes(notes);

        } catch (Exception e) {
            swipeRefresh.setRefreshing(false);
            if (database.isOpen()) database.close();
        }
    }

    /**
     * check for progressDialog. if now is showing, dismiss it
     */
    public final void dismissProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Reopens the same file that onCreate opened whenever an earlier load has closed the handle.
     */
    public final void ensureDatabaseOpen() {
        if (!database.isOpen()) {
            database = getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
        }
    }

}
