// Stand-in for Airship's UAirship (urbanairship-core, not on Maven Central): called members only.
package com.urbanairship;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import com.urbanairship.actions.DeepLinkListener;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.contacts.Contact;
import java.util.Locale;
import com.urbanairship.push.PushManager;

public class UAirship {

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private static UAirship instance;
    private static Application application;

    private final PushManager pushManager = new PushManager();
    private final AirshipChannel channel = new AirshipChannel();
    private final Contact contact = new Contact();
    private final PrivacyManager privacyManager = new PrivacyManager();
    private DeepLinkListener deepLinkListener;
    private Locale localeOverride;

    public static void takeOff(Application app, AirshipConfigOptions options, OnReadyCallback readyCallback) {
        // Every call takes off again and replaces the shared instance here, unlike Airship, which
        // ignores any take-off after the first.
        application = app;
        UAirship airship = new UAirship();
        instance = airship;
        if (readyCallback != null) readyCallback.onAirshipReady(airship);
        // After take-off Airship registers the channel in the background; its listeners hear of it later.
        new Handler(Looper.getMainLooper()).post(() -> airship.channel.updateRegistration(app));
    }

    public static UAirship shared() {
        if (instance == null) throw new IllegalStateException("Take off must be called before shared()");
        return instance;
    }

    public static Application getApplication() {
        return application;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public Contact getContact() {
        return contact;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public void setLocaleOverride(Locale locale) {
        this.localeOverride = locale;
    }

    public DeepLinkListener getDeepLinkListener() {
        return deepLinkListener;
    }

    public void setDeepLinkListener(DeepLinkListener listener) {
        this.deepLinkListener = listener;
    }
}
