/*
 * Handles the outcome of the sign-in request for SignInActivity. A successful reply replaces the
 * stored signed-in user with the first user in its data, records that user in the session and
 * moves on to StartActivity. A false status or unparseable JSON shows the bad-credentials
 * snackbar, and a transport error shows a network or generic error snackbar. Both paths dismiss
 * the progress dialog if it is still showing.
 */
package app.followapp.answer;

import android.content.Intent;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.SignInActivity;
import com.lanmedex.followapp_core.activity.StartActivity;
import com.lanmedex.followapp_core.adapter.AppDatabase;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.followapp.data.UserDao;

import model.User;

public final class SignInCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
                public final SignInActivity activity;

                public SignInCallback(SignInActivity signInActivity, int kind) {

                    this.activity = signInActivity;
                }

                @Override
                public void onResponse(Object response) {
                    String responseText = (String) response;
                    if (activity.progressDialog.isShowing()) {


                        activity.progressDialog.dismiss();
                    }
                    try {
                        JSONObject json = new JSONObject(responseText);

                        if (json.getBoolean("status")) {
                            String data = json.getString("data");
                            Intent intent = new Intent(activity, StartActivity.class);

                            // The data field holds the user list as a JSON string, so it is parsed
                            // a second time. An empty list makes getJSONObject(0) throw, which
                            // lands in the bad-credentials branch.
                            JSONArray users = new JSONArray(data);

                            AppDatabase.DatabaseProvider databaseProvider = AppDatabase.provider;
                            UserDao userDao = databaseProvider.getDatabase(activity).userDao();
                            // The DAO's sign-in state is cleared before the new user is inserted.
                            // The user is built from FullName, GUID and Gender of element 0, with
                            // the remaining fields null or true.
                            userDao.clearSignIn();


                            User user = new User(null, users.getJSONObject(0).getString("FullName"), users.getJSONObject(0).getString("GUID"), users.getJSONObject(0).getString("Gender"), null, true);
                            userDao.insertAll(user);
                            activity.session.setUser(user);

                            // finish removes the sign-in screen, so pressing back does not return
                            // to it.
                            this.activity.startActivity(intent);
                            this.activity.finish();

                        } else {

                            this.activity.snackbar = Snackbar.make(this.activity.mainView, R.string.err_name_pass, Snackbar.LENGTH_SHORT);
                            this.activity.snackbar.show();
                        }
                    } catch (JSONException e) {
                        this.activity.snackbar = Snackbar.make(this.activity.mainView, R.string.err_name_pass, Snackbar.LENGTH_SHORT);
                        this.activity.snackbar.show();

                    }
                }


    @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            Snackbar snackbar;

            // Timeouts and connection failures get the no-network message; server, auth and all
            // other errors get the generic one.
            if ((error instanceof com.android.volley.TimeoutError) || (error instanceof com.android.volley.NoConnectionError) || (error instanceof com.android.volley.NetworkError)) {
                snackbar = Snackbar.make(activity.mainView, R.string.no_net, Snackbar.LENGTH_SHORT);

            } else if ((error instanceof com.android.volley.ServerError) || (error instanceof com.android.volley.AuthFailureError)) {
                snackbar = Snackbar.make(activity.mainView, R.string.error, Snackbar.LENGTH_SHORT);
            } else {
                snackbar = Snackbar.make(activity.mainView, R.string.error, Snackbar.LENGTH_SHORT);
            }
            activity.snackbar = snackbar;
            activity.snackbar.show();
            if (activity.progressDialog.isShowing()) {

                activity.progressDialog.dismiss();
            }

        }


        }
