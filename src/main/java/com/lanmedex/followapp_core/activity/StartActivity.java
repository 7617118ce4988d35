/*
 * Serves as the app's main screen: it checks that an account is signed in, reads which page a
 * launch intent or push notification asks for, and shows that page as a fragment inside the drawer
 * layout. A pending page travels through the static pendingPage and pendingAccountId fields.
 * onCreate copies them, switches the signed-in account to the target one, loads that user into
 * SessionManager, clears that page's stored notifications and then resets both fields. The drawer
 * menu then shows per-type unread counts read with direct Room queries, and selecting a menu item
 * clears the matching notification types. Options menu actions open about, school, language and
 * account screens, or post a registration request through Volley.
 */
package com.lanmedex.followapp_core.activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.followapp.answer.DaoProvider;
import app.followapp.answer.InstallStateListener;
import app.followapp.answer.LocaleActivity;
import app.followapp.answer.StartCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.news.AccountFragment;
import app.news.AdviceFragment;
import app.news.AttendeeFragment;
import app.news.MassageFragment;
import app.news.NewsFragment;
import app.news.NoteFragment;
import app.news.TestTabsFragment;
import app.news.VotingFragment;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.adapter.AppController;
import com.lanmedex.followapp_core.adapter.AppDatabase;
import com.lanmedex.followapp_core.fcm.ServiceFirebaseMessaging;
import com.lanmedex.followapp_core.fragment.ChatFragment;
import com.lanmedex.followapp_core.fragment.bottomFragment.LanguageFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import app.followapp.data.ApiUrls;
import app.followapp.data.NetworkDialogHelper;
import app.followapp.data.UserDaoImpl;
import app.followapp.data.UserNotificationDao;
import app.followapp.data.UserNotificationDaoImpl;

import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import listener.NavigationClickListener;

import model.User;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import session.SessionManager;

/**
 * Every page change is a fragment replace inside container_body, and most paths also set the
 * toolbar title to match.
 */
public class StartActivity extends LocaleActivity {
    /**
     * Page requested by a notification or intent, using the same 0–9 numbering as UserNotification
     * types. A value of -1 means nothing is pending. The field is static, so it is shared by every
     * instance of this activity, and onCreate resets it once it has used it.
     */
    public static int pendingPage = -1;
    /**
     * GUID of the account the pending page belongs to. It is reset along with pendingPage after
     * use, and it can be null when the launch intent has no ACCOUNT_ID extra.
     */
    public static String pendingAccountId = "";

    public Toolbar toolbar;
    public LoadingDialog loadingDialog;
    public DrawerLayout drawerLayout;
    public FrameLayout containerBody;
    public TextView usernameText;
    /**
     * Opened in onCreate and closed in onDestroy, so onDestroy needs onCreate to have got that
     * far.
     */
    public SQLiteDatabase database;
    public String deleteChatSql;
    /**
     * Put into the saved state under stateKey by onSaveInstanceState.
     */
    public int savedSelection;
    public Context appContext;
    public AppUpdateManager appUpdateManager;
    /**
     * The same instance must be passed to unregisterListener in onDestroy, so it is kept here
     * instead of being made inline.
     */
    public InstallStateListener installListener;
    public Snackbar snackbar;
    public SessionManager session;
    public NavigationView navigationView;
    /**
     * Checked before the sign-up request so that an offline device gets a snackbar and dialog
     * instead of a failing request.
     */
    public NetworkDialogHelper connectivity;
    public String stateKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        appContext = getApplicationContext();

        UserDaoImpl userDao = ((UserDaoImpl) AppDatabase.provider.getDatabase(this).userDao());

        // This starts SignInActivity but does not finish this one. The rest of onCreate still
        // runs, and the hasSignedInUser check further down then shows AccountFragment.
        if (userDao.countSignedIn() == 0) {
            Intent intent = new Intent(StartActivity.this, SignInActivity.class);
            startActivity(intent);
        }

        // Any failure while reading the extras is swallowed so the screen still opens. If
        // "Account" parsing throws, pendingPage may already hold the new value while
        // pendingAccountId keeps its old one.
        try {
            if (getIntent().getExtras() != null) {

                Bundle extras = getIntent().getExtras();

                // Notification launches carry a JSON string under "m". For example,
                // {"Intent":7,"Account":"x"} gives pendingPage 7 and pendingAccountId "x". Without
                // "Account", the GUID of the currently signed-in user is used.
                if (extras.get("m") != null) {

                    JSONObject message = new JSONObject(extras.getString("m"));
                    pendingPage = message.getInt("Intent");
                    if (message.has("Account"))
                        pendingAccountId = message.getString("Account");
                    else
                        pendingAccountId = ((UserDaoImpl) AppDatabase.provider.getDatabase(getApplicationContext()).userDao()).getSignedInUser().guid;
                } else {
                    // Other launches use plain extras. A missing TOKEN_NUM gives -1, which means
                    // no page, and a missing ACCOUNT_ID gives null.
                    pendingPage = getIntent().getIntExtra("TOKEN_NUM", -1);
                    pendingAccountId = getIntent().getStringExtra("ACCOUNT_ID");
                }
            }
        } catch (Exception ignored) {
        }

        // Must come before every findViewById call below, which would otherwise return null.
        setContentView(R.layout.activity_start);

        // the Play app-update manager
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // The update check is asynchronous. On success the result goes to StartCallback with code
        // 3, after the rest of onCreate has run.
        Task updateTask = appUpdateManager.getAppUpdateInfo();
        updateTask.addOnSuccessListener(new StartCallback(this, 3));

        // Listener for the InstallState
        appUpdateManager.registerListener(installListener = new InstallStateListener(this));


        // SessionManager is a process-wide instance. Its GUID feeds every notification query and
        // delete below.
        session = SessionManager.getInstance(appContext);
        connectivity = NetworkDialogHelper.getInstance(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // setNavigationBarColor and setStatusBarColor exist only from API 21, which is
            // Lollipop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_bar_color));
                getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
            }
            // setSupportActionBar was just called with a non-null toolbar, so getSupportActionBar
            // is not null here.
            getSupportActionBar().setElevation(8);
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.nav_drawer);
        if (toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.setNavigationIcon(R.mipmap.ic_drawer);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        }

        // request the messaging token
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance();
        }
        // Token retrieval is asynchronous, and its completion is delivered to StartCallback with
        // code 2.
        Task tokenResult = messaging.getToken();
        tokenResult.addOnCompleteListener(new StartCallback(this, 2));

        // There are three paths: a signed-in user with a pending page, a signed-in user without
        // one (news), and no signed-in user (account screen).
        if (hasSignedInUser()) {
            if (pendingPage != -1) {

                // The values are copied to locals because both static fields are reset further
                // down, before the fragment is chosen.
                int itemId = pendingPage;
                String accountId = pendingAccountId;

                ((UserDaoImpl) AppDatabase.provider.getDatabase(this).userDao()).clearSignIn();
                ((UserDaoImpl) AppDatabase.provider.getDatabase(this).userDao()).setSignedIn(accountId);

                // load the signed-in user with this GUID
                UserDaoImpl signedInDao = (UserDaoImpl) AppDatabase.provider.getDatabase(this).userDao();
                // Looks up the target account after its sign-in flag has been set. A null
                // accountId is bound as NULL, and GUID=NULL never matches in SQL, so the user
                // becomes null.
                RoomSQLiteQuery userQuery = RoomSQLiteQuery.acquire("SELECT * FROM User WHERE isSignIn = 1 AND GUID=?", 1);
                if (accountId == null) {
                    userQuery.bindNull(1);
                } else {
                    userQuery.bindString(1, accountId);
                }
                signedInDao.__db.assertNotSuspendingTransaction();
                Cursor userCursor = DBUtil.query(signedInDao.__db, userQuery, false, null);
                User user;
                try {
                    // getColumnIndexOrThrow throws if the User table lacks a column. A schema
                    // rename therefore fails here rather than giving silent nulls.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(userCursor, "Id");
                    int fullNameIndex = CursorUtil.getColumnIndexOrThrow(userCursor, "FullName");
                    int guidIndex = CursorUtil.getColumnIndexOrThrow(userCursor, "GUID");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(userCursor, "Gender");
                    int sectionIndex = CursorUtil.getColumnIndexOrThrow(userCursor, "Section");
                    int signInIndex = CursorUtil.getColumnIndexOrThrow(userCursor, "isSignIn");
                    // Only the first matching row is read. No row leaves user as null, and that
                    // null is what goes to session.setUser.
                    if (userCursor.moveToFirst()) {
                        Integer id = userCursor.isNull(idIndex) ? null : Integer.valueOf(userCursor.getInt(idIndex));
                        String fullName = userCursor.getString(fullNameIndex);
                        String guid = userCursor.getString(guidIndex);
                        String gender = userCursor.getString(genderIndex);
                        String section = userCursor.getString(sectionIndex);
                        Integer signIn = userCursor.isNull(signInIndex) ? null : Integer.valueOf(userCursor.getInt(signInIndex));
                        // Keeps SQL NULL as null; otherwise 0 maps to false and any other integer
                        // maps to true.
                        Boolean isSignIn = signIn == null ? null : Boolean.valueOf(signIn.intValue() != 0);
                        user = new User(id, fullName, guid, gender, section, isSignIn);
                    } else {
                        user = null;
                    }
                } finally {
                    // Runs even when reading a column throws, so the cursor is always closed and
                    // the query always goes back to Room's pool.
                    userCursor.close();
                    userQuery.release();
                }
                session.setUser(user);


                // Opening the screen from a notification counts all pushed messages as seen.
                ServiceFirebaseMessaging.unreadCount = 0;

                // Reset so that recreating the activity, for example on rotation, does not replay
                // the same notification page.
                pendingPage = -1;
                pendingAccountId = "";
                // update the main content by replacing fragments
                Fragment fragment = null;
                String title = getString(R.string.app_name);
                // Each case picks a fragment and a title and deletes stored notifications of the
                // same type. For example, itemId 3 opens AttendeeFragment on tab 3 and deletes
                // type "3". Any unknown value, 0 included, opens NewsFragment and deletes type
                // "0".
                switch (itemId) {
                    case 1: {
                        fragment = new AdviceFragment();
                        DaoProvider.openDao(StartActivity.this, AppDatabase.provider).deleteNotification(session.getGuid(), "1");
                        title = getString(R.string.nav_item_family);
                        break;
                    }
                    case 2: {
                        fragment = new AttendeeFragment();
                        DaoProvider.openDao(StartActivity.this, AppDatabase.provider).deleteNotification(session.getGuid(), "2");

                        // A static field read by AttendeeFragment to choose its opening tab. The
                        // drawer listener sets it back to -1.
                        AttendeeFragment.selectedTab =2;
                        title = getString(R.string.nav_item_attendee);
                        break;
                    }
                    case 3: {
                        fragment = new AttendeeFragment();
                        DaoProvider.openDao(StartActivity.this, AppDatabase.provider).deleteNotification(session.getGuid(), "3");

                        AttendeeFragment.selectedTab =3;
                        title = getString(R.string.nav_item_attendee);
                        break;
                    }
                    case 4: {
                        fragment = new TestTabsFragment();
                        DaoProvider.openDao(StartActivity.this, AppDatabase.provider).deleteNotification(session.getGuid(), "4");
                        // Same mechanism as AttendeeFragment.selectedTab: types 4 and 5 share the
                        // quiz page and differ only by tab.
                        TestTabsFragment.selectedTab = 4;
                        title = getString(R.string.nav_item_quiz);
                        break;
                    }
                    case 5: {
                        fragment = new TestTabsFragment();
                        DaoProvider.openDao(StartActivity.this, AppDatabase.provider).deleteNotification(session.getGuid(), "5");

                        TestTabsFragment.selectedTab = 5;
                        title = getString(R.string.nav_item_quiz);
                        break;
                    }
                    case 6: {
                        fragment = new NoteFragment();
                        DaoProvider.openDao(StartActivity.this, AppDatabase.provider).deleteNotification(session.getGuid(), "6");

                        title = getString(R.string.nav_item_note);
                        break;
                    }
                    case 7: {
                        fragment = new MassageFragment();
                        DaoProvider.openDao(StartActivity.this, AppDatabase.provider).deleteNotification(session.getGuid(), "7");

                        title = getString(R.string.nav_item_massage);
                        break;
                    }
                    case 8: {
                        fragment = new VotingFragment();
                        DaoProvider.openDao(StartActivity.this, AppDatabase.provider).deleteNotification(session.getGuid(), "8");

                        title = getString(R.string.nav_item_vote);
                        break;
                    }
                    case 9: {
                        fragment = new ChatFragment();
                        DaoProvider.openDao(StartActivity.this, AppDatabase.provider).deleteNotification(session.getGuid(), "9");

                        title = getString(R.string.nav_item_chat);
                        break;
                    }
                    default: {
                        fragment = new NewsFragment();
                        DaoProvider.openDao(StartActivity.this, AppDatabase.provider).deleteNotification(session.getGuid(), "0");

                        title = getString(R.string.nav_item_home);
                        break;
                    }
                }


                // Counted again after the sign-in flags were changed. If no account ended up
                // signed in, the chosen page is replaced by the account list, but the title set
                // below stays the one chosen by the switch.
                int countSignIn = ((UserDaoImpl) AppDatabase.provider.getDatabase(this).userDao()).countSignedIn();
                if (countSignIn == 0) {
                    Toast.makeText(appContext, R.string.select_account, Toast.LENGTH_SHORT).show();

                    drawerLayout.closeDrawers();

                    fragment = new AccountFragment();
                }

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes whatever fragment was in container_body. The commit runs
                // asynchronously, after onCreate returns.
                fragmentTransaction.replace(R.id.container_body, fragment);
                fragmentTransaction.commit();

                getSupportActionBar().setTitle(title);


            } else {

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // No pending page, so the home page opens by default.
                fragmentTransaction.replace(R.id.container_body, new NewsFragment());
                fragmentTransaction.commit();

                ServiceFirebaseMessaging.unreadCount = 0;

            }
        } else {

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Without a signed-in user, only the account screen is shown.
            fragmentTransaction.replace(R.id.container_body, new AccountFragment());
            fragmentTransaction.commit();

        }

        navigationView =  (NavigationView) findViewById(R.id.nav_view);


        final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        // A null parent means the header gets no parent layout params; the lint warning about this
        // is suppressed. The header is attached through addHeaderView instead.
        @SuppressLint("InflateParams") View header =
                LayoutInflater.from(this).inflate(R.layout.drawer_header, null);
        navigationView.addHeaderView(header);

        usernameText = (TextView) header.findViewById(R.id.username_nav);

        TextView school =  header.findViewById(R.id.school_name);

        // A stored gender of "1" selects the file_name prefix; any other value, or a missing one
        // (default "0"), selects file_girl.
        if (session.prefs.getString("gender", "0").equals("1"))
            usernameText.setText(getString(R.string.file_name) + " " + session.getFullName());
        else
            usernameText.setText(getString(R.string.file_girl) + " " + session.getFullName());

        // The name is rewritten on every slide, so an account switch made after onCreate shows up
        // the next time the drawer is dragged open.
        DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (session.prefs.getString("gender", "0").equals("1"))
                    usernameText.setText(getString(R.string.file_name) + " " + session.getFullName());
                else
                    usernameText.setText(getString(R.string.file_girl) + " " + session.getFullName());
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        };
        drawerLayout.addDrawerListener(drawerListener);

        // toolbar title text appearance
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is looked up again and used without a null check, so this line needs
        // R.id.toolbar to be in the layout.
        toolbar.setTitleTextAppearance(this, R.style.AppTheme);

        // Non-cancelable, so the user cannot dismiss it while the sign-up request is running. This
        // method only shows it, in the action_signup branch.
        loadingDialog = new LoadingDialog(this, getString(R.string.logging_out));
        loadingDialog.setCancelable(false);

        setSupportActionBar(toolbar);

        // A private database opened next to the Room one, held open for this activity's lifetime
        // and closed in onDestroy.
        database = openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);

        //Parent View Group
        containerBody = (FrameLayout) findViewById(R.id.container_body);

        // Drawer selections use the same type numbering as the notification switch above. Here,
        // though, attendance and quiz clear both of their types at once.
        navigationView.
                setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                    // Kept on the listener object across selections. Each selection overwrites
                    // both before they are used.
                    public Fragment fragment = null;
                    public String title = getString(R.string.app_name);

                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Stays "0" for the default branch, so choosing home clears type 0
                        // notifications.
                        String type = "0";
                        switch (menuItem.getItemId()) {
                            case R.id.nav_family: fragment = new AdviceFragment(); type = "1"; title = getString(R.string.nav_item_family); break;
                            case R.id.nav_attendee: fragment = new AttendeeFragment(); type = "2"; title = getString(R.string.nav_item_attendee); break;
                            case R.id.nav_quiz: fragment = new TestTabsFragment(); type = "4"; title = getString(R.string.nav_item_quiz); break;
                            case R.id.nav_note: fragment = new NoteFragment(); type = "6"; title = getString(R.string.nav_item_note); break;
                            case R.id.nav_massage: fragment = new MassageFragment(); type = "7"; title = getString(R.string.nav_item_massage); break;
                            case R.id.nav_vote: fragment = new VotingFragment(); type = "8"; title = getString(R.string.nav_item_vote); break;
                            case R.id.nav_chat: fragment = new ChatFragment(); type = "9"; title = getString(R.string.nav_item_chat); break;
                            default: fragment = new NewsFragment(); title = getString(R.string.nav_item_home); break;
                        }
                        UserNotificationDao dao = DaoProvider.openDao(StartActivity.this, AppDatabase.provider);
                        dao.deleteNotification(session.getGuid(), type);
                        // attendance and tests hold two notification types each
                        if (type.equals("2") || type.equals("4")) dao.deleteNotification(session.getGuid(), String.valueOf(Integer.parseInt(type) + 1));
                        AttendeeFragment.selectedTab = TestTabsFragment.selectedTab = -1; // a drawer choice opens the first tab, not a past notification's
                        // Not added to the back stack, so drawer navigation leaves no history
                        // entries.
                        getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commit();
                        getSupportActionBar().setTitle(title);
                        drawerLayout.closeDrawers();
                        return true;
                    }
                });

        if (savedInstanceState != null) {
            savedInstanceState.getInt(stateKey, 0);
        }

        // unread notification counts per type for the drawer menu
        UserNotificationDao notificationDao = AppDatabase.provider.getDatabase(this).notificationDao();
        String homeGuid = session.getGuid();
        UserNotificationDaoImpl notificationDaoImpl = (UserNotificationDaoImpl) notificationDao;
        // Counts unread rows of type 0 (home) for the current account. Each block below runs the
        // same query for one of types 1–9. A null GUID binds NULL and matches nothing, so the
        // count is 0.
        RoomSQLiteQuery homeQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) AS NotifyCount FROM UserNotification WHERE UserId=? AND NotificationType=0", 1);
        if (homeGuid == null) {
            homeQuery.bindNull(1);
        } else {
            homeQuery.bindString(1, homeGuid);
        }
        notificationDaoImpl.__db.assertNotSuspendingTransaction();
        Cursor homeCursor = DBUtil.query(notificationDaoImpl.__db, homeQuery, false, null);
        int homeNo;
        try {
            // COUNT(*) always returns exactly one row, and the value is read by column index. The
            // NotifyCount alias therefore has no effect, and the else branch is only a fallback.
            if (homeCursor.moveToFirst()) {
                homeNo = homeCursor.getInt(0);
            } else {
                homeNo = 0;
            }
        } finally {
            homeCursor.close();
            homeQuery.release();
        }

        String familyGuid = session.getGuid();
        RoomSQLiteQuery familyQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=1", 1);
        if (familyGuid == null) {
            familyQuery.bindNull(1);
        } else {
            familyQuery.bindString(1, familyGuid);
        }
        notificationDaoImpl.__db.assertNotSuspendingTransaction();
        Cursor familyCursor = DBUtil.query(notificationDaoImpl.__db, familyQuery, false, null);
        int familyNo;
        try {
            if (familyCursor.moveToFirst()) {
                familyNo = familyCursor.getInt(0);
            } else {
                familyNo = 0;
            }
        } finally {
            familyCursor.close();
            familyQuery.release();
        }

        String lateGuid = session.getGuid();
        // Type 2 (lateNo) and type 3 (absenceNo) are added together later into the single attendee
        // badge.
        RoomSQLiteQuery lateQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=2", 1);
        if (lateGuid == null) {
            lateQuery.bindNull(1);
        } else {
            lateQuery.bindString(1, lateGuid);
        }
        notificationDaoImpl.__db.assertNotSuspendingTransaction();
        Cursor lateCursor = DBUtil.query(notificationDaoImpl.__db, lateQuery, false, null);
        int lateNo;
        try {
            if (lateCursor.moveToFirst()) {
                lateNo = lateCursor.getInt(0);
            } else {
                lateNo = 0;
            }
        } finally {
            lateCursor.close();
            lateQuery.release();
        }

        String absenceGuid = session.getGuid();
        RoomSQLiteQuery absenceQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=3", 1);
        if (absenceGuid == null) {
            absenceQuery.bindNull(1);
        } else {
            absenceQuery.bindString(1, absenceGuid);
        }
        notificationDaoImpl.__db.assertNotSuspendingTransaction();
        Cursor absenceCursor = DBUtil.query(notificationDaoImpl.__db, absenceQuery, false, null);
        int absenceNo;
        try {
            if (absenceCursor.moveToFirst()) {
                absenceNo = absenceCursor.getInt(0);
            } else {
                absenceNo = 0;
            }
        } finally {
            absenceCursor.close();
            absenceQuery.release();
        }

        String examGuid = session.getGuid();
        // Type 4 (examNo) and type 5 (quizNo) are added together later into the single quiz badge.
        RoomSQLiteQuery examQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=4", 1);
        if (examGuid == null) {
            examQuery.bindNull(1);
        } else {
            examQuery.bindString(1, examGuid);
        }
        notificationDaoImpl.__db.assertNotSuspendingTransaction();
        Cursor examCursor = DBUtil.query(notificationDaoImpl.__db, examQuery, false, null);
        int examNo;
        try {
            if (examCursor.moveToFirst()) {
                examNo = examCursor.getInt(0);
            } else {
                examNo = 0;
            }
        } finally {
            examCursor.close();
            examQuery.release();
        }

        String quizGuid = session.getGuid();
        RoomSQLiteQuery quizQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=5", 1);
        if (quizGuid == null) {
            quizQuery.bindNull(1);
        } else {
            quizQuery.bindString(1, quizGuid);
        }
        notificationDaoImpl.__db.assertNotSuspendingTransaction();
        Cursor quizCursor = DBUtil.query(notificationDaoImpl.__db, quizQuery, false, null);
        int quizNo;
        try {
            if (quizCursor.moveToFirst()) {
                quizNo = quizCursor.getInt(0);
            } else {
                quizNo = 0;
            }
        } finally {
            quizCursor.close();
            quizQuery.release();
        }

        String noteGuid = session.getGuid();
        RoomSQLiteQuery noteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=6", 1);
        if (noteGuid == null) {
            noteQuery.bindNull(1);
        } else {
            noteQuery.bindString(1, noteGuid);
        }
        notificationDaoImpl.__db.assertNotSuspendingTransaction();
        Cursor noteCursor = DBUtil.query(notificationDaoImpl.__db, noteQuery, false, null);
        int noteNo;
        try {
            if (noteCursor.moveToFirst()) {
                noteNo = noteCursor.getInt(0);
            } else {
                noteNo = 0;
            }
        } finally {
            noteCursor.close();
            noteQuery.release();
        }

        String massageGuid = session.getGuid();
        RoomSQLiteQuery massageQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=7", 1);
        if (massageGuid == null) {
            massageQuery.bindNull(1);
        } else {
            massageQuery.bindString(1, massageGuid);
        }
        notificationDaoImpl.__db.assertNotSuspendingTransaction();
        Cursor massageCursor = DBUtil.query(notificationDaoImpl.__db, massageQuery, false, null);
        int massageNo;
        try {
            if (massageCursor.moveToFirst()) {
                massageNo = massageCursor.getInt(0);
            } else {
                massageNo = 0;
            }
        } finally {
            massageCursor.close();
            massageQuery.release();
        }

        String voteGuid = session.getGuid();
        RoomSQLiteQuery voteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=8", 1);
        if (voteGuid == null) {
            voteQuery.bindNull(1);
        } else {
            voteQuery.bindString(1, voteGuid);
        }
        notificationDaoImpl.__db.assertNotSuspendingTransaction();
        Cursor voteCursor = DBUtil.query(notificationDaoImpl.__db, voteQuery, false, null);
        int voteNo;
        try {
            if (voteCursor.moveToFirst()) {
                voteNo = voteCursor.getInt(0);
            } else {
                voteNo = 0;
            }
        } finally {
            voteCursor.close();
            voteQuery.release();
        }

        String chatGuid = session.getGuid();
        RoomSQLiteQuery chatQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=9", 1);
        if (chatGuid == null) {
            chatQuery.bindNull(1);
        } else {
            chatQuery.bindString(1, chatGuid);
        }
        notificationDaoImpl.__db.assertNotSuspendingTransaction();
        Cursor chatCursor = DBUtil.query(notificationDaoImpl.__db, chatQuery, false, null);
        int chatNo;
        try {
            if (chatCursor.moveToFirst()) {
                chatNo = chatCursor.getInt(0);
            } else {
                chatNo = 0;
            }
        } finally {
            chatCursor.close();
            chatQuery.release();
        }

        // Visits only top-level menu items and matches titles by exact string. A count of 0 leaves
        // a title unchanged. For example, lateNo 2 and absenceNo 1 turn the attendee item into
        // "<attendee title> ( 3 )". Since this runs only in onCreate, the badges do not update
        // while the screen stays open.
        Menu menuNav = navigationView.getMenu();
        int i = 0;
        while (i < menuNav.size()) {
            MenuItem menuItem = menuNav.getItem(i);

            if (homeNo > 0 && menuItem.getTitle().equals(getString(R.string.nav_item_home))) {

                menuItem.setTitle(getString(R.string.nav_item_home) + " ( " + homeNo + " )");
            }
            if (familyNo > 0 && menuItem.getTitle().equals(getString(R.string.nav_item_family))) {

                menuItem.setTitle(getString(R.string.nav_item_family) + " ( " + familyNo + " )");
            }
            if (noteNo > 0 && menuItem.getTitle().equals(getString(R.string.nav_item_note))) {

                menuItem.setTitle(getString(R.string.nav_item_note) + " ( " + noteNo + " )");
            }
            if (((absenceNo > 0 || lateNo > 0)) && menuItem.getTitle().equals(getString(R.string.nav_item_attendee))) {

                menuItem.setTitle(getString(R.string.nav_item_attendee) + " ( " + (lateNo + absenceNo) + " )");
            }
            if ((quizNo > 0 || examNo > 0) && menuItem.getTitle().equals(getString(R.string.nav_item_quiz))) {

                menuItem.setTitle(getString(R.string.nav_item_quiz) + " ( " + (examNo + quizNo) + " )");
            }
            if (massageNo > 0 && menuItem.getTitle().equals(getString(R.string.nav_item_massage))) {

                menuItem.setTitle(getString(R.string.nav_item_massage) + " ( " + massageNo + " )");
            }
            if (voteNo > 0 && menuItem.getTitle().equals(getString(R.string.nav_item_vote))) {

                menuItem.setTitle(getString(R.string.nav_item_vote) + " ( " + voteNo + " )");

            }
            if (chatNo > 0 && menuItem.getTitle().equals(getString(R.string.nav_item_chat))) {

                menuItem.setTitle(getString(R.string.nav_item_chat) + " ( " + chatNo + " )");

            }
            i++;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt(stateKey, savedSelection);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.action_developer:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                return true;

            case R.id.action_about:

                // For one fixed package name, the SchoolActivity next to this class is used. Other
                // packages look up their own .activity.SchoolActivity by reflection.
                if (getPackageName().equals("com.lanmedex.followapp")){
                    intent = new Intent(StartActivity.this, SchoolActivity.class);
                }
                else {
                    try {
                        Class<?> schoolActivityClass = Class.forName(getPackageName() + ".activity.SchoolActivity");
                        intent = new Intent(StartActivity.this, schoolActivityClass);

                    } catch (ClassNotFoundException e) {
                        // If the class is missing, the menu item is hidden and intent stays null,
                        // so nothing is started.
                        item.setVisible(false);
                    }
                }
                if (intent != null)
                    startActivity(intent);

                return true;

            case R.id.action_settings: {

                // Shown as a titleless dialog fragment with the bottom-sheet style. It is added
                // with a tag rather than placed in container_body, so the current page stays
                // underneath.
                androidx.fragment.app.DialogFragment languageFragment = new LanguageFragment();
                // dialog style and theme
                languageFragment.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogFragment);

                androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(languageFragment, "LanguageFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                return true;
            }

            case R.id.action_account: {
                final FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                // Goes on the back stack, unlike drawer navigation. The title is set directly
                // because AccountFragment is not part of the drawer switch.
                fragmentTransaction.replace(R.id.container_body, new AccountFragment());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

                getSupportActionBar().setTitle(R.string.account);

                return true;
            }

            case R.id.action_signup:

                // Offline devices get the snackbar and dialog below instead of a request.
                if (connectivity.isNetworkAvailable()) {
                    if (!loadingDialog.isShowing())
                        loadingDialog.show();

                    String url = "" + ApiUrls.setRegIdUrl;
                    // Volley posts to setRegIdUrl and sends the response to StartCallback code 0
                    // or the error to StartCallback code 1. Those handlers are separate from this
                    // method.
                    StringRequest apiStringRequest = new StringRequest(Request.Method.POST, url, new StartCallback(StartActivity.this , 0), new StartCallback(StartActivity.this , 1))

                    {
                        @Override
                        public Map<String, String> getParams() {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("GUID",session.getGuid());
                            // Sends RegID "0" together with the current account's GUID.
                            params.put("RegID","0");
                            return params;
                        }
                    };

                    // Adding request to the request queue
                    AppController.getInstance().addToRequestQueue(apiStringRequest, "TAG");
                } else {
                    // The snackbar is attached to containerBody, so this branch relies on onCreate
                    // having found that view.
                    snackbar = Snackbar.make(containerBody, R.string.no_net, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    connectivity.showNoNetworkDialog();
                }
                return true;

            case android.R.id.home:
                // The toolbar home button opens the drawer from the start edge, which is left in
                // LTR layouts and right in RTL ones.
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_start, menu);


        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        // the update manager outlives this screen: it lets go of the listener, as the screen does of its database
        appUpdateManager.unregisterListener(installListener);
        database.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // ACTION_MAIN with CATEGORY_HOME resolves to the device's home screen.
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Returns false when counting fails as well as when no account is signed in, so a database
     * error makes onCreate show the account screen instead of crashing.
     */
    public final boolean hasSignedInUser() {
        boolean result;
        try {
            // Signed in means at least one row counted by countSignedIn.
            result = ((UserDaoImpl) AppDatabase.provider.getDatabase(this).userDao()).countSignedIn() > 0;
        } catch (Exception ignored) {
            result = false;
        }
        return result;

    }
}
