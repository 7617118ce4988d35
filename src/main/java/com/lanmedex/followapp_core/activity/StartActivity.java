package com.lanmedex.followapp_core.activity;

import component.AuthComponent;
import component.ComponentBuilder;
import component.ComponentStore;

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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.o_2;

import app.news.AccountFragment;
import app.news.AdviceFragment;
import app.news.AttendeeFragment;
import app.news.MassageFragment;
import app.news.NewsFragment;
import app.news.NoteFragment;
import app.news.TestTabsFragment;
import app.news.VotingFragment;

import async.AsyncResult;
import async.AsyncResultSource;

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

import dbutil.QueryUtil;

import dialog.LoadingDialog;

import drawer.DrawerMenuPresenter;

import iid.InstanceIdInternal;

import inject.ComponentGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import listener.NavigationClickListener;

import model.User;

import org.json.JSONObject;

import provider.ValueProvider;

import request.ApiStringRequest;

import session.SessionManager;

import sqlite.SqlQuery;

import tasks.TaskExecutors;
import tasks.UpdateTask;

import token.TokenRequest;

public class StartActivity extends LocaleActivity {
    public static int pendingPage = -1;
    public static String pendingAccountId = "";

    public Toolbar toolbar;
    public LoadingDialog loadingDialog;
    public DrawerLayout drawerLayout;
    public FrameLayout containerBody;
    public TextView usernameText;
    public SQLiteDatabase database;
    public String pendingName;
    public int savedSelection;
    public Context appContext;
    public AuthComponent authInstance;
    public Snackbar snackbar;
    public SessionManager session;
    public NavigationView navigationView;
    public NetworkDialogHelper connectivity;
    public String stateKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        appContext = getApplicationContext();

        UserDaoImpl userDao = ((UserDaoImpl) AppDatabase.provider.getDatabase(this).chatMsgDao());

        if (userDao.countSignedIn() == 0) {
            Intent intent = new Intent(StartActivity.this, SignInActivity.class);
            startActivity(intent);
        }

        try {
            if (getIntent().getExtras() != null) {

                Bundle bdl = getIntent().getExtras();

                if (bdl.get("m") != null) {

                    JSONObject message = new JSONObject(bdl.getString("m"));
                    pendingPage = message.getInt("Intent");
                    if (message.has("Account"))
                        pendingAccountId = message.getString("Account");
                    else
                        pendingAccountId = ((UserDaoImpl) AppDatabase.provider.getDatabase(getApplicationContext()).chatMsgDao()).getSignedInUser().guid;
                } else {
                    pendingPage = getIntent().getIntExtra("TOKEN_NUM", -1);
                    pendingAccountId = getIntent().getStringExtra("ACCOUNT_ID");
                }
            }
        } catch (Exception ignored) {
        }

        setContentView(R.layout.activity_start);

        // create the shared component once
        ComponentGraph graph;
        synchronized (ComponentStore.class) {
            if (ComponentStore.component == null) {
                ComponentBuilder moduleBuilder = new ComponentBuilder(11);
                Context applicationContext = getApplicationContext();
                ComponentBuilder contextBuilder = new ComponentBuilder(applicationContext == null ? this : applicationContext);
                moduleBuilder.delegate = contextBuilder;
                ComponentStore.component = new ComponentGraph(contextBuilder);
            }
            graph = ComponentStore.component;
        }
        authInstance = (AuthComponent) ((ValueProvider) graph.managerProvider).get();
        UpdateTask updateTask = authInstance.getTask();
        updateTask.addOnSuccessListener(TaskExecutors.defaultExecutor, new StartCallback(this, 3));

        // Listener for the InstallState
        authInstance.addListener(new InstallStateListener(this));


        session = SessionManager.getInstance(appContext);
        connectivity = NetworkDialogHelper.getInstance(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            r().z(toolbar);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.navigation_bar_color));
                getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
            }
            s().o(8);
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.nav_drawer);
        if (toolbar != null) {
            s().m(true);
            s().p(true);
            toolbar.setNavigationIcon(R.mipmap.ic_drawer);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        }

        // request the messaging token
        com.google.firebase.messaging.e_2 messagingStore = FirebaseMessaging.l;
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        InstanceIdInternal instanceId = messaging.b;
        AsyncResult tokenResult;
        if (instanceId != null) {
            tokenResult = instanceId.getTokenTask();
        } else {
            AsyncResultSource tokenSource = new AsyncResultSource<>();
            messaging.h.execute(new TokenRequest(messaging, tokenSource));
            tokenResult = tokenSource.result;
        }
        tokenResult.addSuccessListener(new StartCallback(this, 2));

        if (hasSignedInUser()) {
            if (pendingPage != -1) {

                int itemId = pendingPage;
                String user_id = pendingAccountId;

                ((UserDaoImpl) AppDatabase.provider.getDatabase(this).chatMsgDao()).clearSignIn();
                ((UserDaoImpl) AppDatabase.provider.getDatabase(this).chatMsgDao()).setSignedIn(user_id);

                // load the signed-in user with this GUID
                UserDaoImpl signedInDao = (UserDaoImpl) AppDatabase.provider.getDatabase(this).chatMsgDao();
                SqlQuery userQuery = SqlQuery.acquire("SELECT * FROM User WHERE isSignIn = 1 AND GUID=?", 1);
                if (user_id == null) {
                    userQuery.bindNull(1);
                } else {
                    userQuery.bindString(1, user_id);
                }
                signedInDao.database.b();
                Cursor userCursor = QueryUtil.query(signedInDao.database, userQuery, false, null);
                User user;
                try {
                    int idIndex = ComponentStore.columnIndex(userCursor, "Id");
                    int fullNameIndex = ComponentStore.columnIndex(userCursor, "FullName");
                    int guidIndex = ComponentStore.columnIndex(userCursor, "GUID");
                    int genderIndex = ComponentStore.columnIndex(userCursor, "Gender");
                    int sectionIndex = ComponentStore.columnIndex(userCursor, "Section");
                    int signInIndex = ComponentStore.columnIndex(userCursor, "isSignIn");
                    if (userCursor.moveToFirst()) {
                        Integer id = userCursor.isNull(idIndex) ? null : Integer.valueOf(userCursor.getInt(idIndex));
                        String fullName = userCursor.getString(fullNameIndex);
                        String guid = userCursor.getString(guidIndex);
                        String gender = userCursor.getString(genderIndex);
                        String section = userCursor.getString(sectionIndex);
                        Integer signIn = userCursor.isNull(signInIndex) ? null : Integer.valueOf(userCursor.getInt(signInIndex));
                        Boolean isSignIn = signIn == null ? null : Boolean.valueOf(signIn.intValue() != 0);
                        user = new User(id, fullName, guid, gender, section, isSignIn);
                    } else {
                        user = null;
                    }
                } finally {
                    userCursor.close();
                    userQuery.release();
                }
                session.setUser(user);


                ServiceFirebaseMessaging.unreadCount = 0;

                pendingPage = -1;
                pendingAccountId = "";
                // update the main content by replacing fragments
                o_2 fragment = null;
                String title = getString(R.string.app_name);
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


                int countSignIn = ((UserDaoImpl) AppDatabase.provider.getDatabase(this).chatMsgDao()).countSignedIn();
                if (countSignIn == 0) {
                    Toast.makeText(appContext, R.string.select_account, Toast.LENGTH_SHORT).show();

                    drawerLayout.c(false);

                    fragment = new AccountFragment();
                }

                d0_2 fragmentManager = o();
                androidx.fragment.app.b_2 fragmentTransaction = new androidx.fragment.app.b_2(fragmentManager);
                fragmentTransaction.g(R.id.container_body, fragment);
                fragmentTransaction.j();

                s().s(title);


            } else {

                d0_2 fragmentManager = o();
                androidx.fragment.app.b_2 fragmentTransaction = new androidx.fragment.app.b_2(fragmentManager);
                fragmentTransaction.g(R.id.container_body, new NewsFragment());
                fragmentTransaction.j();

                ServiceFirebaseMessaging.unreadCount = 0;

            }
        } else {

            d0_2 fragmentManager = o();
            androidx.fragment.app.b_2 fragmentTransaction = new androidx.fragment.app.b_2(fragmentManager);
            fragmentTransaction.g(R.id.container_body, new AccountFragment());
            fragmentTransaction.j();

        }

        navigationView =  (NavigationView) findViewById(R.id.nav_view);


        final RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        @SuppressLint("InflateParams") View header =
                LayoutInflater.from(this).inflate(R.layout.drawer_header, null);
        navigationView.p.headerLayout.addView(header);

        DrawerMenuPresenter navigationMenuPresenter = navigationView.p;
        navigationMenuPresenter.menuView.setPadding(0, 0, 0, navigationMenuPresenter.menuView.getPaddingBottom());
        usernameText = (TextView) header.findViewById(R.id.username_nav);

        TextView school =  header.findViewById(R.id.school_name);

        if (session.prefs.getString("gender", "0").equals("1"))
            usernameText.setText(getString(R.string.file_name) + " " + session.getFullName());
        else
            usernameText.setText(getString(R.string.file_girl) + " " + session.getFullName());

        DrawerLayout.c_2 drawerListener = new DrawerLayout.c_2() {

            @Override
            public void c(View drawerView_p, float slideOffset_p) {
                if (session.prefs.getString("gender", "0").equals("1"))
                    usernameText.setText(getString(R.string.file_name) + " " + session.getFullName());
                else
                    usernameText.setText(getString(R.string.file_girl) + " " + session.getFullName());
            }

            @Override
            public void a(int newState) {
            }

            @Override
            public void b(View drawerView) {
            }

            @Override
            public void d(View drawerView) {
            }
        };
        if (drawerLayout.C == null) {
            drawerLayout.C = new ArrayList<>();
        }
        drawerLayout.C.add(drawerListener);

        // toolbar title text appearance
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.u = R.style.AppTheme;
        TextView toolbarTitle = toolbar.k;
        if (toolbarTitle != null) {
            toolbarTitle.setTextAppearance(this, R.style.AppTheme);
        }

        loadingDialog = new LoadingDialog(this, getString(R.string.logging_out));
        loadingDialog.setCancelable(false);

        u(toolbar);

        database = openOrCreateDatabase("std_mng.db", Context.MODE_PRIVATE, null);

        //Parent View Group
        containerBody = (FrameLayout) findViewById(R.id.container_body);

        navigationView.
                setNavigationItemSelectedListener(new NavigationView.a_2() {
                    public o_2 fragment = null;
                    public String title = getString(R.string.app_name);
                });

        if (savedInstanceState != null) {
            savedInstanceState.getInt(stateKey, 0);
        }

        // unread notification counts per type for the drawer menu
        UserNotificationDao notificationDao = AppDatabase.provider.getDatabase(this).notificationDao();
        String homeGuid = session.getGuid();
        UserNotificationDaoImpl notificationDaoImpl = (UserNotificationDaoImpl) notificationDao;
        SqlQuery homeQuery = SqlQuery.acquire("SELECT COUNT(*) AS NotifyCount FROM UserNotification WHERE UserId=? AND NotificationType=0", 1);
        if (homeGuid == null) {
            homeQuery.bindNull(1);
        } else {
            homeQuery.bindString(1, homeGuid);
        }
        notificationDaoImpl.database.b();
        Cursor homeCursor = QueryUtil.query(notificationDaoImpl.database, homeQuery, false, null);
        int homeNo;
        try {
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
        SqlQuery familyQuery = SqlQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=1", 1);
        if (familyGuid == null) {
            familyQuery.bindNull(1);
        } else {
            familyQuery.bindString(1, familyGuid);
        }
        notificationDaoImpl.database.b();
        Cursor familyCursor = QueryUtil.query(notificationDaoImpl.database, familyQuery, false, null);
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

        String attendeeGuid = session.getGuid();
        SqlQuery attendeeQuery = SqlQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=2", 1);
        if (attendeeGuid == null) {
            attendeeQuery.bindNull(1);
        } else {
            attendeeQuery.bindString(1, attendeeGuid);
        }
        notificationDaoImpl.database.b();
        Cursor attendeeCursor = QueryUtil.query(notificationDaoImpl.database, attendeeQuery, false, null);
        int attendeeNo;
        try {
            if (attendeeCursor.moveToFirst()) {
                attendeeNo = attendeeCursor.getInt(0);
            } else {
                attendeeNo = 0;
            }
        } finally {
            attendeeCursor.close();
            attendeeQuery.release();
        }

        String attendee2Guid = session.getGuid();
        SqlQuery attendee2Query = SqlQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=3", 1);
        if (attendee2Guid == null) {
            attendee2Query.bindNull(1);
        } else {
            attendee2Query.bindString(1, attendee2Guid);
        }
        notificationDaoImpl.database.b();
        Cursor attendee2Cursor = QueryUtil.query(notificationDaoImpl.database, attendee2Query, false, null);
        int attendeeNo2;
        try {
            if (attendee2Cursor.moveToFirst()) {
                attendeeNo2 = attendee2Cursor.getInt(0);
            } else {
                attendeeNo2 = 0;
            }
        } finally {
            attendee2Cursor.close();
            attendee2Query.release();
        }

        String quizGuid = session.getGuid();
        SqlQuery quizQuery = SqlQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=4", 1);
        if (quizGuid == null) {
            quizQuery.bindNull(1);
        } else {
            quizQuery.bindString(1, quizGuid);
        }
        notificationDaoImpl.database.b();
        Cursor quizCursor = QueryUtil.query(notificationDaoImpl.database, quizQuery, false, null);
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

        String quiz2Guid = session.getGuid();
        SqlQuery quiz2Query = SqlQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=5", 1);
        if (quiz2Guid == null) {
            quiz2Query.bindNull(1);
        } else {
            quiz2Query.bindString(1, quiz2Guid);
        }
        notificationDaoImpl.database.b();
        Cursor quiz2Cursor = QueryUtil.query(notificationDaoImpl.database, quiz2Query, false, null);
        int quizNo2;
        try {
            if (quiz2Cursor.moveToFirst()) {
                quizNo2 = quiz2Cursor.getInt(0);
            } else {
                quizNo2 = 0;
            }
        } finally {
            quiz2Cursor.close();
            quiz2Query.release();
        }

        String noteGuid = session.getGuid();
        SqlQuery noteQuery = SqlQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=6", 1);
        if (noteGuid == null) {
            noteQuery.bindNull(1);
        } else {
            noteQuery.bindString(1, noteGuid);
        }
        notificationDaoImpl.database.b();
        Cursor noteCursor = QueryUtil.query(notificationDaoImpl.database, noteQuery, false, null);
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
        SqlQuery massageQuery = SqlQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=7", 1);
        if (massageGuid == null) {
            massageQuery.bindNull(1);
        } else {
            massageQuery.bindString(1, massageGuid);
        }
        notificationDaoImpl.database.b();
        Cursor massageCursor = QueryUtil.query(notificationDaoImpl.database, massageQuery, false, null);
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
        SqlQuery voteQuery = SqlQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=8", 1);
        if (voteGuid == null) {
            voteQuery.bindNull(1);
        } else {
            voteQuery.bindString(1, voteGuid);
        }
        notificationDaoImpl.database.b();
        Cursor voteCursor = QueryUtil.query(notificationDaoImpl.database, voteQuery, false, null);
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
        SqlQuery chatQuery = SqlQuery.acquire("SELECT COUNT(*) FROM UserNotification WHERE UserId=? AND NotificationType=9", 1);
        if (chatGuid == null) {
            chatQuery.bindNull(1);
        } else {
            chatQuery.bindString(1, chatGuid);
        }
        notificationDaoImpl.database.b();
        Cursor chatCursor = QueryUtil.query(notificationDaoImpl.database, chatQuery, false, null);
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
            if (((attendeeNo2 > 0 || attendeeNo > 0)) && menuItem.getTitle().equals(getString(R.string.nav_item_attendee))) {

                menuItem.setTitle(getString(R.string.nav_item_attendee) + " ( " + (attendeeNo + attendeeNo2) + " )");
            }
            if ((quizNo2 > 0 || quizNo > 0) && menuItem.getTitle().equals(getString(R.string.nav_item_quiz))) {

                menuItem.setTitle(getString(R.string.nav_item_quiz) + " ( " + (quizNo + quizNo2) + " )");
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

                if (getPackageName().equals("com.lanmedex.followapp")){
                    intent = new Intent(StartActivity.this, SchoolActivity.class);
                }
                else {
                    try {
                        Class<?> aClass = Class.forName(getPackageName() + ".activity.SchoolActivity");
                        intent = new Intent(StartActivity.this, aClass);

                    } catch (ClassNotFoundException e) {
                        item.setVisible(false);
                    }
                }
                if (intent != null)
                    startActivity(intent);

                return true;

            case R.id.action_settings: {

                androidx.fragment.app.m_2 defaultFragment = new LanguageFragment();
                // dialog style and theme
                if (d0_2.N(2)) {
                    Log.d("FragmentManager", "Setting style and theme for DialogFragment " + defaultFragment + " to 1, 2131886310");
                }
                defaultFragment.h0 = 1;
                defaultFragment.i0_3 = R.style.BottomSheetDialogFragment;

                androidx.fragment.app.d0_2 fm = o();

                androidx.fragment.app.b_2 fragmentTransaction = new androidx.fragment.app.b_2(fm);
                fragmentTransaction.e(0, defaultFragment, "LanguageFragment", 1);
                fragmentTransaction.c(null);
                fragmentTransaction.j();

                return true;
            }

            case R.id.action_account: {
                final d0_2 fragmentManager = o();
                androidx.fragment.app.b_2 fragmentTransaction = new androidx.fragment.app.b_2(fragmentManager);

                fragmentTransaction.g(R.id.container_body, new AccountFragment());
                fragmentTransaction.c(null);
                fragmentTransaction.j();

                s().r(R.string.account);

                return true;
            }

            case R.id.action_signup:

                if (connectivity.isNetworkAvailable()) {
                    if (!loadingDialog.isShowing())
                        loadingDialog.show();

                    String url = "" + ApiUrls.regIdUrl;
                    ApiStringRequest apiStringRequest = new ApiStringRequest(1, url, new StartCallback(StartActivity.this , 0), new StartCallback(StartActivity.this , 1))

                    {
                        @Override
                        public Map<String, String> getParams() {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("GUID",session.getGuid());
                            params.put("RegID","0");
                            return params;
                        }
                    };

                    // Adding request to the request queue
                    AppController.getInstance().addToRequestQueue(apiStringRequest, "TAG");
                } else {
                    snackbar = Snackbar.j(containerBody, R.string.no_net, Snackbar.LENGTH_SHORT);
                    snackbar.k();
                    connectivity.showNoNetworkDialog();
                }
                return true;

            case android.R.id.home:
                drawerLayout.n(8388611);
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
    public void onBackPressed() {

        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    public final boolean hasSignedInUser() {
        boolean result;
        try {
            result = ((UserDaoImpl) AppDatabase.provider.getDatabase(this).chatMsgDao()).countSignedIn() > 0;
        } catch (Exception ignored) {
            result = false;
        }
        return result;

    }
}
