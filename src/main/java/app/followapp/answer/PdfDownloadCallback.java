package app.followapp.answer;

import android.widget.Toast;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.PdfActivity;

import i8.i0_2;

import java.io.File;

public class PdfDownloadCallback implements w8.d_2<i0_2> {
    public final PdfActivity activity;

    public PdfDownloadCallback(PdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(w8.b_2<i0_2> call, w8.w_2<i0_2> response) {
        File file = new File(activity.getCacheDir(), activity.getIntent().getExtras().getString("title") + ".pdf");
        PdfDownloadTask task = new PdfDownloadTask(this, response, file);
        task.execute();
    }

    @Override
    public void b(w8.b_2<i0_2> call, Throwable t) {
        activity.runOnUiThread(new DownloadFailureRunnable(this));
        Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
