// Stand-in for Firebase Crashlytics (not on Maven Central): keeps recorded exceptions in memory and logs them.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final List<Throwable> recorded = new ArrayList<>();
    private boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        if (!collectionEnabled) return;
        recorded.add(throwable);
        Log.w("Crashlytics", "recorded", throwable);
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        // Held in memory only, unlike Crashlytics, which keeps this setting across launches.
        collectionEnabled = enabled;
    }
}
