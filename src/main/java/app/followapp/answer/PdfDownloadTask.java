package app.followapp.answer;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lanmedex.alfarabefollowapp.R;

import i8.i0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfDownloadTask extends AsyncTask<Void, Void, Void> {
    public final PdfDownloadCallback callback;
    public final w8.w_2 response;
    public final File file;

    @Override
    public Void doInBackground(Void... voids) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] fileReader = new byte[4096];

            inputStream = ((i0_2) response.b).l().J();
            outputStream = new FileOutputStream(file);

            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
            }
            outputStream.flush();
            callback.activity.runOnUiThread(new AsyncTaskRunnable(this, file));
        } catch (IOException ex) {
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

    public PdfDownloadTask(PdfDownloadCallback callback, w8.w_2 response, File file) {
        this.callback = callback;
        this.response = response;
        this.file = file;

    }

    public static void hideLoader(PdfDownloadTask task) {
        task.callback.activity.progressBar.setVisibility(View.GONE);
    }
}
