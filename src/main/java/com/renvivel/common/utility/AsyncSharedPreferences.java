/*
 * Wraps an Android SharedPreferences so that edits become visible to readers at once, while the
 * disk write happens later on one background thread. Editors (AsyncEditor) stage changes
 * privately. commitAsync then moves them, under the write lock, into the shared pendingChanges
 * overlay and queues a CommitCallable on the single-thread executor. Every getter takes the read
 * lock and looks in the overlay first. It falls back to the base preferences unless a clear has
 * been committed, after which only the overlay counts. Instances come from open, which caches one
 * wrapper per base SharedPreferences object so that all callers share one overlay.
 */
package com.renvivel.common.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.java7.Objects;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class AsyncSharedPreferences implements ExtendedPreferences {

    /**
     * One wrapper per base SharedPreferences object. Context.getSharedPreferences returns the same
     * object for the same name, so repeated open calls with one name share a single overlay and
     * lock. No eviction is configured, so wrappers live as long as the process.
     */
    private static final LoadingCache<SharedPreferences, AsyncSharedPreferences> CACHE =
            CacheBuilder.newBuilder().build(new AsyncSharedPreferencesLoader());

    /**
     * A single worker runs commit tasks one at a time in submission order, so disk writes land in
     * the same order as the overlay updates made under the write lock.
     */
    private static final Executor EXECUTOR =
            Executors.newSingleThreadExecutor(NamedThreadFactory.withName("AsyncSharedPreferences"));

    /**
     * Sentinel stored in maps to mean "removed". It is compared by identity, and as a private
     * Object it can't collide with any real preference value.
     */
    private static final Object DELETED_MARKER = new Object();

    private final SharedPreferences basePreferences;
    /**
     * Fair lock. Every lookup takes readLock, and commitAsync takes writeLock to change
     * pendingChanges and cleared, so a reader never sees half of one commit.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock(true);
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();
    /**
     * Overlay of committed values keyed by preference name. Values are boxed Boolean, Float,
     * Integer or Long, a String, an ImmutableSet, or DELETED_MARKER. Entries are dropped only when
     * a clear is committed, so the overlay keeps shadowing the base even after the disk write has
     * finished.
     */
    private final Map<String, Object> pendingChanges = new HashMap<>();

    /**
     * Set once a clear is committed and never reset. From then on the base preferences are not
     * read, so a key absent from the overlay counts as missing.
     */
    private boolean cleared;

    /**
     * Package-private; other code reaches it through open and the cache loader. A null base is
     * rejected.
     */
    AsyncSharedPreferences(SharedPreferences basePreferences) {
        this.basePreferences = Objects.requireNonNull(basePreferences, "basePreferences can't be null");
    }

    /**
     * Opens the named preferences file in private mode through the application context and returns
     * the cached wrapper for it.
     */
    public static ExtendedPreferences open(String name) {

        SharedPreferences prefs = PfCommons.getApplicationContext()
                .getSharedPreferences(name, Context.MODE_PRIVATE);

        return CACHE.getUnchecked(prefs);
    }

    /**
     * Each call returns a fresh editor with its own staged changes; nothing reaches readers until
     * that editor commits or applies.
     */
    public final ExtendedPreferences.ExtendedEditor newEditor() {

        return new AsyncEditor();
    }

    @Override
    public final boolean contains(String key) {

        readLock.lock();

        try {
            // Lookup order: an overlay entry wins, and DELETED_MARKER means absent. Otherwise the
            // base decides, unless a clear was committed, in which case the key is absent.
            if (cleared) {
                if (pendingChanges.containsKey(key)) {
                    return pendingChanges.get(key) != DELETED_MARKER;
                } else {
                    return false;
                }
            } else {
                if (pendingChanges.containsKey(key)) {
                    return pendingChanges.get(key) != DELETED_MARKER;
                } else {
                    return basePreferences.contains(key);
                }
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public Editor edit() {
        return newEditor();
    }

    @Override
    public final Map<String, ?> getAll() {

        // Always returns a new HashMap, so callers can change it without touching the overlay or
        // the base.
        final Map<String, ?> all;

        readLock.lock();

        try {
            if (cleared) {

                // After a clear only the overlay counts. For example, overlay {a=1,
                // b=DELETED_MARKER} gives {a=1}, whatever the base holds.
                Map<String, Object> result = new HashMap<>(pendingChanges);

                // removed values must not be returned
                result.values().removeAll(Collections.singleton(DELETED_MARKER));

                all = result;
            } else {

                // Start from the base contents and lay the overlay on top. For example, base {a=1,
                // b=2} with overlay {b=DELETED_MARKER, c=3} gives {a=1, c=3}.
                Map<String, Object> result = new HashMap<>(basePreferences.getAll());

                for (Map.Entry<String, Object> e : pendingChanges.entrySet()) {

                    final String key = e.getKey();
                    final Object value = e.getValue();

                    if (value == DELETED_MARKER) {
                        // value has been removed, we can't return it
                        result.remove(key);
                    } else {
                        // add new/updated value
                        result.put(key, value);
                    }
                }

                all = result;
            }
        } finally {
            readLock.unlock();
        }

        return all;
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {

        readLock.lock();

        try {
            // Same precedence as contains, and the other typed getters below follow it too. A
            // stored value of another type fails the cast with ClassCastException; the cast value
            // is unboxed for the return.
            if (cleared && !pendingChanges.containsKey(key)) {
                return defValue;
            } else if (pendingChanges.containsKey(key)) {

                Object value = pendingChanges.get(key);

                if (value == DELETED_MARKER) {
                    return defValue;
                } else {
                    return Objects.requireNonNull((Boolean) value);
                }
            } else {
                return basePreferences.getBoolean(key, defValue);
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public final float getFloat(String key, float defValue) {

        readLock.lock();

        try {
            if (cleared && !pendingChanges.containsKey(key)) {
                return defValue;
            } else if (pendingChanges.containsKey(key)) {

                Object value = pendingChanges.get(key);

                if (value == DELETED_MARKER) {
                    return defValue;
                } else {
                    return Objects.requireNonNull((Float) value);
                }
            } else {
                return basePreferences.getFloat(key, defValue);
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public final int getInt(String key, int defValue) {

        readLock.lock();

        try {
            if (cleared && !pendingChanges.containsKey(key)) {
                return defValue;
            } else if (pendingChanges.containsKey(key)) {

                Object value = pendingChanges.get(key);

                if (value == DELETED_MARKER) {
                    return defValue;
                } else {
                    return Objects.requireNonNull((Integer) value);
                }
            } else {
                return basePreferences.getInt(key, defValue);
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public final long getLong(String key, long defValue) {

        readLock.lock();

        try {
            if (cleared && !pendingChanges.containsKey(key)) {
                return defValue;
            } else if (pendingChanges.containsKey(key)) {

                Object value = pendingChanges.get(key);

                if (value == DELETED_MARKER) {
                    return defValue;
                } else {
                    return Objects.requireNonNull((Long) value);
                }
            } else {
                return basePreferences.getLong(key, defValue);
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public final String getString(String key, String defValue) {

        readLock.lock();

        try {
            if (cleared && !pendingChanges.containsKey(key)) {
                return defValue;
            } else if (pendingChanges.containsKey(key)) {

                Object value = pendingChanges.get(key);

                if (value == DELETED_MARKER) {
                    return defValue;
                } else {
                    // Returns the stored String directly. A null can't be stored here, because
                    // stageString turns null into DELETED_MARKER.
                    return (String) value;
                }
            } else {
                return basePreferences.getString(key, defValue);
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public final Set<String> getStringSet(String key, Set<String> defValues) {

        readLock.lock();

        try {
            if (cleared && !pendingChanges.containsKey(key)) {
                return defValues;
            } else if (pendingChanges.containsKey(key)) {

                Object value = pendingChanges.get(key);

                if (value == DELETED_MARKER) {
                    return defValues;
                } else {
                    // Returns the ImmutableSet captured by stageStringSet, so callers can't change
                    // the overlay through it.
                    return (Set) value;
                }
            } else {
                return basePreferences.getStringSet(key, defValues);
            }
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Change listeners aren't supported: both registration methods throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    /**
     * Writes one batch of changes to the base preferences on the executor thread: an optional
     * clear, then each entry, saved synchronously with Editor.commit. The result is true only when
     * that commit succeeds.
     */
    public static final class CommitCallable implements Callable<Boolean> {

        private final SharedPreferences pref;
        private final Map<String, Object> changes;
        private final boolean clear;

        public CommitCallable(SharedPreferences pref, boolean clear, Map<String, Object> changes) {

            this.pref = pref;
            this.clear = clear;
            this.changes = changes;
        }

        private boolean commitChanges() {

            Editor editor = pref.edit();

            // The clear goes into the same editor as the entries, so a batch holding a clear plus
            // puts is written in one commit and the new entries survive it.
            if (clear) {
                editor.clear();
            }

            for (Map.Entry<String, Object> e : changes.entrySet()) {
                applyEntry(editor, e);
            }

            return editor.commit();
        }

        @Override
        public Boolean call() {
            return tryCommit();
        }

        /**
         * Any Throwable, including the AssertionError for an unknown value type, is logged and
         * turned into false. The executor thread and the future therefore never receive an
         * exception.
         */
        public Boolean tryCommit() {

            try {
                return commitChanges();
            } catch (Throwable t) {
                Log.e("AsyncSharedPreferences", "CommitCallable#call()", t);
            }

            return false;
        }

        /**
         * Maps each overlay value back to the matching typed Editor call. DELETED_MARKER removes
         * the key, and any other type throws AssertionError.
         */
        private static void applyEntry(Editor editor, Map.Entry<String, ?> e) {

            final String key = e.getKey();
            final Object value = e.getValue();

            if (value == AsyncSharedPreferences.DELETED_MARKER) {
                editor.remove(key);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, (Set) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else {
                throw new AssertionError();
            }
        }

    }

    /**
     * Collects staged changes in its own map under its own monitor, so several threads may share
     * one editor; changes stay private until commitAsync publishes them. As an inner class, it
     * reaches the owner's lock, overlay and base from commitAsync.
     */
    public final class AsyncEditor implements ExtendedPreferences.ExtendedEditor {

        private final Object lock = new Object();
        /**
         * Staged values use the same encoding as pendingChanges. A later stage of the same key
         * replaces the earlier one.
         */
        private final Map<String, Object> pending = new HashMap<>();

        /**
         * Read and reset by the next commitAsync.
         */
        private boolean clearRequested;

        private AsyncEditor() {
        }

        public ExtendedPreferences.ExtendedEditor stageString(String key, String value) {

            synchronized (lock) {
                // A null string is staged as a removal, matching how
                // SharedPreferences.Editor.putString treats null.
                pending.put(key, value == null ? AsyncSharedPreferences.DELETED_MARKER : value);
                return this;
            }
        }

        public ExtendedPreferences.ExtendedEditor stageStringSet(String key, Set<String> values) {

            synchronized (lock) {
                // Copies the set, so later changes to the caller's set don't leak into the
                // overlay, and a null set becomes a removal. ImmutableSet.copyOf rejects null
                // elements with NullPointerException.
                pending.put(key, values == null ? AsyncSharedPreferences.DELETED_MARKER : ImmutableSet.copyOf(values));
            }

            return this;
        }

        public ExtendedPreferences.ExtendedEditor stageInt(String key, int value) {

            synchronized (lock) {
                // The int is boxed to Integer, which is the type that getInt's cast and applyEntry
                // expect.
                pending.put(key, value);
                return this;
            }
        }

        public ExtendedPreferences.ExtendedEditor stageLong(String key, long value) {

            synchronized (lock) {
                pending.put(key, value);
                return this;
            }
        }

        public ExtendedPreferences.ExtendedEditor stageFloat(String key, float value) {

            synchronized (lock) {
                pending.put(key, value);
                return this;
            }
        }

        public ExtendedPreferences.ExtendedEditor stageBoolean(String key, boolean value) {

            synchronized (lock) {
                pending.put(key, value);
                return this;
            }
        }

        public ExtendedPreferences.ExtendedEditor stageRemove(String key) {
            synchronized (lock) {
                pending.put(key, AsyncSharedPreferences.DELETED_MARKER);
                return this;
            }
        }

        /**
         * Only sets the flag; existing overlay entries and base values stay visible until
         * commitAsync runs.
         */
        public ExtendedPreferences.ExtendedEditor stageClear() {

            synchronized (lock) {
                clearRequested = true;
                return this;
            }
        }

        /**
         * Takes the owner's write lock first, then this editor's monitor; the stage methods take
         * only the monitor. Example: stageClear followed by stageInt("a", 1) empties the overlay,
         * sets cleared and adds a=1. getAll then returns {a=1} right away, and the queued task
         * clears the file and writes a=1.
         */
        private ListenableFuture<Boolean> commitAsync() {

            boolean clear;
            Map<String, Object> changes;
            final ListenableFutureTask<Boolean> task;

            writeLock.lock();

            try {
                synchronized (lock) {

                    clear = clearRequested;

                    if (clear) {

                        // clear requested, from now on the base preferences are ignored
                        pendingChanges.clear();
                        cleared = true;

                        // reset clear flag
                        clearRequested = false;
                    }

                    // An immutable snapshot is needed because the same map is handed to the
                    // background task after pending is emptied.
                    changes = ImmutableMap.copyOf(pending);

                    // update pending changes
                    pendingChanges.putAll(changes);

                    // clear pending changes since we've already copy them to the read-only map
                    pending.clear();
                }

                // Queued under the write lock, so tasks run in the order of the overlay updates.
                // The disk write itself runs later on the executor thread and never holds up
                // readers. The overlay already shows the changes whether or not the write succeeds.
                task = ListenableFutureTask.create(
                        new CommitCallable(basePreferences, clear, changes)
                );

                EXECUTOR.execute(task);
            } finally {
                writeLock.unlock();
            }

            return task;
        }

        /**
         * The returned future is dropped, so a failed disk write shows up only in the log.
         */
        public void apply() {
            commitAsync();
        }

        public Editor clear() {
            return stageClear();
        }

        /**
         * Waits for the queued task's result through MoreFutures.getUninterruptibly; false means
         * the disk write failed or threw.
         */
        public boolean commit() {
            return MoreFutures.getUninterruptibly(commitAsync());
        }

        /**
         * The Editor put, remove and clear methods here just forward to the matching stage
         * methods.
         */
        public Editor putBoolean(String key, boolean value) {
            return stageBoolean(key, value);
        }

        public Editor putFloat(String key, float value) {
            return stageFloat(key, value);
        }

        public Editor putInt(String key, int value) {
            return stageInt(key, value);
        }

        public Editor putLong(String key, long value) {
            return stageLong(key, value);
        }

        public Editor putString(String key, String value) {
            return stageString(key, value);
        }

        public Editor putStringSet(String key, Set set) {
            return stageStringSet(key, set);
        }

        public Editor remove(String key) {
            return stageRemove(key);
        }
    }
}
