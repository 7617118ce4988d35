/*
 * Builds a version 1 database file by hand, then checks that opening it through
 * AppDatabase.provider migrates it to version 2. Afterwards the file reports version 2, the
 * ChatMsg table is gone, and a signed-in user can be written and read back.
 */
package com.lanmedex.followapp_core.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.User;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    @Test
    public void upgradesVersion1ThroughMigration1To2AndStoresSignedInUser() {
        Application app = Host.app();
        // Closes and drops the singleton, so the next getDatabase call is not answered by an
        // instance opened earlier in this process.
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
        app.deleteDatabase("FollowApp");
        // The statements below lay down the version 1 schema. setVersion(1) makes the opener find
        // an old file and run the migration to version 2.
        SQLiteDatabase v1 = app.openOrCreateDatabase("FollowApp", 0, null);
        v1.execSQL("CREATE TABLE `User` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `FullName` TEXT, `GUID` TEXT, `Gender` TEXT, `Section` TEXT, `isSignIn` INTEGER)");
        v1.execSQL("CREATE UNIQUE INDEX `index_User_GUID` ON `User` (`GUID`)");
        v1.execSQL("CREATE TABLE `UserNotification` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `NotificationType` INTEGER NOT NULL, FOREIGN KEY(`UserId`) REFERENCES `User`(`GUID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        v1.execSQL("CREATE INDEX `index_UserNotification_UserId` ON `UserNotification` (`UserId`)");
        v1.execSQL("CREATE TABLE `ChatMsg` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `MsgText` TEXT, `MsgDate` INTEGER, `User` INTEGER)");
        v1.setVersion(1);
        v1.close();

        AppDatabase db = AppDatabase.provider.getDatabase(app);
        db.userDao().insertAll(new User(null, "Omar Haddad", "5f1c2a9e-0001-4a7b-9c3d-000000000101", "1", null, true));

        assertEquals("Omar Haddad", db.userDao().getSignedInUser().fullName);
        assertEquals(2, db.getOpenHelper().getReadableDatabase().getVersion());
        // sqlite_master lists every table, so zero rows named ChatMsg means the migration dropped
        // it.
        assertEquals(0, db.query("SELECT * FROM sqlite_master WHERE name = 'ChatMsg'", null).getCount());
    }
}
