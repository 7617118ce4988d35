package app.followapp.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.lanmedex.alfarabefollowapp.R;

public class NetworkDialogHelper {
    public Activity gActivity;

    public NetworkDialogHelper(Activity activity) {
        super();
        gActivity = activity;
    }

    public static NetworkDialogHelper getInstance(Activity activity) {
        synchronized (NetworkDialogHelper.class) {
            if (instance == null) {
                instance = new NetworkDialogHelper(activity);
            }
            instance.gActivity = activity;
            return instance;
        }
    }

    public static volatile NetworkDialogHelper instance;

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) gActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting());
    }

    public void showNoNetworkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(gActivity)
                .setTitle(gActivity.getString(R.string.open_net))
                .setPositiveButton(android.R.string.ok,
                        new WifiSettingsClickListener(this))
                .setNegativeButton(
                        gActivity.getString(android.R.string.no),
                        DismissClickListener.INSTANCE);

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
