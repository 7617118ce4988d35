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
                PDFView.b_2 configurator = pdfView.new b_2(new f7.c_2(file), null);
                configurator.a();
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
                        String format = d4.a_2.f(jsonObject.getString("ID"), jsonObject.getString("subject_Name"), jsonObject.getString("max_rate"), jsonObject.getString("rate"), jsonObject.getString("Type"), examFragment2.session.getGuid());
                        examFragment2.database.execSQL(format);
                    }
                }
                catch (Exception ex2) {
                    Log.e("e", ex2.getMessage());
                }
                examFragment2.closeDatabase();
                return;
            }
            case 3: {
                final JobService jobService = (JobInfoSchedulerService)this.target;
                final JobParameters jobParameters = (JobParameters)this.arg;
                final JobService jobService2 = jobService;
                jobService2.jobFinished(jobParameters, false);
                return;
            }
            case 4: {
                final o6.t_2 holder = (o6.t_2)this.target;
                final x6.a_2 provider = (x6.a_2)this.arg;
                final o6.t_2 lock = holder;
                if (lock.b == o6.s_2.a) {
                    Object a_3;
                    synchronized (lock) {
                        a_3 = lock.a;
                        lock.a = null;
                        lock.b = provider;
                    }
                    a_3.getClass();
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            }
            case 5: {
                final o6.q_2 holder = (o6.q_2)this.target;
                final x6.a_2 provider = (x6.a_2)this.arg;
                final o6.q_2 lock = holder;
                final Object value = provider;
                Object value2;
                synchronized (lock) {
                    Set destination;
                    if (lock.b == null) {
                        destination = lock.a;
                        value2 = value;
                    }
                    else {
                        destination = lock.b;
                        value2 = provider.get();
                    }
                    destination.add(value2);
                }
                return;
            }
            case 6: {
                final Map.Entry entry = (Map.Entry)this.target;
                final u6.a_2 event = (u6.a_2)this.arg;
                ((u6.b_2)entry.getKey()).a(event);
                return;
            }
        }
    }

    public AsyncTaskRunnable(JobInfoSchedulerService target, JobParameters arg) {
        kind = 3;
        this.target = target;
        this.arg = arg;
    }

    public AsyncTaskRunnable(Map.Entry target, u6.a_2 arg) {
        kind = 6;
        this.target = target;
        this.arg = arg;
    }

    public AsyncTaskRunnable(o6.q_2 target, x6.a_2 arg) {
        kind = 5;
        this.target = target;
        this.arg = arg;
    }

    public AsyncTaskRunnable(o6.t_2 target, x6.a_2 arg) {
        kind = 4;
        this.target = target;
        this.arg = arg;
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
