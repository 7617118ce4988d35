/*
 * Refills the _absence table on an AsyncTask background thread from the array the fragment's
 * success listener received. It writes through the fragment's public database and insertSql
 * fields, so it relies on the fragment having run its DELETE first. It closes the shared handle
 * when done, which is why later users call ensureDatabaseOpen.
 */
package app.student;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This task inserts absence data into the local database
 * when the fetching of remote data is successful.
 */
public class AbsenceInsertTask extends AsyncTask<Void, Void, Void> {


    public final AbsenceFragment fragment;
    public final JSONArray absenceJson;

    /**
     *
     * @param fragment The fragment that owns the local database.
     * @param json The JSONArray containing absences as
     * remote data.
     */
    public AbsenceInsertTask(AbsenceFragment fragment, JSONArray json) {

        this.fragment = fragment;
        absenceJson = json;
    }

    @Override
    public Void doInBackground(Void... voids) {

        // Reopens the handle if the fragment or an earlier task has closed it.
        fragment.ensureDatabaseOpen();
        JSONObject object;
        String title, date;

        // Each element is inserted on its own, and a failing element is skipped while the loop
        // goes on. For five elements with one lacking Date, four rows are written.
        for (int i = 0; i < absenceJson.length(); i++) {
            try {
                object = absenceJson.getJSONObject(i);

                title = object.getString("MSG");
                date = object.getString("Date");

                fragment.insertSql = "INSERT INTO _absence (Title,Date) VALUES (?,?);";

                // The values are bound as arguments rather than pasted into the SQL text, so
                // quotes in a message cannot break the statement.
                fragment.database.execSQL(fragment.insertSql, new Object[]{title, date});

            } catch (Exception ignored) {}
        }

        // The handle is closed here, so the fragment's next database use must reopen it.
        if (fragment.database.isOpen()) {
            fragment.database.close();
        }
        return null;
    }
}
