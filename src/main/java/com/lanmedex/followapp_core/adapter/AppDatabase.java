package com.lanmedex.followapp_core.adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.followapp.data.ChatMsgDao;
import app.followapp.data.UserDao;
import app.followapp.data.UserNotificationDao;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import s7.o_2;

import u.d_2;

import y0.f_2;
import y0.k_2;
import y0.m_2;

public abstract class AppDatabase extends f_2 {
    abstract public ChatMsgDao userDao();
    abstract public UserDao chatMsgDao();
    abstract public UserNotificationDao notificationDao();

    public static final z0.a_2 MIGRATION_1_2 = new z0.a_2(1, 2) {
        @Override
        public void a(b1.a_2 database) {
            d_2.g(database, "database");
            c1.a_2 db = (c1.a_2) database;
            db.j
                    .execSQL("DROP TABLE `ChatMsg`");
            db.j
                    .execSQL("CREATE TABLE IF NOT EXISTS `ChatMsgUser` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT"
                            + " , `MsgText` TEXT, `MsgDate` INTEGER, `User` INTEGER, `UserId` TEXT NOT NULL)");
        }
    };

    public static final class DatabaseProvider {
        public DatabaseProvider(o_2 marker) {
        }

        public final AppDatabase getDatabase(final Context context) {
            d_2.g(context, "context");
            // Fast path: a volatile read with no lock once the database exists.
            AppDatabase tempInstance = instance;
            if (tempInstance != null){
                return tempInstance;
            }
            // The lock is on the single static provider, so at most one database is ever built.
            // The second null check covers a thread that waited while another one built it.
            synchronized (this) {
                AppDatabase instance = AppDatabase.instance;
                if (instance == null) {
                    instance = AppDatabase.instance = provider.buildDatabase(context);
                }
                return instance;
            }
        }

        public final AppDatabase buildDatabase(final Context context) {
            Context appContext = context.getApplicationContext();
            f_2.b_2 builder = new f_2.b_2();
            z0.a_2[] migrations = new z0.a_2[]{ MIGRATION_1_2 };
            Set<Integer> startVersions = new HashSet<>();
            for (z0.a_2 migration : migrations) {
                startVersions.add(migration.a);
                startVersions.add(migration.b);
            }

            for (int i = 0; i < 1; i++) {
                z0.a_2 migrationToAdd = migrations[i];

                int start = migrationToAdd.a;
                int end = migrationToAdd.b;
                TreeMap<Integer, z0.a_2> targetMap = builder.a.get(start);
                if (targetMap == null) {
                    targetMap = new TreeMap<>();
                    builder.a.put(start, targetMap);
                }
                // A second migration with the same start and end versions replaces the first and
                // is only logged.
                z0.a_2 existing = targetMap.get(end);
                if (existing != null) {
                    Log.w("ROOM", "Overriding migration " + existing + " with " + migrationToAdd);
                }

                targetMap.put(end, migrationToAdd);
            }
            // The null check runs after the migrations are registered but before anything uses the
            // context.
            if(appContext == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }

            Executor executor = k.a_2.c;
            c1.d_2 openHelperFactory = new c1.d_2();
            int autoTime = Build.VERSION.SDK_INT;
            ActivityManager activityManager =
                    (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            // The value 3 selects write-ahead logging (see wal below) only when ActivityManager is
            // available and the device is not low-RAM. Below API 19, where isLowRamDevice does not
            // exist, the device counts as not low-RAM.
            final int journalMode = activityManager != null
                    && (autoTime >= 19 ? !activityManager.isLowRamDevice() : true)
                    ? 3 : 2;
            y0.a_2 roomConfig = new y0.a_2(appContext, "FollowApp", openHelperFactory, builder,
                    null, true, journalMode, executor, executor,
                    false, true, false, null, null, null);
            String packageS = AppDatabase.class.getPackage().getName();
            String canonicalName = AppDatabase.class.getCanonicalName();
            // The implementation class name is derived from this class's name. For example,
            // package "com.lanmedex.followapp_core.adapter" and canonical name
            // "com.lanmedex.followapp_core.adapter.AppDatabase" give "AppDatabase", then
            // "AppDatabase_Impl". A nested class "Outer.Inner" would give "Outer_Inner_Impl".
            String fullPackage = !packageS.isEmpty()
                    ? canonicalName.substring(packageS.length() + 1) : canonicalName;
            String finalName = fullPackage.replace('.', '_') + "_Impl";

            try {
                final String path = packageS.isEmpty() ? finalName : (packageS + "." + finalName);
                // The class is loaded by name, so renaming or moving AppDatabase_Impl ends in the
                // ClassNotFoundException branch below.
                AppDatabase db = (AppDatabase) Class.forName(path).newInstance();
                b1.b_2 openHelper = db.e(roomConfig);
                db.d = openHelper;
                if (openHelper instanceof k_2) {
                    ((k_2)openHelper).f = roomConfig;
                }

                // The same flag goes to the open helper and to the database object, so both agree
                // on the journal mode.
                boolean wal = journalMode == 3;
                openHelper.a(wal);
                db.h = null;
                db.b = executor;
                db.c = new m_2(executor);
                db.f = true;
                db.g = wal;
                return db;
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName() + ". " + finalName + " does not exist");
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot access the constructor" + AppDatabase.class.getCanonicalName());
            } catch (InstantiationException e) {
                throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
            }
        }
    }

    public static volatile AppDatabase instance;
    public static final DatabaseProvider provider = new DatabaseProvider(null);
}
