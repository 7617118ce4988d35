package app.followapp.answer;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import app.followapp.data.ApiUrls;
import app.followapp.data.UserDao;
import app.followapp.data.UserDaoImpl;
import app.followapp.data.UserNotificationDao;
import app.followapp.data.UserNotificationDaoImpl;
import app.news.AccountFragment;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.SignInActivity;
import com.lanmedex.followapp_core.activity.StartActivity;
import com.lanmedex.followapp_core.adapter.AppController;
import com.lanmedex.followapp_core.adapter.AppDatabase;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import org.json.JSONObject;

import session.SessionManager;

public final class StartCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener, com.google.android.gms.tasks.OnCompleteListener, com.google.android.gms.tasks.OnSuccessListener {
                public final StartActivity activity;

                @Override
                public void onComplete(com.google.android.gms.tasks.Task task) {
                    StartActivity activity = this.activity;


                    if (task.isSuccessful()) {
                        String str = (String) task.getResult();
                        Log.e("FirebaseMessaging", "token received");

                        String url = "" + ApiUrls.setRegIdUrl;
                        FirebaseFlagHandler listener = FirebaseFlagHandler.logResponse;
                        ContextInfoProvider errorListener = ContextInfoProvider.ignoreErrors;
                        RegistrationRequest request = new RegistrationRequest(activity, 1, url, listener, errorListener, str);
                        AppController.getInstance().addToRequestQueue(request, "RegID");
                    }
                }

    @Override
    public void onSuccess(Object o) {
        final AppUpdateInfo a_2 = (AppUpdateInfo) o;
        final StartActivity activity = this.activity;
        final StartActivity startActivity = activity;
        final AppUpdateInfo a_3 = a_2;
        try {
            if (a_3.updateAvailability() == 2 && a_3.isUpdateTypeAllowed(1)) {
                startActivity.appUpdateManager.startUpdateFlowForResult(a_3, 1, startActivity, 19);
            }
        }
        // the update flow could not be started; nothing else to do
        catch (IntentSender.SendIntentException ex2) {}
    }

    @Override
    public void onResponse(final Object o) {
        final StartActivity activity = this.activity;
        final String obj2 = (String) o;
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        try {
            if (new JSONObject(obj2).getBoolean("status")) {
              activity.deleteChatSql = "DELETE FROM chat ;";
              if (!activity.database.isOpen()) {
                activity.database = activity.openOrCreateDatabase("std_mng.db", 0, null);
              }
              activity.database.execSQL(activity.deleteChatSql);
              if (activity.database.isOpen()) {
                activity.database.close();
              }
              AppDatabase.DatabaseProvider tempInst = AppDatabase.provider;

              UserDao ul = tempInst.getDatabase(activity).userDao();
              String t = activity.session.getGuid();
              ((UserDaoImpl) ul).deleteByGuid(t);

              UserNotificationDao unl = tempInst.getDatabase(activity).notificationDao();
              t = activity.session.getGuid();
              ((UserNotificationDaoImpl) unl).deleteByUser(t);
              activity.session.prefs.edit().putBoolean("firstLogInDone", false).apply();
              if (!activity.hasSignedInUser()) {
                SessionManager s2 = activity.session;
                s2.prefs.edit().clear().apply();

                Intent si = new Intent(s2.context, SignInActivity.class);
                si.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                si.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                s2.context.startActivity(si);
              }
              else {
                activity.session.prefs.edit().putString("name", "").apply();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();

                transaction.replace(R.id.container_body, new AccountFragment());
                transaction.commit();
              }
            }
        } catch (Exception e) {
            activity.snackbar = Snackbar.make(activity.containerBody, R.string.error, Snackbar.LENGTH_SHORT);
            final Snackbar snackbar = activity.snackbar;
            final Snackbar snackbar2 = snackbar;
            snackbar2.show();
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Snackbar snackbar;
        StartActivity activity = this.activity;


        if (activity.loadingDialog.isShowing()) {

            activity.loadingDialog.dismiss();
        }


        if ((volleyError instanceof com.android.volley.TimeoutError) || (volleyError instanceof com.android.volley.NoConnectionError) || (volleyError instanceof com.android.volley.NetworkError)) {
            snackbar = Snackbar.make(activity.containerBody, R.string.no_net, Snackbar.LENGTH_SHORT);
        } else if ((volleyError instanceof com.android.volley.ServerError) || (volleyError instanceof com.android.volley.AuthFailureError)) {
            snackbar = Snackbar.make(activity.containerBody, R.string.error, Snackbar.LENGTH_SHORT);
        } else {
            snackbar = Snackbar.make(activity.containerBody, R.string.error, Snackbar.LENGTH_SHORT);
        }
        activity.snackbar = snackbar;
        snackbar.show();


    }

                public StartCallback(StartActivity activity, int i) {

                    this.activity = activity;
                }
            }
