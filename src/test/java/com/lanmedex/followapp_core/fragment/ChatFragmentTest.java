/*
 * Runs one long scenario through the chat screen of the main activity. The history loads from the
 * test server and is cached in ChatMsgUser. A typed message goes to Chat.php while the field and
 * button are locked, and a failed send unlocks them. A pushed type 9 message joins the list, and
 * with no network the cached history is shown. The steps share one activity, so their order
 * matters: the cache read offline holds what the online steps wrote.
 */
package com.lanmedex.followapp_core.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.android.volley.NoConnectionError;
import com.google.firebase.messaging.RemoteMessage;
import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.StartActivity;
import com.lanmedex.followapp_core.adapter.AppDatabase;
import com.lanmedex.followapp_core.fcm.ServiceFirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.news.ChatListener;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    static final String OMAR = "5f1c2a9e-0001-4a7b-9c3d-000000000101";
    /**
     * THANKS comes from the server's history, since the cache is wiped before the first open. SENT
     * is the message the test types.
     */
    static final String THANKS = "Thank you, he will bring it tomorrow.", SENT = "He is feeling better now.";

    /**
     * Opens the chat from the drawer and waits until the list shows the given text, so the
     * returned fragment has its data loaded.
     */
    static ChatFragment open(StartActivity activity, String shows) throws Exception {
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_chat, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
        assertTrue(Host.await(() -> Host.texts(chat.recyclerView).contains(shows)));
        return chat;
    }

    /** The history shows (the school's at the start side, the child's at the end) and is cached; a message
     * is sent and shown at once; a pushed one appears; offline, the cached history shows once. */
    @Test
    public void historySendPushAndOfflineHistory() throws Exception {
        Host.app();
        // a fresh install: the Room database outlives a test, the preferences do not
        AppDatabase.provider.getDatabase(Host.app()).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM ChatMsgUser");
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, Host.signIn("omar", "omar123")).setup().get();
        ChatFragment chat = open(activity, THANKS);
        assertEquals(Gravity.START | Gravity.TOP, ((LinearLayout) chat.recyclerView.getLayoutManager().findViewByPosition(0)).getGravity());
        assertEquals(Gravity.END | Gravity.TOP, ((LinearLayout) chat.recyclerView.getLayoutManager().findViewByPosition(1)).getGravity());
        // Exactly the two history rows are stored for this account; the table wipe above makes
        // that count exact.
        try (Cursor c = AppDatabase.provider.getDatabase(activity).query("SELECT * FROM ChatMsgUser WHERE UserId = ?", new Object[]{OMAR})) {
            assertEquals(2, c.getCount());
        }

        chat.editTextMsg.setText(SENT);
        chat.send.performClick();
        // Checked before the looper runs, so the click itself locks both controls.
        assertFalse(chat.send.isEnabled() || chat.editTextMsg.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(chat.recyclerView).contains(SENT));
        assertTrue(Host.await(() -> chat.send.isEnabled() && chat.editTextMsg.isEnabled()));
        // Host.sent checks that the test server received a Chat.php request with these two form
        // fields.
        assertTrue(Host.sent("Chat.php", "Chat_From", OMAR, "Chat_Text", SENT));
        // a send that fails (Volley hands its error listener the error) gives the field and button back as well
        chat.send.setEnabled(false);
        chat.editTextMsg.setEnabled(false);
        new ChatListener(chat, 1).onErrorResponse(new NoConnectionError());
        assertTrue(chat.send.isEnabled() && chat.editTextMsg.isEnabled());

        // This payload carries no "Account" field, yet the message still reaches the open chat.
        Robolectric.buildService(ServiceFirebaseMessaging.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("school").addData("m", "{\"Intent\": 9, \"msg\": \"Omar left his bag.\"}").build());
        assertTrue(Host.await(() -> Host.texts(chat.recyclerView).contains("Omar left his bag.")));

        // Reopening while online reloads the history, which now includes the sent message.
        open(activity, SENT);
        // With no active network, the next open works from the cache.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ChatFragment offline = open(activity, THANKS);
        // Three items in all, and the sent message appears only once, so the cache did not gain a
        // duplicate of it.
        assertEquals(3, offline.chatAdapter.getItemCount());
        assertEquals(1, Collections.frequency(Host.texts(offline.recyclerView), SENT));
    }
}
