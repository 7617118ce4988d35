/*
 * Click handler whose behaviour is fixed by kind at construction. Kind 0 opens a themed dialog
 * that loads the activity's image URL into a ServerImageView and wires the dialog's save button to
 * an ImageClickListener that stores that image. Every other kind presses back and then finishes
 * the activity.
 */
package app.followapp.answer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.ContentImageActivity;
import com.lanmedex.followapp_core.ui.ServerImageView;

public final class ContentImageClickListener implements View.OnClickListener {
    public final int kind;
    public final ContentImageActivity activity;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // show the image in a dialog with a save button
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.image_view, null);
                // The builder uses a ContextThemeWrapper so the dialog takes the myDialog style
                // instead of the activity's theme.
                AlertDialog.Builder builder = new AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(activity, R.style.myDialog));
                builder.setView(dialogView);
                ServerImageView imageView = (ServerImageView) dialogView.findViewById(R.id.disImg);
                ImageView saveButton = (ImageView) dialogView.findViewById(R.id.saveImg);
                // The dialog is shown first and the image is requested afterwards. Both views come
                // from the inflated dialog layout, not from the activity.
                builder.create().show();
                imageView.showLoading(activity.imageUrl, 2);
                // Tapping save reads whatever bitmap the view holds at that moment.
                saveButton.setOnClickListener(new ImageClickListener(activity, imageView));
                break;
            }
            // Kind 1 and the default branch run the same two steps.
            case 1:

                activity.onBackPressed();
                activity.finish();
                break;
            default:
                activity.onBackPressed();
                activity.finish();
                break;
        }
    }

    public ContentImageClickListener(ContentImageActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }
}
