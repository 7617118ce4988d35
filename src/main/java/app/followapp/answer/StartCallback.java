/*
 * Serves StartActivity as the callback for three separate async results: the messaging token task,
 * the in-app update check, and a Volley request whose successful reply removes the current user's
 * local data. onComplete sends the new token to the server through a RegistrationRequest.
 * onSuccess starts an immediate update when one is available. onResponse and onErrorResponse
 * handle the server reply, dismissing the loading dialog first.
 */
package app.followapp.answer;

import android.content.Context;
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

import com.android.volley.Request;
import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.SignInActivity;
import com.lanmedex.followapp_core.activity.StartActivity;
import com.lanmedex.followapp_core.adapter.AppController;
import com.lanmedex.followapp_core.adapter.AppDatabase;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import org.json.JSONObject;

import session.SessionManager;

public final class StartCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener, com.google.android.gms.tasks.OnCompleteListener, com.google.android.gms.tasks.OnSuccessListener {
                public final StartActivity activity;

                @Override
                public void onComplete(com.google.android.gms.tasks.Task task) {


                    // A failed token task is ignored. On success the token is posted with "RegID"
                    // as the queue tag, a listener that only logs and an error listener that drops
                    // failures.
                    if (task.isSuccessful()) {
                        String token = (String) task.getResult();
                        Log.e("FirebaseMessaging", "token received");

                        String url = "" + ApiUrls.setRegIdUrl;
                        FirebaseFlagHandler listener = FirebaseFlagHandler.logResponse;
                        ContextInfoProvider errorListener = ContextInfoProvider.ignoreErrors;
                        RegistrationRequest request = new RegistrationRequest(activity, Request.Method.POST, url, listener, errorListener, token);
                        AppController.getInstance().addToRequestQueue(request, "RegID");
                    }
                }

    @Override
    public void onSuccess(Object o) {
        final AppUpdateInfo appUpdateInfo = (AppUpdateInfo) o;
        try {
            // Nothing happens unless an update is available and the immediate type is allowed for
            // it.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 19);
            }
        }
        // the update flow could not be started; nothing else to do
        catch (IntentSender.SendIntentException ignored) {}
    }

    @Override
    public void onResponse(final Object response) {
        final String responseText = (String) response;
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        try {
            // A false status leaves all data untouched, with only the dialog dismissed. Any
            // exception in this block shows the generic error snackbar instead; that includes a
            // parse error, or a DAO of another class failing the casts below.
            if (new JSONObject(responseText).getBoolean("status")) {
              activity.deleteChatSql = "DELETE FROM chat ;";
              // The raw SQLite database is reopened if closed, used for the chat delete, then
              // closed again, so later code must reopen it before use.
              if (!activity.database.isOpen()) {
                activity.database = activity.openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);
              }
              activity.database.execSQL(activity.deleteChatSql);
              if (activity.database.isOpen()) {
                activity.database.close();
              }
              AppDatabase.DatabaseProvider databaseProvider = AppDatabase.provider;

              // The casts require the provider to return UserDaoImpl and UserNotificationDaoImpl.
              // The user row and then that user's notifications are deleted by the same session
              // GUID.
              UserDao userDao = databaseProvider.getDatabase(activity).userDao();
              String guid = activity.session.getGuid();
              ((UserDaoImpl) userDao).deleteByGuid(guid);

              UserNotificationDao notificationDao = databaseProvider.getDatabase(activity).notificationDao();
              guid = activity.session.getGuid();
              ((UserNotificationDaoImpl) notificationDao).deleteByUser(guid);
              // The flag is reset before the branch, so both outcomes below share it.
              activity.session.prefs.edit().putBoolean("firstLogInDone", false).apply();
              // The check runs after this user's rows were deleted. With no signed-in user left,
              // all preferences are wiped and SignInActivity is started from the session's
              // context. NEW_TASK lets the start work even when that context is not an activity,
              // and CLEAR_TOP drops activities above an existing instance.
              if (!activity.hasSignedInUser()) {
                SessionManager session = activity.session;
                session.prefs.edit().clear().apply();

                Intent intent = new Intent(session.context, SignInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                session.context.startActivity(intent);
              }
              else {
                // Otherwise only the stored name is blanked and AccountFragment replaces the
                // container's content, keeping this activity open.
                activity.session.prefs.edit().putString("name", "").apply();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();

                transaction.replace(R.id.container_body, new AccountFragment());
                transaction.commit();
              }
            }
        } catch (Exception e) {
            activity.snackbar = Snackbar.make(activity.containerBody, R.string.error, Snackbar.LENGTH_SHORT);
            activity.snackbar.show();
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        Snackbar snackbar;


        if (activity.loadingDialog.isShowing()) {

            activity.loadingDialog.dismiss();
        }


        // Timeouts and connection failures map to the no-network message; server, auth and all
        // other errors map to the generic one, shown in the activity's container.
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

                public StartCallback(StartActivity activity, int kind) {

                    this.activity = activity;
                }
            }
