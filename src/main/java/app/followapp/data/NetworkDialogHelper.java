/*
 * Checks for an active network and shows a dialog offering Wi‑Fi settings when there is none. A
 * single shared instance holds the most recently passed Activity, which both the check and the
 * dialog use. So getInstance must be called with the current Activity before either of them.
 */
package app.followapp.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.lanmedex.alfarabefollowapp.R;

public class NetworkDialogHelper {
    public Activity activity;

    public NetworkDialogHelper(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Creation and the activity swap both happen under the class lock; every call replaces the
     * stored activity, even when the instance already exists.
     */
    public static NetworkDialogHelper getInstance(Activity activity) {
        synchronized (NetworkDialogHelper.class) {
            if (instance == null) {
                instance = new NetworkDialogHelper(activity);
            }
            instance.activity = activity;
            return instance;
        }
    }

    public static volatile NetworkDialogHelper instance;

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the first check fails, so the method returns false instead of
        // dereferencing a null NetworkInfo.
        return (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting());
    }

    public void showNoNetworkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.open_net))
                .setPositiveButton(android.R.string.ok,
                        new WifiSettingsClickListener(this))
                .setNegativeButton(
                        activity.getString(android.R.string.no),
                        DismissClickListener.INSTANCE);

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
