/*
 * Feeds push messages straight into ServiceFirebaseMessaging.onMessageReceived and checks the two
 * routes chosen by the JSON "Intent" field. A type 9 message is added to the list of the open
 * ChatFragment. Another type is saved as a UserNotification row for the account named in "Account"
 * and raised as a system notification. That notification's tap intent reopens StartActivity with
 * the type and the account.
 */
package com.lanmedex.followapp_core.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.StartActivity;
import com.lanmedex.followapp_core.adapter.AppDatabase;
import com.lanmedex.followapp_core.fragment.ChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.followapp.data.UserNotificationDaoImpl;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class ServiceFirebaseMessagingTest {
    static final String OMAR = "5f1c2a9e-0001-4a7b-9c3d-000000000101";

    /**
     * The JSON travels under the data key "m". The main looper is drained afterwards, so work the
     * service posts to the UI thread has run before the caller checks.
     */
    private static void deliver(String json) {
        Robolectric.buildService(ServiceFirebaseMessaging.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("school@fcm").addData("m", json).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chatMessageGoesToTheOpenChat() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, Host.signIn("omar", "omar123")).setup().get();
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_chat, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
        // Waits until the chat's progress dialog has closed, so the push arrives after the chat
        // has finished loading.
        assertTrue(Host.await(() -> !chat.progressDialog.isShowing()));
        deliver("{\"Intent\":9,\"msg\":\"The bus is late today\",\"Account\":\"" + OMAR + "\"}");
        assertTrue(Host.texts(chat.recyclerView).contains("The bus is late today"));
    }

    @Test
    public void otherMessageIsStoredAndNotified() throws Exception {
        Host.signIn("omar", "omar123");
        UserNotificationDaoImpl dao = (UserNotificationDaoImpl) AppDatabase.provider.getDatabase(Host.app()).notificationDao();
        // Removes rows left by earlier tests, so exactly one type 6 row can be counted afterwards.
        dao.deleteByUser(OMAR);
        deliver("{\"Intent\":6,\"msg\":\"A new note\",\"Account\":\"" + OMAR + "\"}");
        assertEquals(1, dao.__db.query("SELECT * FROM UserNotification WHERE UserId=? AND NotificationType=6", new Object[]{OMAR}).getCount());
        NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), tap.getComponent().getClassName());
        // These extras use the keys that StartActivityTest passes to open a child's section.
        assertEquals(6, tap.getIntExtra("TOKEN_NUM", -1));
        assertEquals(OMAR, tap.getStringExtra("ACCOUNT_ID"));
    }
}
