/*
 * Covers the PDF screen. The first test opens the second message in the messages list, waits for
 * the one-page PDF to render and checks the downloaded file cached under its name. It then drives
 * the save menu through the storage permission request into a DownloadManager request and checks
 * the shared text. The second test builds the screen directly for a file the server lacks and
 * expects the error toast, a hidden progress bar and no cached file.
 */
package com.lanmedex.followapp_core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.followapp.data.ApiUrls;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {
    /**
     * Server-relative path of the report. With the image URL prefix in front, it is both the
     * download URI and the shared link.
     */
    static final String PDF = "Uploads/Private_MSG/report1.pdf";

    @Test
    public void downloadsCachesAndShowsThePdfThenSavesAndShares() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class, Host.signIn("omar", "omar123")).setup().get();
        start.navigationView.getMenu().performIdentifierAction(R.id.nav_massage, 0);
        // Three message rows are awaited before the tap, so that row 1 exists.
        Host.await(() -> start.findViewById(R.id.MassageFragment) != null && ((RecyclerView) start.findViewById(R.id.rv)).getChildCount() == 3);
        Host.tap(start.findViewById(R.id.rv), 1);
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertTrue(Host.await(() -> activity.pdfView.getPageCount() == 1));
        assertEquals(View.VISIBLE, activity.pdfView.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // The cache file is named after the last path segment and must hold the full 586 bytes the
        // server sent.
        assertEquals(586, new File(activity.getCacheDir(), "report1.pdf").length());

        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Without the permission, save only asks for it and queues no download.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, downloads.getRequestCount());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is granted, the same menu item enqueues the full URL.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertEquals(ApiUrls.url_prefix_img + PDF, shadowOf(downloads.getRequest(0)).getUri().toString());

        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title and the date on separate lines, then three blank lines for
        // the empty body area, then the full URL.
        assertEquals("Term report\n2024-03-10\n\n\n\n" + ApiUrls.url_prefix_img + PDF, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aFailedDownloadShowsTheErrorMessage() throws Exception {
        // The intent carries the extras the screen reads: title, date, body text, server path and
        // cache file name.
        Intent intent = new Intent(Host.app(), PdfActivity.class).putExtra("title", "Lost report").putExtra("date", "2024-03-10")
                .putExtra("news", "").putExtra("img_url", "Uploads/Private_MSG/lost.pdf").putExtra("img_name", "lost.pdf");
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
        assertTrue(Host.await(() -> activity.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // A failed download must leave no partial file in the cache.
        assertFalse(new File(activity.getCacheDir(), "lost.pdf").exists());
    }
}
