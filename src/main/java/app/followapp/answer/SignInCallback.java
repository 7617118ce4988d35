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
import app.followapp.data.UserDaoImpl;

import model.User;

public final class SignInCallback implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
                public final SignInActivity activity;

                public SignInCallback(SignInActivity signInActivity, int i) {

                    this.activity = signInActivity;
                }

                @Override
                public void onResponse(Object o) {
                    SignInActivity signInActivity = this.activity;
                    String str = (String) o;
                    if (signInActivity.progressDialog.isShowing()) {


                        signInActivity.progressDialog.dismiss();
                    }
                    try {
                        JSONObject jSONObject = new JSONObject(str);

                        if (jSONObject.getBoolean("status")) {
                            String string2 = jSONObject.getString("data");
                            signInActivity = this.activity;
                            Intent intent = new Intent(signInActivity, StartActivity.class);

                            JSONArray util = new JSONArray(string2);

                            AppDatabase.DatabaseProvider tempInst = AppDatabase.provider;
                            UserDaoImpl e = (UserDaoImpl) tempInst.getDatabase(signInActivity).userDao();
                            e.clearSignIn();


                            User tempObject = new User(null, util.getJSONObject(0).getString("FullName"), util.getJSONObject(0).getString("GUID"), util.getJSONObject(0).getString("Gender"), null, true);
                            UserDao transform1 = tempInst.getDatabase(signInActivity).userDao();
                            User[] tempArray = new User[]{tempObject};
                            ((UserDaoImpl) transform1).insertAll(tempArray);
                            signInActivity.session.setUser(tempObject);

                            this.activity.startActivity(intent);
                            this.activity.finish();

                        } else {

                            this.activity.snackbar = Snackbar.make(this.activity.mainView, R.string.err_name_pass, Snackbar.LENGTH_SHORT);
                            this.activity.snackbar.show();
                        }
                    } catch (JSONException e2) {
                        this.activity.snackbar = Snackbar.make(this.activity.mainView, R.string.err_name_pass, Snackbar.LENGTH_SHORT);
                        this.activity.snackbar.show();

                    }
                }


    @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            Snackbar snackbar;
            SignInActivity signInActivity = this.activity;

            if ((error instanceof com.android.volley.TimeoutError) || (error instanceof com.android.volley.NoConnectionError) || (error instanceof com.android.volley.NetworkError)) {
                snackbar = Snackbar.make(signInActivity.mainView, R.string.no_net, Snackbar.LENGTH_SHORT);

            } else if ((error instanceof com.android.volley.ServerError) || (error instanceof com.android.volley.AuthFailureError)) {
                snackbar = Snackbar.make(signInActivity.mainView, R.string.error, Snackbar.LENGTH_SHORT);
            } else {
                snackbar = Snackbar.make(signInActivity.mainView, R.string.error, Snackbar.LENGTH_SHORT);
            }
            signInActivity.snackbar = snackbar;
            signInActivity.snackbar.show();
            if (signInActivity.progressDialog.isShowing()) {

                signInActivity.progressDialog.dismiss();
            }

        }


        }
