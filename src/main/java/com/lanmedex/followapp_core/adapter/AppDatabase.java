/*
 * Room database for users, chat messages and user notifications, built by hand instead of through
 * Room's builder. DatabaseProvider.getDatabase keeps one shared instance in the static volatile
 * field. On first use, buildDatabase registers the version 1 to 2 migration, picks the journal
 * mode, loads AppDatabase_Impl by reflection and initialises it with the configuration.
 */
package com.lanmedex.followapp_core.adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.followapp.data.ChatMsgDao;
import app.followapp.data.UserDao;
import app.followapp.data.UserNotificationDao;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {
    abstract public UserDao userDao();
    abstract public ChatMsgDao chatMsgDao();
    abstract public UserNotificationDao notificationDao();

    /**
     * Moving from version 1 to 2 drops the ChatMsg table instead of copying it, so its rows are
     * not carried over. The ChatMsgUser columns created here must stay identical to the ones
     * AppDatabase_Impl creates and validates, or Room rejects the migrated schema.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database
                    .execSQL("DROP TABLE `ChatMsg`");
            database
                    .execSQL("CREATE TABLE IF NOT EXISTS `ChatMsgUser` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT"
                            + " , `MsgText` TEXT, `MsgDate` INTEGER, `User` INTEGER, `UserId` TEXT NOT NULL)");
        }
    };

    public static final class DatabaseProvider {
        public DatabaseProvider() {
        }

        /**
         * Double-checked locking: the unlocked read of the volatile instance serves the common
         * case, and the re-check inside the lock makes sure two threads racing on first use still
         * build only one database.
         */
        public final AppDatabase getDatabase(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppDatabase tempInstance = instance;
            if (tempInstance != null){
                return tempInstance;
            }
            synchronized (this) {
                AppDatabase instance = AppDatabase.instance;
                if (instance == null) {
                    instance = AppDatabase.instance = provider.buildDatabase(context);
                }
                return instance;
            }
        }

        /**
         * Builds a new database on every call, so callers that want the shared one go through
         * getDatabase. Throws IllegalArgumentException when the context has no application
         * context.
         */
        public final AppDatabase buildDatabase(final Context context) {
            Context appContext = context.getApplicationContext();
            RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
            Migration[] migrations = new Migration[]{ MIGRATION_1_2 };
            Set<Integer> startVersions = new HashSet<>();
            for (Migration migration : migrations) {
                startVersions.add(migration.startVersion);
                startVersions.add(migration.endVersion);
            }

            for (int i = 0; i < 1; i++) {
                Migration migrationToAdd = migrations[i];

                migrationContainer.addMigrations(migrationToAdd);
            }
            if(appContext == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }

            Executor executor = ArchTaskExecutor.getIOThreadExecutor();
            FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
            int sdkInt = Build.VERSION.SDK_INT;
            ActivityManager activityManager =
                    (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            // WAL is chosen only when an ActivityManager is available and the device is not
            // low-RAM, or predates KitKat. For example, a low-RAM device on KitKat or later yields
            // 2 and so TRUNCATE, and a missing ActivityManager also yields TRUNCATE.
            final int journalMode = activityManager != null
                    && (sdkInt >= Build.VERSION_CODES.KITKAT ? !activityManager.isLowRamDevice() : true)
                    ? 3 : 2;
            DatabaseConfiguration roomConfig = new DatabaseConfiguration(appContext, "FollowApp", openHelperFactory, migrationContainer,
                    null, true, journalMode == 3 ? JournalMode.WRITE_AHEAD_LOGGING : JournalMode.TRUNCATE, executor, executor,
                    false, true, false, null, null, null);
            String packageName = AppDatabase.class.getPackage().getName();
            String canonicalName = AppDatabase.class.getCanonicalName();
            // The implementation class name is derived from this class's name. For example,
            // package "com.lanmedex.followapp_core.adapter" and canonical name
            // "com.lanmedex.followapp_core.adapter.AppDatabase" give "AppDatabase", then
            // "AppDatabase_Impl". A nested class "Outer.Inner" would give "Outer_Inner_Impl".
            String postPackageName = !packageName.isEmpty()
                    ? canonicalName.substring(packageName.length() + 1) : canonicalName;
            String implName = postPackageName.replace('.', '_') + "_Impl";

            try {
                final String implClassName = packageName.isEmpty() ? implName : (packageName + "." + implName);
                // The generated class needs an accessible no-argument constructor. A missing
                // class, an inaccessible constructor or a failed instantiation each becomes a
                // RuntimeException that names the cause.
                AppDatabase db = (AppDatabase) Class.forName(implClassName).newInstance();
                boolean wal = journalMode == 3;
                // init passes the configuration to Room, which creates the SQLite open helper
                // through the subclass's createOpenHelper.
                db.init(roomConfig);
                return db;
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName() + ". " + implName + " does not exist");
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot access the constructor" + AppDatabase.class.getCanonicalName());
            } catch (InstantiationException e) {
                throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
            }
        }
    }

    /**
     * Holds the shared database once getDatabase has built it. It is volatile so the unlocked read
     * in getDatabase sees a fully published instance.
     */
    public static volatile AppDatabase instance;
    public static final DatabaseProvider provider = new DatabaseProvider();
}
