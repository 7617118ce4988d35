package com.lanmedex.followapp_core.adapter;

import a1.c_2;

import android.content.Context;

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

import y0.g_2;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile ChatMsgDao userDao;

    public volatile UserDao chatMsgDao;

    public volatile UserNotificationDao notificationDao;

    @Override
    public b1.b_2 e(
            y0.a_2 configuration) {
        final g_2 _openCallback = new g_2(configuration, new g_2.a_2(2) {
            @Override
            public void a(b1.a_2 _db) {
                ((c1.a_2) _db).j.execSQL("CREATE TABLE IF NOT EXISTS `User` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `FullName` TEXT, `GUID` TEXT, `Gender` TEXT, `Section` TEXT, `isSignIn` INTEGER)");
                ((c1.a_2) _db).j.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_User_GUID` ON `User` (`GUID`)");
                ((c1.a_2) _db).j.execSQL("CREATE TABLE IF NOT EXISTS `UserNotification` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserId` TEXT NOT NULL, `NotificationType` INTEGER NOT NULL, FOREIGN KEY(`UserId`) REFERENCES `User`(`GUID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                ((c1.a_2) _db).j.execSQL("CREATE INDEX IF NOT EXISTS `index_UserNotification_UserId` ON `UserNotification` (`UserId`)");
                ((c1.a_2) _db).j.execSQL("CREATE TABLE IF NOT EXISTS `ChatMsgUser` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT, `MsgText` TEXT, `MsgDate` INTEGER, `User` INTEGER, `UserId` TEXT NOT NULL)");
                ((c1.a_2) _db).j.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((c1.a_2) _db).j.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f595466a2939c3ede4ea517866d5784b')");
            }

            // Each expected table description must match its CREATE statement exactly. The third
            // argument is true only for NOT NULL columns, and a primary key gets position 1. The
            // first table that differs fails the check with its expected and found text, and later
            // tables are not examined.
            @Override
            public g_2.b_2 b(
                    b1.a_2 _db) {
                final HashMap<String, c_2.a_2> _columnsUser = new HashMap<String, c_2.a_2>(6);
                _columnsUser.put("Id", new c_2.a_2("Id", "INTEGER", false, 1, null, 1));
                _columnsUser.put("FullName", new c_2.a_2("FullName", "TEXT", false, 0, null, 1));
                _columnsUser.put("GUID", new c_2.a_2("GUID", "TEXT", false, 0, null, 1));
                _columnsUser.put("Gender", new c_2.a_2("Gender", "TEXT", false, 0, null, 1));
                _columnsUser.put("Section", new c_2.a_2("Section", "TEXT", false, 0, null, 1));
                _columnsUser.put("isSignIn", new c_2.a_2("isSignIn", "INTEGER", false, 0, null, 1));
                final HashSet<c_2.b_2> _foreignKeysUser = new HashSet<c_2.b_2>(0);
                final HashSet<c_2.d_2> _indicesUser = new HashSet<c_2.d_2>(1);
                _indicesUser.add(new c_2.d_2("index_User_GUID", true, Arrays.asList("GUID")));
                final c_2 _infoUser = new c_2("User", _columnsUser, _foreignKeysUser, _indicesUser);
                final c_2 _existingUser = c_2.a(_db, "User");
                if (! _infoUser.equals(_existingUser)) {
                    return new g_2.b_2(false, "User(com.lanmedex.followapp_core.model.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                final HashMap<String, c_2.a_2> _columnsUserNotification = new HashMap<String, c_2.a_2>(3);
                _columnsUserNotification.put("Id", new c_2.a_2("Id", "INTEGER", true, 1, null, 1));
                _columnsUserNotification.put("UserId", new c_2.a_2("UserId", "TEXT", true, 0, null, 1));
                _columnsUserNotification.put("NotificationType", new c_2.a_2("NotificationType", "INTEGER", true, 0, null, 1));
                final HashSet<c_2.b_2> _foreignKeysUserNotification = new HashSet<c_2.b_2>(1);
                // The rule order is on-delete then on-update, matching "ON UPDATE NO ACTION ON
                // DELETE CASCADE" in the DDL.
                _foreignKeysUserNotification.add(new c_2.b_2("User", "CASCADE", "NO ACTION",Arrays.asList("UserId"), Arrays.asList("GUID")));
                final HashSet<c_2.d_2> _indicesUserNotification = new HashSet<c_2.d_2>(1);
                _indicesUserNotification.add(new c_2.d_2("index_UserNotification_UserId", false, Arrays.asList("UserId")));
                final c_2 _infoUserNotification = new c_2("UserNotification", _columnsUserNotification, _foreignKeysUserNotification, _indicesUserNotification);
                final c_2 _existingUserNotification = c_2.a(_db, "UserNotification");
                if (! _infoUserNotification.equals(_existingUserNotification)) {
                    return new g_2.b_2(false, "UserNotification(com.lanmedex.followapp_core.model.UserNotification).\n"
                            + " Expected:\n" + _infoUserNotification + "\n"
                            + " Found:\n" + _existingUserNotification);
                }
                final HashMap<String, c_2.a_2> _columnsChatMsgUser = new HashMap<String, c_2.a_2>(5);
                _columnsChatMsgUser.put("Id", new c_2.a_2("Id", "INTEGER", false, 1, null, 1));
                _columnsChatMsgUser.put("MsgText", new c_2.a_2("MsgText", "TEXT", false, 0, null, 1));
                _columnsChatMsgUser.put("MsgDate", new c_2.a_2("MsgDate", "INTEGER", false, 0, null, 1));
                _columnsChatMsgUser.put("User", new c_2.a_2("User", "INTEGER", false, 0, null, 1));
                _columnsChatMsgUser.put("UserId", new c_2.a_2("UserId", "TEXT", true, 0, null, 1));
                final HashSet<c_2.b_2> _foreignKeysChatMsgUser = new HashSet<c_2.b_2>(0);
                final HashSet<c_2.d_2> _indicesChatMsgUser = new HashSet<c_2.d_2>(0);
                final c_2 _infoChatMsgUser = new c_2("ChatMsgUser", _columnsChatMsgUser, _foreignKeysChatMsgUser, _indicesChatMsgUser);
                final c_2 _existingChatMsgUser = c_2.a(_db, "ChatMsgUser");
                if (! _infoChatMsgUser.equals(_existingChatMsgUser)) {
                    return new g_2.b_2(false, "ChatMsgUser(com.lanmedex.followapp_core.model.Chat).\n"
                            + " Expected:\n" + _infoChatMsgUser + "\n"
                            + " Found:\n" + _existingChatMsgUser);
                }
                // Reached only when all three tables match.
                return new g_2.b_2(true, null);
            }
        }, "f595466a2939c3ede4ea517866d5784b", "a22ae9ac2a98f6d069b7ace7fa329dfb");
        final Context context = configuration.b;
        final String name = configuration.c;
        // The context is checked after the callback has been built but before the helper is
        // created.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final b1.b_2.b_3 _sqliteConfig = new b1.b_2.b_3(context, name, _openCallback);
        final b1.b_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public y0.e_2 d() {
        // The database has no shadow tables and no views, so only the three table names are
        // tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new y0.e_2(this, _shadowTablesMap, _viewTables, "User","UserNotification","ChatMsgUser");
    }

    /**
     * Double-checked lazy creation on a volatile field: each database object makes at most one
     * DAO, and later calls skip the lock.
     */
    @Override
    public ChatMsgDao userDao() {
        if (userDao != null) {
            return userDao;
        } else {
            synchronized(this) {
                if(userDao == null) {
                    userDao = new ChatMsgDaoImpl(this);
                }
                return userDao;
            }
        }
    }

    @Override
    public UserDao chatMsgDao() {
        if (chatMsgDao != null) {
            return chatMsgDao;
        } else {
            synchronized(this) {
                if(chatMsgDao == null) {
                    chatMsgDao = new UserDaoImpl(this);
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
