/*
 * One listener class handles both the exam and the marks responses, chosen by mode. Mode 0 stops
 * the spinner and parses the response. It fills fragment.exams, starts an ExamSyncThread per exam,
 * displays the list and starts ExamInsertTask. A false status or bad JSON loads the cache instead.
 * Any other mode parses the marks array and hands it to AsyncTaskRunnable on AsyncTask's default
 * executor, without touching the list or the spinner. All state lives in the fragment's public
 * fields.
 */
package app.student;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.followapp.answer.AsyncTaskRunnable;
import model.ListItem;

/**
 * Response listener for handling outcomes of exam and marks fetch requests.
 */
public final class ExamResponseListener implements Response.Listener<String> {

    /**
     * 0 means exams; every other value takes the marks branch.
     */
    public final int mode;
    public final ExamFragment fragment;

    public ExamResponseListener(ExamFragment currentFragment, int mode) {

        this.mode = mode;
        fragment = currentFragment;
    }

    @Override
    public final void onResponse(String response) {

        switch (mode) {

            case 0:

                try {

                    // The spinner is stopped first, so it also stops when the JSON is malformed.
                    fragment.swipeRefresh.setRefreshing(false);
                    JSONObject object = new JSONObject(response);

                    if (object.getBoolean("status")) {

                        // Only stored here; ExamInsertTask runs the delete on its background
                        // thread.
                        fragment.deleteSql = "DELETE FROM _test ;";
                        fragment.ensureDatabaseOpen();
                        String data = object.getString("data");
                        final JSONArray examJson = new JSONArray(data);
                        fragment.exams = new ArrayList<>();

                        // Add exams one by one
                        for (int i = 0; i < examJson.length(); i++) {

                            // Every element needs ID and Name. If one is missing, the catch loads
                            // the cache, although sync threads for earlier elements have already
                            // started.
                            JSONObject examObject = examJson.getJSONObject(i);
                            fragment.currentExam = new ListItem();
                            fragment.currentExam.id = examObject.getString("ID");

                            // The report thread starts before Name is read, so an element lacking
                            // Name has still been reported.
                            new ExamSyncThread(fragment, examObject.getString("ID")).start();
                            fragment.currentExam.title = examObject.getString("Name");
                            fragment.exams.add(fragment.currentExam);
                        }
                        // Display the exam in a RecyclerView
                        fragment.displayExams(fragment.exams);

                        // Start inserting exam records into the local database
                        // (the task clears the old ones first, in turn with the marks' task: both share and close the fragment's database)
                        try {
                            new ExamInsertTask(fragment, examJson).execute();
                        } catch (Exception ex) {
                            Log.e("e", ex.getMessage());
                        }
                    } else {
                        fragment.loadLocalExams();
                    }

                } catch (JSONException e) {
                    fragment.loadLocalExams();
                }

                break;

            // Reached with mode 1 from fetchMarks.
            default:
                try {
                    JSONObject responseJson = new JSONObject(response);

                    // A false status here does nothing: there is no cache fallback for marks.
                    if (responseJson.getBoolean("status")) {

                        // Stored on the fragment before the runnable starts; this listener never
                        // runs it itself.
                        fragment.deleteMarksSql = "DELETE FROM ___mark ;";
                        fragment.ensureDatabaseOpen();
                        String data = responseJson.getString("data");
                        final JSONArray marksJson = new JSONArray(data);

                        try {

                            // AsyncTask.execute uses the same default serial executor as
                            // ExamInsertTask.execute(), so the two writers run one after the
                            // other.
                            AsyncTask.execute(new AsyncTaskRunnable(fragment, marksJson));

                        } catch (Exception ex) {

                            Log.e("e", ex.getMessage());
                        }
                    }

                } catch (Exception e) {
                    // Marks failures are only logged.
                    Log.e("e", e.getMessage());
                }
                break;
        }
    }
}
