package com.renvivel.uma;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * This class designed to only aim at getting a unique id represent this device.
 */
public final class UniqueIdProvider {

    /** The pattern of valid formatted unique ID. */
    private static final Pattern idPattern = Pattern.compile("^[0-9a-zA-Z_\\-]+~{0,2}$");

    /** The pattern of temporal generated unique ID. */
    private static final Pattern tempIdPattern = Pattern.compile("^TEMP-[0-9a-zA-Z_\\-]+~{0,2}$");

    /**
     * A helper class on storing and reading unique ID from storages.
     */
    public interface IdStore {

        /**
         * Try to load the unique ID from a permanent storage.
         * @return The unique ID or null if it is not exists or cannot access the storage
         */
        String load();

        /**
         * Try to save the unique ID to a permanent storage.
         * @param id The ID to store
         */
        void save(String id);
    }

    /**
     * A storage based on SharedPreferences to store unique ID.
     */
    public static class SharedPrefsIdStore implements IdStore {
        private final Context context;
        private static final String ID = "ID";
        private static final String EXTERNAL_SYNC = "EXTERNAL_SYNC";

        public SharedPrefsIdStore(Context context) {
            this.context = context;
        }

        @Override
        public String load() {
            // An empty string is returned when nothing is stored, which isValidId rejects, so a
            // missing entry is treated like an invalid one.
            return getPrefs().getString(ID, "");
        }

        public boolean isExternalSync() {
            return getPrefs().getBoolean(EXTERNAL_SYNC, false);
        }

        public void markExternalSync() {
            setFlag(EXTERNAL_SYNC);
        }

        public SharedPreferences getPrefs() {
            return context.getSharedPreferences("UMA_ID", Context.MODE_PRIVATE);
        }

        private void setFlag(String key) {
            getPrefs()
                .edit()
                .putBoolean(key, true)
                .apply();
        }

        @Override
        public void save(String id) {
            getPrefs()
                .edit()
                .putString(ID, id)
                .apply();
        }
    }

    /** Cache id */
    private static volatile String cachedId;

    /** Optional external store, consulted together with SharedPrefsIdStore. */
    private static IdStore externalStore;

    /**
     * Get or generate a new unique ID for this device.
     * May generate a temporal ID if it is not stored.
     * @param context The application context.
     * @return The unique ID represent this device.
     */
    public static String getId(Context context) {
        return resolveId(context, false);
    }

    /**
     * Get or generate a new unique ID for this device securely.
     * It will throws a SecurityException if the ID cannot be stored.
     * @param context The application context.
     * @return The unique ID represent this device.
     */
    public static String getSecureId(Context context) {
        return resolveId(context, true);
    }

    private static String resolveId(Context context, boolean secure) {
        // Double-checked read of the volatile cache; only an ID confirmed by external sync is ever
        // cached, so temporary IDs are resolved again on each call.
        final String id = cachedId;
        return id != null ? id : loadOrCreateId(context, secure);
    }

    private synchronized static String loadOrCreateId(Context context, boolean secure) {
        final String id = cachedId;
        if (id != null)
            return id;

        // From permanent storage
        final SharedPrefsIdStore defaultStore = new SharedPrefsIdStore(context);

        // Capacity is the default store plus the optional external store, with room for one more.
        int size = 2;
        if (externalStore != null) size++;
        final List<IdStore> idStores = new ArrayList<IdStore>(size);
        if (externalStore != null)
            idStores.add(externalStore);

        // Once the external store has been synced, the SharedPreferences copy is trusted first;
        // before that, the external store wins so an ID it already holds is adopted.
        if (defaultStore.isExternalSync())
            idStores.add(0, defaultStore);
        else
            idStores.add(defaultStore);

        IdStore matched = null;
        String newId = null;
        // The first store that yields a well-formed ID wins; stores that throw or return malformed
        // IDs are skipped.
        for (IdStore store : idStores) {
            try {
                newId = store.load();
                if (isValidId(newId)) {
                    matched = store;
                    break;
                }
            } catch (Throwable ignore) {
            }
        }

        if (matched == null) {
            newId = generateId();
        } else {
            // Loading from the external store means both stores already agree, so the sync flag
            // can be set.
            if (matched == externalStore) {
                defaultStore.markExternalSync();
            }
        }

        // Not loaded from shared prefs, save to shared prefs.
        if (matched != defaultStore) {
            try {
                defaultStore.save(newId);
            } catch (Throwable e) {
                UmaCore.Log2.error("UMAUniqueID", "Failed to write UMA ID to SharedPreference.", e);
            }
        }
        // The flag is set even when no external store exists, so without one the ID is cached and
        // returned without the TEMP- prefix.
        try {
            defaultStore.markExternalSync();
        } catch (Throwable e) {
            // ignore
        }
        try {
            // The external copy is written only when the flag was actually persisted and the ID
            // did not come from the external store.
            if (externalStore != null && matched != externalStore && defaultStore.isExternalSync()) {
                externalStore.save(newId);
            }
        } catch (Throwable e) {
            // ignore
        }

        // The flag is read back from SharedPreferences, so a failed write leaves it false and
        // secure callers get a SecurityException.
        if (secure && !defaultStore.isExternalSync()) {
            throw new SecurityException();
        }
        if (!defaultStore.isExternalSync()) {
            // Temporal ID.
            newId = "TEMP-" + newId;
        }
        else {
            // Only cache the ID if it external sync.
            cachedId = newId;
        }
        return newId;
    }

    public static String generateId() {
        // 32 bytes encode to 44 Base64 characters, the only length isValidId accepts.
        return Base64Encoder.encode(readRandomBytes());
    }

    /**
     * Check if the ID is a valid ID which can uniquely represent this device.
     * @param id The ID to be checked.
     * @return True if this id is a valid ID.
     */
    public static boolean isValidId(String id) {
        // 44 characters is the Base64 length of 32 random bytes, counting up to two padding
        // characters.
        if (id == null || id.length() != 44)
            return false;
        
        return idPattern.matcher(id).matches();
    }

    /**
     * Holds a lazily created SecureRandom.
     */
    public static class SecureRandomHolder {
        public static SecureRandom getRandom() {
            return random;
        }

        private static final SecureRandom random = new SecureRandom();
    }

    /**
     * Attempts to read 32 random bytes from urandom.
     * Fall back to use SecureRandom on failure.
     * @return 32 random bytes read
     */
    private static byte[] readRandomBytes() {
        byte[] bytes = new byte[32];
        try {
            InputStream is = new FileInputStream("/dev/urandom");
            try {
                // A single read that returns fewer than 32 bytes is treated as a failure, not
                // retried.
                if (is.read(bytes) != bytes.length) {
                    throw new IOException("urandom did not emit enough bytes.");
                }
            } finally {
                is.close();
            }
        } catch (Throwable ignored) {
            // Any failure, including a short read, refills the whole buffer from SecureRandom.
            SecureRandomHolder.getRandom().nextBytes(bytes);
        }

        return bytes;
    }
}
