/*
 * Turns each incoming push data message into either a live chat line or a stored, visible
 * notification. The JSON under the "m" key gives a type, a text and an optional account. A type 9
 * message for the signed-in account goes to the chat screen by local broadcast while ChatFragment
 * reports itself open. Anything else is saved to the notification table and shown as a system
 * notification that opens StartActivity. The static unreadCount sets the badge number and title,
 * and any exception drops the message after logging it.
 */
package com.lanmedex.followapp_core.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.StartActivity;
import com.lanmedex.followapp_core.adapter.AppDatabase;
import com.lanmedex.followapp_core.fragment.ChatFragment;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.util.CommonUtils;

import org.json.JSONObject;

import model.ChatMessage;
import model.UserNotification;

public class ServiceFirebaseMessaging extends FirebaseMessagingService {


    /**
     * Created in onCreate, which the service lifecycle runs before any message is delivered; only
     * the chat broadcast uses it.
     */
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Static, so the count lives as long as the process and is shared across service instances,
     * and the next start of the process begins at -1 again.
     */
    public static int unreadCount = -1;


    /**
     * The new token is ignored here; it is neither stored nor sent.
     */
    @Override
    public void onNewToken(String token) {
    }


    @Override
    public void onCreate() {
        super.onCreate();

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        //get data message
        String payload = remoteMessage.getData().get("m");

        try {
            // A missing "m" key gives a null payload, the constructor then throws, and the catch
            // below drops the message.
            JSONObject jsonObject = new JSONObject(payload);

            // Both keys are required: getInt and getString throw JSONException when a key is
            // absent or cannot be converted.
            int notificationType = jsonObject.getInt("Intent");
            String desc = jsonObject.getString("msg");

            // Read even when the payload names an account, because the chat shortcut below
            // compares the two.
            String currentAccount = AppDatabase.provider.getDatabase(getApplicationContext()).userDao().getSignedInUser().guid;

            String account;

            // Without "Account" the message counts as the signed-in user's, so the account check
            // below always passes for it.
            if(jsonObject.has("Account")) {
               account= jsonObject.getString("Account");
            } else {
                account = AppDatabase.provider.getDatabase(getApplicationContext()).userDao().getSignedInUser().guid;
            }

            // Type 9 goes straight to the chat screen only while it is resumed and showing the
            // same account. This branch returns before unreadCount is incremented.
            if (notificationType == 9 && ChatFragment.isChatOpen  && account.equals(currentAccount)) {

                // Passes 0 as the third argument, where sendMsg passes 1 for lines the user types,
                // and stamps the local arrival time rather than any time from the payload.
                ChatMessage chatMessage = new ChatMessage(desc,
                        CommonUtils.currentTimestamp(),0,account);
                // The action must match the IntentFilter that ChatFragment registers in onStart,
                // and its receiver reads the message from the "CHAT" extra.
                Intent intent = new Intent("com.lanmedex.alfarabefollowapp.Chat");
                intent.putExtra("CHAT", chatMessage);
                localBroadcastManager.sendBroadcast(intent);
                return;
            } else {
                // The row is stored under the resolved account, with the type read again from the
                // payload and 0 as the first argument for every row.
                UserNotification notification = new UserNotification(0, account, jsonObject.getInt("Intent"));

                AppDatabase.provider.getDatabase(this).notificationDao().insertNotification(notification);

                Intent openNotificationIntent = new Intent(this, StartActivity.class);
                // CLEAR_TOP reuses a StartActivity already in the task and finishes the activities
                // above it, so a tap does not stack a second copy.
                openNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openNotificationIntent.putExtra("TOKEN_NUM", notificationType);
                openNotificationIntent.putExtra("ACCOUNT_ID", account);

                // The request code is always 0 and FLAG_UPDATE_CURRENT is set, so one
                // PendingIntent is reused. Its type and account extras are overwritten by the
                // latest message.
                final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                        0, openNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                String channelId = getString(R.string.default_notification_channel_id);
                String channelIdGroup = getString(R.string.default_notification_channel_id_group);
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


                // Type 9 uses the group channel. Every other type uses the default channel.
                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(this, notificationType == 9 ? channelIdGroup : channelId);
                // On LOLLIPOP and later a separate drawable is used as the small icon; older
                // releases use the launcher mipmap.
                int notificationIcon;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    notificationIcon = R.drawable.ic_launcher_2;
                } else {
                    notificationIcon = R.mipmap.ic_launcher;
                }

                // The title set from desc here is replaced by the count text further down, and
                // desc remains only as the body; setNumber uses the count before this message
                // raises it, so the first notification carries -1.
                builder.setSmallIcon(notificationIcon)
                        .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext()
                                .getResources(), R.mipmap.ic_launcher))
                        .setLights(0xFF1E88E5, 1000, 100)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(desc)
                        .setContentText(desc)
                        .setNumber(unreadCount)
                        .setDefaults(Notification.DEFAULT_ALL);

                // On Android O and later the channel is created for every notification; for an id
                // that already exists, the call does not change the light, vibration or importance
                // settings first registered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    NotificationChannel channel = new NotificationChannel(notificationType == 9 ? channelIdGroup : channelId,
                            notificationType == 9 ? getString(R.string.nav_item_chat) : getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setShowBadge(true);
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    channel.setLightColor(ContextCompat.getColor(getApplicationContext(), R.color.color_accent));

                    notificationManager.createNotificationChannel(channel);
                } else {
                    // Below O there are no channels, so the accent colour with 1024 ms on and off
                    // is set on the builder, replacing the blue setting made above.
                    builder.setLights(ContextCompat.getColor(getApplicationContext(), R.color.color_accent)
                            , 1024, 1024);
                }

                // Starting from -1, the first notification (-1) and the second (0) show the
                // generic text, and the third shows you_have, then 1, then new_notification,
                // joined by spaces.
                String notificationDesc = unreadCount < 1 ? getString(R.string.have_notification) :
                        getString(R.string.you_have) + " " + unreadCount + " " +
                                getString(R.string.new_notification);
                builder.setContentTitle(notificationDesc);
                builder.setContentIntent(pendingIntent);
                // Every notification uses id 0, so each one replaces the previous notification,
                // and only the latest text, count and tap target stay visible.
                notificationManager.notify(0, builder.build());
            }

        } catch (Exception e) {
            Log.e("ignored", e.getMessage());
            return;
        }

        // This is reached after the notification path only, not after the chat broadcast or a
        // message that could not be read.
        unreadCount++;
    }



}
