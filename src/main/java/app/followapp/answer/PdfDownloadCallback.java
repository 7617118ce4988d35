/*
 * Retrofit callback for a PDF download. A successful response is handed, with a target file in the
 * cache directory, to a PdfDownloadTask that writes and shows it. A non-success status and a
 * transport failure both end in onFailure, which posts its work to the UI thread.
 */
package app.followapp.answer;

import android.widget.Toast;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.PdfActivity;

import okhttp3.ResponseBody;

import java.io.File;

public class PdfDownloadCallback implements retrofit2.Callback<ResponseBody> {
    public final PdfActivity activity;

    public PdfDownloadCallback(PdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        // A status outside 200–299 is treated as a failure with a null throwable.
        if (!response.isSuccessful()) { onFailure(call, null); return; }
        // The file name comes from the starting intent's "img_name" extra, so the activity must be
        // launched with it.
        File file = new File(activity.getCacheDir(), activity.getIntent().getExtras().getString("img_name"));
        PdfDownloadTask task = new PdfDownloadTask(this, response, file);
        task.execute();
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        activity.runOnUiThread(new DeferredTask(this));
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show());
    }
}
