/*
 * Copies a downloaded response body into a file on a background thread, then hands display or
 * error reporting to the activity's UI thread through posted runnables. On success it posts an
 * AsyncTaskRunnable of kind 0, which loads the file into the PDF view. If the copy fails, it
 * deletes the partial file, hides the loader and shows an error toast. A failure while closing the
 * streams also hides the loader and toasts.
 */
package app.followapp.answer;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lanmedex.alfarabefollowapp.R;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfDownloadTask extends AsyncTask<Void, Void, Void> {
    public final PdfDownloadCallback callback;
    public final retrofit2.Response response;
    public final File file;

    @Override
    public Void doInBackground(Void... voids) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[4096];

            inputStream = ((ResponseBody) response.body()).byteStream();
            outputStream = new FileOutputStream(file);

            // A read may fill less than the buffer, so only the bytes read are written. A
            // 10,000-byte body goes out as 4096, 4096 and 1808 bytes before read returns -1.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            callback.activity.runOnUiThread(new AsyncTaskRunnable(this, file));
        } catch (IOException ex) {
            file.delete();
            callback.activity.runOnUiThread(new HideLoaderRunnable(this, 1));
            callback.activity.runOnUiThread(() -> Toast.makeText(callback.activity, R.string.error, Toast.LENGTH_SHORT).show());
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ex) {
                callback.activity.runOnUiThread(new HideLoaderRunnable(this, 3));
                callback.activity.runOnUiThread(() -> Toast.makeText(callback.activity, R.string.error, Toast.LENGTH_SHORT).show());
            }
        }

        return null;

    }

    public PdfDownloadTask(PdfDownloadCallback callback, retrofit2.Response response, File file) {
        this.callback = callback;
        this.response = response;
        this.file = file;

    }

    /**
     * Touches a view, so callers must run it on the UI thread, as HideLoaderRunnable does.
     */
    public static void hideLoader(PdfDownloadTask task) {
        task.callback.activity.progressBar.setVisibility(View.GONE);
    }
}
