// Stand-in for Airship's PushManager (urbanairship-core, not on Maven Central): called members only.
package com.urbanairship.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.core.content.ContextCompat;
import com.urbanairship.UAirship;
import com.urbanairship.actions.DeepLinkListener;
import androidx.core.app.NotificationManagerCompat;
import com.urbanairship.push.notifications.NotificationArguments;
import com.urbanairship.push.notifications.NotificationChannelRegistry;
import com.urbanairship.push.notifications.NotificationProvider;
import com.urbanairship.messagecenter.MessageCenter;
import com.urbanairship.messagecenter.Message;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager {
    private static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";
    private final NotificationChannelRegistry notificationChannelRegistry = new NotificationChannelRegistry();
    private NotificationListener notificationListener;
    private NotificationProvider notificationProvider;
    private boolean userNotificationsEnabled;
    private String pushToken;
    private int nextId = 1000;
    private BroadcastReceiver opener;
    private final CopyOnWriteArrayList<PushTokenListener> pushTokenListeners = new CopyOnWriteArrayList<>();

    public void addPushTokenListener(PushTokenListener listener) { pushTokenListeners.add(listener); }
    public void removePushTokenListener(PushTokenListener listener) { pushTokenListeners.remove(listener); }

    public NotificationChannelRegistry getNotificationChannelRegistry() { return notificationChannelRegistry; }
    public NotificationListener getNotificationListener() { return notificationListener; }
    public void setNotificationListener(NotificationListener listener) { this.notificationListener = listener; }
    public NotificationProvider getNotificationProvider() { return notificationProvider; }
    public void setNotificationProvider(NotificationProvider provider) { this.notificationProvider = provider; }
    /**
     * The flag is only stored, and deliverPush posts notifications whether or not it is set,
     * unlike Airship, which posts them only while user notifications are enabled.
     */
    public void setUserNotificationsEnabled(boolean enabled) { this.userNotificationsEnabled = enabled; }
    public String getPushToken() { return pushToken; }

    /** Hands a push to the provider, posts the notification and tells the listener; returns its id, or null when none is shown. */
    public Integer deliverPush(Context context, PushMessage message) {
        // A push that carries a message-centre message files it in the inbox (Airship fetches its body from its server).
        String richPushId = message.getExtra(PushMessage.EXTRA_RICH_PUSH_ID);
        if (richPushId != null) {
            MessageCenter.shared().getInbox().file(new Message(richPushId, message.getTitle(), Collections.emptyMap(),
                    message.getExtra(PushMessage.EXTRA_RICH_PUSH_BODY_URL), new Date(), null));
        }
        if (notificationProvider == null || message.getAlert() == null) return null;
        int id = nextId++;
        Notification notification = notificationProvider.onCreateNotification(context, new NotificationArguments(id, message, "com.urbanairship.default"));
        if (notification == null) return null;
        if (notification.contentIntent == null) notification.contentIntent = openIntent(context, message, id);
        NotificationManagerCompat.from(context).notify(id, notification);
        if (notificationListener != null) notificationListener.onNotificationPosted(new NotificationInfo(message, id));
        return id;
    }

    /** The notification's content intent: Airship's receiver of the tap, which opens it ({@link #openNotification}). */
    private PendingIntent openIntent(Context context, PushMessage message, int id) {
        if (opener == null) {
            opener = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    openNotification(new NotificationInfo(new PushMessage(intent.getBundleExtra("push")), intent.getIntExtra("id", 0)));
                }
            };
            ContextCompat.registerReceiver(context.getApplicationContext(), opener, new IntentFilter(ACTION_NOTIFICATION_OPENED), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName()).putExtra("push", message.getPushBundle()).putExtra("id", id);
        return PendingIntent.getBroadcast(context, id, opened, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * What Airship does when the user taps a posted notification: tells the listener, brings the app up unless the
     * listener handled the tap, then runs the push's deep link action, which hands its link to the app's deep-link listener.
     */
    public boolean openNotification(NotificationInfo info) {
        boolean handled = notificationListener != null && notificationListener.onNotificationOpened(info);
        Context app = UAirship.getApplication();
        Intent launch = handled ? null : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null) app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        String deepLink = info.getMessage().getDeepLink();
        DeepLinkListener deepLinkListener = UAirship.shared().getDeepLinkListener();
        if (deepLink != null && deepLinkListener != null) deepLinkListener.onDeepLink(deepLink);
        return handled;
    }

    public void onTokenChanged(String token) {
        this.pushToken = token;
        for (PushTokenListener listener : pushTokenListeners) listener.onPushTokenReceived(token);
    }
}
