/*
 * Follows a news row that has an image into the image content screen. It checks the title, date
 * and body text and waits for the server image to replace the icon, then opens the full-size
 * dialog. Saving must do nothing before the image loads and afterwards insert a JPEG into the
 * shared image store with a confirmation toast. Finally, an image view given no url must show the
 * launcher icon.
 */
package com.lanmedex.followapp_core.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.ui.ServerImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class ContentImageActivityTest {

    /**
     * Returns the shown bitmap, or null while the view holds a drawable that is not a bitmap.
     */
    private static Bitmap bitmap(ServerImageView view) {
        Drawable image = view.getImageView().getDrawable();
        return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap() : null;
    }

    @Test
    public void showsTheItemAndItsImageWhichTheDialogSavesToTheGallery() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class, Host.signIn("omar", "omar123")).setup().get();
        RecyclerView news = start.findViewById(R.id.rv);
        // The first row is the news item with a cached image name, so tapping it starts the image
        // screen.
        Host.await(() -> news.getChildCount() == 2);
        Host.tap(news, 0);
        Intent intent = shadowOf(start).getNextStartedActivity();
        ContentImageActivity activity = Robolectric.buildActivity(ContentImageActivity.class, intent).setup().get();
        // Texts are collected from the root view, so title, date and body are found wherever they
        // sit.
        assertTrue(Host.texts(activity.findViewById(R.id.textViewFeed).getRootView()).containsAll(asList("Science fair on Thursday",
                "2024-03-10", "Grade 4 shows its projects in the hall from 9 to 12.")));
        // the stand-in's 16 px image, centred inside, in place of the icon shown meanwhile
        assertTrue(Host.awaitFrames(() -> bitmap(activity.imageView) != null && bitmap(activity.imageView).getWidth() == 16));

        activity.imageView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ServerImageView full = dialog.findViewById(R.id.disImg);
        // Saving before the bitmap exists must insert nothing into the content resolver.
        dialog.findViewById(R.id.saveImg).performClick(); // before the image has loaded: nothing to save yet
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertTrue(Host.awaitFrames(() -> bitmap(full) != null)); // in place of the progress ring
        dialog.findViewById(R.id.saveImg).performClick();
        // The first recorded insert is the saved image: it goes into external media images with a
        // JPEG mime type, and a toast confirms it.
        ShadowContentResolver.InsertStatement saved = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("image/jpeg", saved.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(activity.getString(R.string.save_img), ShadowToast.getTextOfLatestToast());
        // an image view given no url shows the app's icon
        full.showLoading(null, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.ic_launcher, shadowOf(full.getImageView().getDrawable()).getCreatedFromResId());
    }
}
