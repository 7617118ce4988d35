package app.followapp.answer;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.student.ExamFragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.File;
import java.util.Map;
import java.util.Set;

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
            case 0: {
                final PdfDownloadTask pdfDownloadTask = (PdfDownloadTask) this.target;
                final File file = (File) this.arg;
                final PdfDownloadTask pdfDownloadTask2 = pdfDownloadTask;
                pdfDownloadTask2.callback.activity.progressBar.setVisibility(8);
                pdfDownloadTask2.callback.activity.pdfView.setVisibility(0);
                PDFView pdfView = pdfDownloadTask2.callback.activity.pdfView;
                PDFView.Configurator configurator = pdfView.fromFile(file);
                configurator.load();
                return;
            }
            case 1: {
                final String[] array = (String[]) this.target;
                final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) this.arg;
                final String[] array2 = array;
                try {
                    for (int length = array2.length, i = 0; i < length; ++i) {
                        sqLiteDatabase.execSQL(array2[i]);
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
                final ExamFragment examFragment2 = examFragment;
                examFragment2.ensureDatabaseOpen();
                try {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String format = helper.NoteSqlBuilder.buildMarkSql();
                        examFragment2.database.execSQL(format, new Object[]{jsonObject.getString("ID"), jsonObject.getString("subject_Name"), jsonObject.getString("max_rate"), jsonObject.getString("rate"), jsonObject.getString("Type"), examFragment2.session.getGuid()});
                    }
                }
                catch (Exception ex2) {
                    Log.e("e", ex2.getMessage());
                }
                examFragment2.closeDatabase();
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
