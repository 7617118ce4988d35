/*
 * Each constructor sets kind and stores its two inputs as plain Objects. run switches on kind and
 * casts them back, so kind and the stored types must always match as the constructors pair them.
 * The three jobs are: showing a downloaded PDF, running a batch of SQL statements, or replacing
 * stored exam marks with rows from a JSON array. Any other kind makes run do nothing.
 */
package app.followapp.answer;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import app.student.ExamFragment;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

// Runs one of several small tasks, chosen by kind, with the target and argument passed in.
public final class AsyncTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    @Override
    public final void run() {
        switch (this.kind) {
            // PdfDownloadTask posts kind 0 through runOnUiThread after the file is written, so it
            // may touch views directly. It swaps the progress bar for the PDF view and loads the
            // file.
            case 0: {
                final PdfDownloadTask pdfDownloadTask = (PdfDownloadTask) this.target;
                final File file = (File) this.arg;
                pdfDownloadTask.callback.activity.progressBar.setVisibility(View.GONE);
                pdfDownloadTask.callback.activity.pdfView.setVisibility(View.VISIBLE);
                PDFView pdfView = pdfDownloadTask.callback.activity.pdfView;
                PDFView.Configurator configurator = pdfView.fromFile(file);
                configurator.load();
                return;
            }
            case 1: {
                final String[] statements = (String[]) this.target;
                final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) this.arg;
                // The loop is inside the try, so the first failing statement skips all later ones
                // while earlier ones stay applied. The database is closed afterwards in every
                // case, so the caller must not reuse it.
                try {
                    for (int length = statements.length, i = 0; i < length; ++i) {
                        sqLiteDatabase.execSQL(statements[i]);
                    }
                }
                catch (Exception ex) {
                    Log.e("e", ex.getMessage());
                }
                sqLiteDatabase.close();
                return;
            }
            case 2: {
                final ExamFragment examFragment = (ExamFragment)this.target;
                final JSONArray jsonArray = (JSONArray)this.arg;
                examFragment.ensureDatabaseOpen();
                // Old marks are deleted first, then one row is inserted per element, binding ID,
                // subject_Name, max_rate, rate, Type and the session GUID in that order. With
                // three elements where element 1 lacks a key, element 0 stays inserted and
                // elements 1 and 2 are skipped. The database is still closed below.
                try {
                    examFragment.database.execSQL(examFragment.deleteMarksSql);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String insertMarkSql = helper.NoteSqlBuilder.buildMarkSql();
                        examFragment.database.execSQL(insertMarkSql, new Object[]{jsonObject.getString("ID"), jsonObject.getString("subject_Name"), jsonObject.getString("max_rate"), jsonObject.getString("rate"), jsonObject.getString("Type"), examFragment.session.getGuid()});
                    }
                }
                catch (Exception ex) {
                    Log.e("e", ex.getMessage());
                }
                examFragment.closeDatabase();
                return;
            }
        }
    }

    public AsyncTaskRunnable(PdfDownloadTask target, File arg) {
        kind = 0;
        this.target = target;
        this.arg = arg;
    }

    public AsyncTaskRunnable(ExamFragment target, JSONArray arg) {
        kind = 2;
        this.target = target;
        this.arg = arg;
    }

    public AsyncTaskRunnable(String[] target, SQLiteDatabase arg) {
        kind = 1;
        this.target = target;
        this.arg = arg;
    }
}
