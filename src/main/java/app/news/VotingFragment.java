/*
 * Shows a list of questions fetched from a server and falls back to a local SQLite cache when
 * offline or when the fetch fails. On view creation, and again on each swipe-to-refresh, it either
 * posts two requests or reads the cache. The question request rebuilds the list and rewrites the
 * question table. The answer request rewrites the _answer table but displays nothing. The single
 * `database` field is closed after every response and after each cache read, so each method that
 * uses it first calls ensureDatabaseOpen.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.AnswerActivity;
import com.lanmedex.followapp_core.adapter.AppController;
import com.google.android.material.snackbar.Snackbar;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.followapp.data.ApiUrls;
import app.followapp.data.NetworkDialogHelper;
import model.Answer;
import model.Question;
import session.SessionManager;
import dialog.LoadingDialog;
import ui.adapter.EventCardAdapter;
import ui.adapter.ItemClickListener;
import ui.adapter.ListDividerDecoration;
import ui.adapter.RecyclerTouchListener;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class VotingFragment extends Fragment {
    public Context context;
    public View fragmentView;
    public View rootView;
    public SwipeRefreshLayout swipeRefresh;
    public LoadingDialog loadingDialog;
    public NetworkDialogHelper networkChecker;
    public SessionManager sessionManager;
    public RecyclerView recyclerView;
    public ImageView backgroundImage;
    /**
     * Shared SQL text. QuestionSyncTask assigns insertQuestionSql from its worker thread.
     */
    public String clearQuestionsSql, clearAnswersSql, insertQuestionSql, selectQuestionsSql, insertAnswerSql;
    /**
     * Opened in onCreate, closed by closeDatabase after each response, and reopened on demand by
     * ensureDatabaseOpen.
     */
    public SQLiteDatabase database;
    public Cursor cursor;
    public RecyclerTouchListener touchListener;

    public EventCardAdapter questionAdapter;
    public Answer answer;
    public Question question;
    /**
     * Replaced on every fetch or cache read; item clicks index into this field, so it must match
     * what was last passed to setupList.
     */
    public ArrayList<Question> questions;
    public ArrayList<Answer> answers;
    public static final int DEFAULT_MODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application context outlives the fragment; QuestionSyncTask opens its own database
        // handle through this field.
        context = getActivity().getApplicationContext();
        sessionManager = SessionManager.getInstance(context);
        networkChecker = NetworkDialogHelper.getInstance(getActivity());

        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.please_wait));
        loadingDialog.setCancelable(false);
        // The handle opened here is closed after the first response or cache read, so later code
        // depends on ensureDatabaseOpen.
        database = getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_voting, container, false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(10.0F);

        backgroundImage = (ImageView) fragmentView.findViewById(R.id.imgBG);
        rootView = fragmentView.findViewById(R.id.VotingFragment);

        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListDividerDecoration(context, LinearLayoutManager.VERTICAL));

        swipeRefresh = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_dark,
                android.R.color.holo_blue_light,
                android.R.color.holo_blue_bright);

        try {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    // Same branch as the initial load below: with a network both requests run,
                    // otherwise the cached questions are shown.
                    if (networkChecker.isNetworkAvailable()) {
                        fetchQuestions();
                        fetchAnswers();
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_net), Toast.LENGTH_SHORT).show();
                        loadQuestionsFromDb();
                    }
                }
            });
        } catch (Exception ex) {
        }

        // Runs after swipeRefresh has been assigned, because fetchQuestions and
        // loadQuestionsFromDb both call methods on it.
        if (networkChecker.isNetworkAvailable()) {
            fetchQuestions();
            fetchAnswers();
        } else {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.no_net), Toast.LENGTH_SHORT).show();
            loadQuestionsFromDb();
        }

        return fragmentView;
    }

    public final void setupList(List<Question> questionList) {
        questionAdapter = new EventCardAdapter(getActivity(), questionList);
        // The wrapper only adds the scale-in animation; questionAdapter is kept so its item count
        // can be checked below.
        ScaleInAnimationAdapter wrapper = new ScaleInAnimationAdapter(questionAdapter);
        recyclerView.setAdapter(wrapper);


        // Removing the previous listener before adding a new one keeps repeated refreshes from
        // stacking click handlers on the same view.
        recyclerView.removeOnItemTouchListener(touchListener);
        recyclerView.addOnItemTouchListener(touchListener = new RecyclerTouchListener(context, recyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position comes from the adapter but is looked up in the `questions` field;
                // every caller passes that same list, so the indexes line up.
                Question question = questions.get(position);
                // AnswerActivity receives the question text under "question" and its id under
                // "quesID".
                Intent intent = new Intent(getContext(), AnswerActivity.class);
                intent.putExtra("question", question.content);
                intent.putExtra("quesID", question.id);
                startActivity(intent);
                // Must follow startActivity so the custom enter and exit animations apply to this
                // transition.
                getActivity().overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left); //Use this line for Animations
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // The background image is only hidden here, and only when at least one question is listed.
        if (questionAdapter.getItemCount() != 0) {
            backgroundImage.setVisibility(View.INVISIBLE);
        }
    }

    // fetch questions from server
    public final void fetchQuestions() {

        // During a swipe refresh the swipe spinner is the progress indicator, so the dialog is
        // dismissed. Otherwise the dialog is shown, once. The dialog is shared with fetchAnswers,
        // and whichever response arrives first hides it.
        if (swipeRefresh.isRefreshing()) {
            hideLoading();
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        String requestTag = "vote";
        String url = "" + ApiUrls.getRequestUrl;

        // A form-encoded POST to the shared request URL. Only the Req_ID value in getParams tells
        // this request apart from the answers request.
        StringRequest questionsRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideLoading();
                        swipeRefresh.setRefreshing(false);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // A missing "status" key makes getBoolean throw, which lands in the
                            // catch below and falls back to the cache.
                            if (obj.getBoolean("status")) {

                                clearQuestionsSql = "DELETE FROM question ;";
                                // A previous response or cache read may already have closed the
                                // handle.
                                ensureDatabaseOpen();

                                // The value is read as text and parsed again, so the field can
                                // hold either an embedded array or a string containing one.
                                String data = obj.getString("data");
                                JSONArray array = new JSONArray(data);
                                // A key missing from any item throws before the table is cleared.
                                // In that case the catch replaces this partially filled list from
                                // the cache.
                                questions = new ArrayList<Question>();

                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);

                                    question = new Question();
                                    question.content = item.getString("Content");
                                    question.date =  item.getString("Date");
                                    question.id =  item.getString("ID");
                                    questions.add(question);
                                }
                                // the cache is cleared only once the whole answer has been read
                                database.execSQL(clearQuestionsSql);
                                setupList(questions);
                                try {
                                    // The worker gets the raw JSON array rather than the parsed
                                    // list, and reads "ID", "Content" and "Date" from it itself.
                                    QuestionSyncTask task = new QuestionSyncTask(VotingFragment.this, array);
                                    new Thread(task).start();
                                } catch(Exception ex) {}
                            } else {
                                // The server reported failure, so the last cached questions are
                                // shown instead.
                                loadQuestionsFromDb();
                            }
                        } catch (Exception ex) {
                            loadQuestionsFromDb();
                        }
                        // Runs on every path, including after a fallback that has already closed
                        // the handle; closeDatabase checks isOpen first.
                        closeDatabase(VotingFragment.this);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The cache is shown before the message, so the list is filled even when
                        // the request fails.
                        loadQuestionsFromDb();
                        hideLoading();
                        // Connectivity and timeout errors show the no-network message; every other
                        // error type shows the generic error string.
                        if (error instanceof NoConnectionError || error instanceof TimeoutError || error instanceof NetworkError) {
                            Snackbar.make(VotingFragment.this.rootView, R.string.no_net, Snackbar.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
                            Snackbar.make(VotingFragment.this.rootView, R.string.error, Snackbar.LENGTH_SHORT).show();
                        } else {
                            Snackbar.make(VotingFragment.this.rootView, R.string.error, Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Both requests send the session GUID along with a request id.
                params.put("GUID", sessionManager.getGuid());
                params.put("Req_ID", "9");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(questionsRequest, requestTag);
    }

    /**
     * Fetch answers for questions from server
     */
    public final void fetchAnswers() {

        if (swipeRefresh.isRefreshing()) {
            hideLoading();
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        String requestTag = "answers";
        String url = "" + ApiUrls.getRequestUrl;

        StringRequest answersRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideLoading();
                        swipeRefresh.setRefreshing(false);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getBoolean("status")) {

                                clearAnswersSql = "DELETE FROM _answer ;";
                                ensureDatabaseOpen();

                                String data = obj.getString("data");
                                JSONArray array = new JSONArray(data);
                                answers = new ArrayList<Answer>();

                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);

                                    // Each getString throws JSONException on a missing key,
                                    // including Questions_ID below. That jumps to the empty catch
                                    // before the table is cleared, so the cached answers stay as
                                    // they were.
                                    answer = new Answer();
                                    answer.content = item.getString("Content");
                                    // read but not kept
                                    item.getString("Questions_ID");
                                    answer.id = item.getString("ID");
                                    // Every fetched answer starts unchecked.
                                    answer.checked = false;
                                    answers.add(answer);
                                }
                                // the cache is cleared only once the whole answer has been read
                                database.execSQL(clearAnswersSql);
                                try {
                                    QuestionSaveTask task = new QuestionSaveTask(VotingFragment.this, array);
                                    new Thread(task).start();
                                } catch(Exception ex) {}
                            }
                        } catch (Exception ex) {
                        }
                        // Closes the shared handle whether or not parsing succeeded.
                        closeDatabase(VotingFragment.this);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the question request, a failure here leaves the list and the
                        // cache untouched.
                        hideLoading();
                        if (error instanceof NoConnectionError || error instanceof TimeoutError || error instanceof NetworkError) {
                            Snackbar.make(VotingFragment.this.rootView, R.string.no_net, Snackbar.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
                            Snackbar.make(VotingFragment.this.rootView, R.string.error, Snackbar.LENGTH_SHORT).show();
                        } else {
                            Snackbar.make(VotingFragment.this.rootView, R.string.error, Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("GUID", sessionManager.getGuid());
                params.put("Req_ID", "10");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(answersRequest, requestTag);
    }

    /**
     * Rebuilds the question list from the local cache. Any exception leaves the current list and
     * adapter as they were; the spinner stops and the database is closed.
     */
    public final void loadQuestionsFromDb() {
        try {
            selectQuestionsSql = "SELECT * FROM question ;";
            ensureDatabaseOpen();
            cursor = database.rawQuery(selectQuestionsSql, null);
            questions = new ArrayList<Question>();
            // An empty table leaves moveToFirst false, so an empty list is passed to setupList and
            // the background image stays as it is.
            if (cursor.moveToFirst()) {
                do {
                    question = new Question();
                    // Columns are read by position (1 as id, 2 as content, 3 as date), so the
                    // table layout must keep that order.
                    question.content = cursor.getString(2);
                    question.date = cursor.getString(3);
                    question.id = cursor.getString(1);
                    questions.add(question);
                } while (cursor.moveToNext());
            }
            cursor.close();
            swipeRefresh.setRefreshing(false);
            // Closes the handle directly, as closeDatabase does, before the list is rebuilt;
            // setupList does not touch the database.
            if (database.isOpen()) {
                database.close();
            }
            setupList(questions);
        } catch (Exception e) {
            swipeRefresh.setRefreshing(false);
            closeDatabase(this);
        }
    }

    public final void hideLoading() {
        // Checking isShowing lets both responses and the refresh path call this safely whether or
        // not the dialog is up.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes the fragment's handle; the cache writers (QuestionSyncTask, QuestionSaveTask) use
     * their own.
     */
    public static void closeDatabase(VotingFragment f) {
        // Static and taking the fragment, so the anonymous response listeners can call it with
        // VotingFragment.this.
        if (f.database.isOpen()) f.database.close();
    }

    /**
     * Reopens the same file only when the handle is closed, so callers can use `database` right
     * after. getActivity must be non-null, so the fragment must still be attached.
     */
    public final void ensureDatabaseOpen() {
        if (!database.isOpen()) {
            database = getActivity().openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
        }
    }
}
