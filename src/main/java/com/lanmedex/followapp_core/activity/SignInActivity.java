/*
 * Runs the sign-in screen. onCreate first asks the local user DAO whether anyone is already signed
 * in; if so, it forwards to StartActivity and finishes without showing a layout. Otherwise it
 * binds the form with ButterKnife and creates the std_mng.db tables in the background. The bound
 * sign-in button checks the network and both fields, shows a LoadingDialog and queues a POST
 * LoginRequest to ApiUrls.loginUrl, whose outcome goes to two SignInCallback objects built on this
 * activity.
 */
package com.lanmedex.followapp_core.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.adapter.AppController;
import com.lanmedex.followapp_core.adapter.AppDatabase;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import app.followapp.answer.AsyncTaskRunnable;
import app.followapp.answer.LocaleActivity;
import app.followapp.answer.LoginRequest;
import app.followapp.answer.SignInCallback;

import app.followapp.data.ApiUrls;
import app.followapp.data.NetworkDialogHelper;
import app.followapp.data.UserDaoImpl;

import dialog.LoadingDialog;

import app.followapp.listener.FinishOnClickListener;

import session.SessionManager;

public class SignInActivity extends LocaleActivity {
    @BindView(R.id.username)
    public TextInputEditText username;
    @BindView(R.id.password)
    public TextInputEditText password;
    /**
     * Created in onCreate and replaced by a new dialog on each accepted sign-in click, so the
     * setCancelable(false) applied in onCreate does not carry over to the replacement.
     */
    public LoadingDialog progressDialog;
    /**
     * Root view that anchors the snackbar; it is set only on the path that shows the form.
     */
    public View mainView;
    public Snackbar snackbar;
    public Context appContext;
    public SessionManager session;
    @OnClick(R.id.sign_in_button)
    public void onClickSignInButton() {
        if(NetworkDialogHelper.getInstance(this).isNetworkAvailable()) {
            // Only empty fields are rejected; a field holding just spaces passes and is sent as
            // typed.
            if (!username.getText().toString().isEmpty() && !password.getText().toString().isEmpty()) {
                String usernameStr = username.getText().toString();
                String passwordStr = password.getText().toString();
                progressDialog=new LoadingDialog(this,getString(R.string.logging_in));
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // The request gets this activity, the credentials and two SignInCallback
                // instances, with arguments 0 and 1, as its listeners. AppController adds it to a
                // shared request queue under the tag "login".
                LoginRequest loginRequest=new LoginRequest(this,Request.Method.POST, ApiUrls.loginUrl,new SignInCallback(this, 0),new SignInCallback(this, 1),usernameStr,passwordStr);
                AppController.getInstance().addToRequestQueue(loginRequest,"login");

            } else {
                snackbar = Snackbar.make(mainView,
                        R.string.fill_data, Snackbar.LENGTH_SHORT);
                snackbar.show();
            }

        }else {
            // No request is made while offline; the helper shows its dialog instead.
            NetworkDialogHelper.getInstance(this).showNoNetworkDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        session = SessionManager.getInstance(appContext);
         // The cast requires the DAO from AppDatabase to be a UserDaoImpl; otherwise, a
         // ClassCastException is thrown here.
         UserDaoImpl userDao = (UserDaoImpl) AppDatabase.provider.getDatabase(this).userDao();
        if(userDao.countSignedIn()>0) {
            Intent intent = new Intent(SignInActivity.this, StartActivity.class);
            startActivity(intent);
            // finish removes this screen from the back stack, so Back from StartActivity does not
            // return to the login form.
            finish();
        }else {
            setContentView(R.layout.activity_main);
            // Binding must follow setContentView, because the binding looks up username, password
            // and the sign-in button in the inflated layout.
            ButterKnife.bind(this);
            mainView =findViewById(R.id.MainActivity);
            Button signInButton = findViewById(R.id.sign_in_button);

            ImageView logoButton = findViewById(R.id.logo);
            logoButton.setOnClickListener(new FinishOnClickListener(this));
            openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE,null).close();
            progressDialog=new LoadingDialog(this,getString(R.string.please_wait));

            progressDialog.setCancelable(false);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            appContext.openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null).close();
            // openOrCreateDatabase creates the database file if it does not exist yet. This handle
            // stays open and is handed to the background task.
            SQLiteDatabase database = appContext.openOrCreateDatabase("std_mng.db",
                    Context.MODE_PRIVATE, null);
            // Every statement uses CREATE TABLE IF NOT EXISTS, so running them on each launch
            // leaves existing tables and their rows untouched.
            String[] sqlToExecute = new String[]{"CREATE TABLE IF NOT EXISTS user_ ( FullName TEXT, GUID TEXT PRIMARY KEY, Gender TEXT, PREF_SECTION TEXT)",
                    "CREATE TABLE IF NOT EXISTS _absence ( ID INTEGER PRIMARY KEY, Title TEXT, User_ID TEXT, Date TEXT)",
                    "CREATE TABLE IF NOT EXISTS advice ( ID INTEGER PRIMARY KEY, RID TEXT, Title TEXT, Content TEXT, Date TEXT, IMG TEXT)",
                    "CREATE TABLE IF NOT EXISTS _answer ( ID INTEGER PRIMARY KEY, Content TEXT, A_ID TEXT, Q_ID TEXT, User_ID TEXT, isAns TEXT)",
                    "CREATE TABLE IF NOT EXISTS chat ( ID INTEGER PRIMARY KEY, ChatText TEXT, Date TEXT, user TEXT)",
                    "CREATE TABLE IF NOT EXISTS _test ( ID INTEGER PRIMARY KEY, RID TEXT, Title TEXT, User_ID TEXT, Date TEXT)",
                    "CREATE TABLE IF NOT EXISTS _late ( ID INTEGER PRIMARY KEY, Title TEXT, User_ID TEXT, Date TEXT)",
                    "CREATE TABLE IF NOT EXISTS ___mark ( ID INTEGER PRIMARY KEY, RID TEXT, Name TEXT, HMark TEXT, Mark TEXT, User_ID TEXT, Type TEXT)",
                    "CREATE TABLE IF NOT EXISTS _massage ( ID INTEGER PRIMARY KEY , RID TEXT , Title TEXT , Content TEXT , Date TEXT , User_ID TEXT, IMG TEXT )",
                    "CREATE TABLE IF NOT EXISTS news ( ID INTEGER PRIMARY KEY , RID TEXT , Title TEXT , Content TEXT , Date TEXT , IMG TEXT )",
                    "CREATE TABLE IF NOT EXISTS note ( ID INTEGER PRIMARY KEY , RID TEXT , Title TEXT , Date TEXT , IMG TEXT )",
                    "CREATE TABLE IF NOT EXISTS question ( ID INTEGER PRIMARY KEY, QID TEXT, Title TEXT, Date TEXT)",
                    "CREATE TABLE IF NOT EXISTS _quiz ( ID INTEGER PRIMARY KEY, Title TEXT, User_ID TEXT, Date TEXT)" };

            // AsyncTask.execute runs the runnable on a background executor, so the form can appear
            // before the tables exist.
            AsyncTask.execute(new AsyncTaskRunnable(sqlToExecute,database));

        }

    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so the login screen
        // stays in place when the app is reopened.
        moveTaskToBack(true);
    }

}
