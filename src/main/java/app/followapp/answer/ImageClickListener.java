/*
 * Click handler with two modes, chosen by which constructor built it. In the image mode it copies
 * the bitmap shown in a ServerImageView into the device's media store and shows a toast. In the
 * user mode it marks the tapped account as signed in through the user DAO, stores that account in
 * the account fragment's session and starts StartActivity.
 */
package app.followapp.answer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.ContentImageActivity;
import com.lanmedex.followapp_core.activity.StartActivity;
import com.lanmedex.followapp_core.adapter.AppDatabase;
import com.lanmedex.followapp_core.ui.ServerImageView;

import app.followapp.data.UserDao;
import app.followapp.data.UserDaoImpl;
import app.news.AccountFragment;
import app.news.AccountFragmentCallbacks;
import ui.adapter.NotificationAdapter;
import model.User;
import model.UserSummary;

import java.util.Date;

/**
 * kind is fixed by the constructor and decides what owner and target hold. Kind 0 saves an
 * image, and any other kind switches the user.
 */
public final class ImageClickListener implements View.OnClickListener {
    /**
     * Only the constructors set this, to 0 or 1. The switch sends every non-zero value to the user
     * mode.
     */
    public final int kind;
    /**
     * For kind 0 this is the ContentImageActivity; otherwise it is the NotificationAdapter.
     */
    public final Object owner;
    /**
     * For kind 0 this is the ServerImageView to save; otherwise it is the UserSummary to switch
     * to.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // save the shown image to the gallery
                ContentImageActivity activity = (ContentImageActivity) owner;
                ServerImageView imageView = (ServerImageView) target;
                Date date = new Date();
                // Nothing is saved until the view shows the loaded image (a BitmapDrawable).
                if (!(imageView.getImageView().getDrawable() instanceof BitmapDrawable)) break;
                Bitmap bitmap = ((BitmapDrawable) imageView.getImageView().getDrawable()).getBitmap();
                // Inserts the bitmap through the activity's content resolver, with a title built
                // from the current time and the app name as its description.
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                        date.getHours() + 2131820575 + ":" + date.getMinutes(), activity.getString(R.string.app_name));
                // The toast uses the activity's appContext field rather than the activity itself.
                Toast.makeText(activity.appContext, R.string.save_img, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                // switch to the selected user and restart the app
                NotificationAdapter adapter = (NotificationAdapter) owner;
                User user = (UserSummary) target;
                // The casts throw ClassCastException unless the adapter's clickListener is an
                // AccountFragmentCallbacks.
                AccountFragment fragment = ((AccountFragmentCallbacks) adapter.clickListener).fragment;
                AppDatabase.DatabaseProvider databaseProvider = AppDatabase.provider;
                ((UserDaoImpl) databaseProvider.getDatabase(fragment.getActivity()).userDao()).clearSignIn();
                UserDao userDao = databaseProvider.getDatabase(fragment.getActivity()).userDao();
                String userId = user.guid;
                ((UserDaoImpl) userDao).setSignedIn(userId);
                // The session is updated before StartActivity is launched, so the new screen
                // starts after the session already holds this user.
                fragment.session.setUser(user);
                fragment.startActivity(new Intent(fragment.getActivity(), StartActivity.class));
                break;
            }
        }
    }

    public ImageClickListener(ContentImageActivity activity, ServerImageView imageView) {
        super();
        this.kind = 0;
        this.owner = activity;
        this.target = imageView;
    }

    public ImageClickListener(NotificationAdapter adapter, UserSummary user) {
        super();
        this.kind = 1;
        this.owner = adapter;
        this.target = user;
    }
}
