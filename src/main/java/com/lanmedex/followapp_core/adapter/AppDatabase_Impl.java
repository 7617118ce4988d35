/*
 * Room implementation of AppDatabase for schema version 2, loaded by name from AppDatabase's
 * buildDatabase. createOpenHelper supplies callbacks that create, validate, drop and open the
 * User, UserNotification and ChatMsgUser tables. createInvalidationTracker registers the same
 * three tables for change tracking, and each DAO getter lazily creates one DAO bound to this
 * database. The SQL in createAllTables, the expectations in onValidateSchema and the table lists
 * in the tracker and in clearAllTables describe one schema and must be changed together.
 */
package com.lanmedex.followapp_core.adapter;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.followapp.data.ChatMsgDao;
import app.followapp.data.ChatMsgDaoImpl;
import app.followapp.data.UserDao;
import app.followapp.data.UserDaoImpl;
import app.followapp.data.UserNotificationDao;
import app.followapp.data.UserNotificationDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile UserDao userDao;

    public volatile ChatMsgDao chatMsgDao;

    public volatile UserNotificationDao notificationDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(
            DatabaseConfiguration configuration) {
        // The 2 passed to the delegate is the schema version. RoomOpenHelper compares the two hash
        // strings that follow the delegate with the identity_hash row stored in room_master_table,
        // to detect a stored schema that differs from this code.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `FullName` TEXT, `GUID` TEXT, `Gender` TEXT, `Section` TEXT, `isSignIn` INTEGER)");
                // The unique index makes GUID a valid target for the UserNotification foreign key
                // and rejects two users with the same GUID. SQLite still allows several users with
                // a null GUID.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_User_GUID` ON `User` (`GUID`)");
                // Deleting a User row removes its notifications through ON DELETE CASCADE, but
                // only while foreign keys are enabled, which onOpen turns on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserNotification` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `NotificationType` INTEGER NOT NULL, FOREIGN KEY(`UserId`) REFERENCES `User`(`GUID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserNotification_UserId` ON `UserNotification` (`UserId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMsgUser` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `MsgText` TEXT, `MsgDate` INTEGER, `User` INTEGER, `UserId` TEXT NOT NULL)");
                // room_master_table keeps the identity hash under the fixed id 42, and INSERT OR
                // REPLACE overwrites that row rather than adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f595466a2939c3ede4ea517866d5784b')");
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(6);
                // Column arguments are name, type, not-null, primary-key position (0 for none) and
                // default. Id here expects false for not-null because the User SQL declares no NOT
                // NULL, while UserNotification's Id below is declared NOT NULL and so expects
                // true.
                _columnsUser.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                _columnsUser.put("FullName", new TableInfo.Column("FullName", "TEXT", false, 0, null, 1));
                _columnsUser.put("GUID", new TableInfo.Column("GUID", "TEXT", false, 0, null, 1));
                _columnsUser.put("Gender", new TableInfo.Column("Gender", "TEXT", false, 0, null, 1));
                _columnsUser.put("Section", new TableInfo.Column("Section", "TEXT", false, 0, null, 1));
                _columnsUser.put("isSignIn", new TableInfo.Column("isSignIn", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(1);
                _indicesUser.add(new TableInfo.Index("index_User_GUID", true, Arrays.asList("GUID")));
                final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "User");
                if (! _infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "User(com.lanmedex.followapp_core.model.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                final HashMap<String, TableInfo.Column> _columnsUserNotification = new HashMap<String, TableInfo.Column>(3);
                _columnsUserNotification.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                _columnsUserNotification.put("UserId", new TableInfo.Column("UserId", "TEXT", true, 0, null, 1));
                _columnsUserNotification.put("NotificationType", new TableInfo.Column("NotificationType", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserNotification = new HashSet<TableInfo.ForeignKey>(1);
                // Arguments are the referenced table, the on-delete and on-update actions, then
                // the local and referenced columns, matching the CASCADE and NO ACTION clauses in
                // createAllTables.
                _foreignKeysUserNotification.add(new TableInfo.ForeignKey("User", "CASCADE", "NO ACTION",Arrays.asList("UserId"), Arrays.asList("GUID")));
                final HashSet<TableInfo.Index> _indicesUserNotification = new HashSet<TableInfo.Index>(1);
                _indicesUserNotification.add(new TableInfo.Index("index_UserNotification_UserId", false, Arrays.asList("UserId")));
                final TableInfo _infoUserNotification = new TableInfo("UserNotification", _columnsUserNotification, _foreignKeysUserNotification, _indicesUserNotification);
                final TableInfo _existingUserNotification = TableInfo.read(_db, "UserNotification");
                if (! _infoUserNotification.equals(_existingUserNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserNotification(com.lanmedex.followapp_core.model.UserNotification).\n"
                            + " Expected:\n" + _infoUserNotification + "\n"
                            + " Found:\n" + _existingUserNotification);
                }
                final HashMap<String, TableInfo.Column> _columnsChatMsgUser = new HashMap<String, TableInfo.Column>(5);
                _columnsChatMsgUser.put("Id", new TableInfo.Column("Id", "INTEGER", false, 1, null, 1));
                _columnsChatMsgUser.put("MsgText", new TableInfo.Column("MsgText", "TEXT", false, 0, null, 1));
                _columnsChatMsgUser.put("MsgDate", new TableInfo.Column("MsgDate", "INTEGER", false, 0, null, 1));
                _columnsChatMsgUser.put("User", new TableInfo.Column("User", "INTEGER", false, 0, null, 1));
                _columnsChatMsgUser.put("UserId", new TableInfo.Column("UserId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChatMsgUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChatMsgUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChatMsgUser = new TableInfo("ChatMsgUser", _columnsChatMsgUser, _foreignKeysChatMsgUser, _indicesChatMsgUser);
                final TableInfo _existingChatMsgUser = TableInfo.read(_db, "ChatMsgUser");
                if (! _infoChatMsgUser.equals(_existingChatMsgUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChatMsgUser(com.lanmedex.followapp_core.model.Chat).\n"
                            + " Expected:\n" + _infoChatMsgUser + "\n"
                            + " Found:\n" + _existingChatMsgUser);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets this run against a database in which some of the tables were
                // never created.
                _db.execSQL("DROP TABLE IF EXISTS `User`");
                _db.execSQL("DROP TABLE IF EXISTS `UserNotification`");
                _db.execSQL("DROP TABLE IF EXISTS `ChatMsgUser`");
            }

            // No extra work is done after the tables are first created.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                // Foreign keys are enabled on every open because SQLite starts each connection
                // with them off; without this the cascade from User would not run.
                _db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(_db);
            }
        }, "f595466a2939c3ede4ea517866d5784b", "a22ae9ac2a98f6d069b7ace7fa329dfb");
        final Context context = configuration.context;
        final String name = configuration.name;
        // Throws when the configuration has no context, since the SQLite open helper cannot be
        // built without one.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow or view tables, so both maps stay empty, and only these three table
        // names are watched for changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","UserNotification","ChatMsgUser");
    }

    @Override
    public void clearAllTables() {
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        // UserNotification is emptied before User, so deleting users leaves no dependent rows to
        // cascade to. ChatMsgUser has no foreign key and can be cleared in any order.
        _db.execSQL("DELETE FROM `UserNotification`");
        _db.execSQL("DELETE FROM `User`");
        _db.execSQL("DELETE FROM `ChatMsgUser`");
    }

    /**
     * Lazy double-checked creation: the volatile field is read without a lock, and the check is
     * repeated inside synchronized(this) so that concurrent first calls create only one
     * UserDaoImpl. chatMsgDao and notificationDao follow the same pattern.
     */
    @Override
    public UserDao userDao() {
        if (userDao != null) {
            return userDao;
        } else {
            synchronized(this) {
                if(userDao == null) {
                    userDao = new UserDaoImpl(this);
                }
                return userDao;
            }
        }
    }

    @Override
    public ChatMsgDao chatMsgDao() {
        if (chatMsgDao != null) {
            return chatMsgDao;
        } else {
            synchronized(this) {
                if(chatMsgDao == null) {
                    chatMsgDao = new ChatMsgDaoImpl(this);
                }
                return chatMsgDao;
            }
        }
    }

    @Override
    public UserNotificationDao notificationDao() {
        if (notificationDao != null) {
            return notificationDao;
        } else {
            synchronized(this) {
                if(notificationDao == null) {
                    notificationDao = new UserNotificationDaoImpl(this);
                }
                return notificationDao;
            }
        }
    }
}
