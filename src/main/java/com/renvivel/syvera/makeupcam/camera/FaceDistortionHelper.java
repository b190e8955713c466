/*
 * Loads per-face distortion models from a sticker template into the native engine and the live
 * makeup filter, then keeps one enable flag per face in step with that filter. setupModels builds
 * one entry per template distortion and memory-maps each file. For each face with a model, it has
 * helper.venus fill an intermediate byte array under venusWriteLock and passes that array to the
 * filter for that face index. It then switches the FACE_DISTORTION filter on; any failure instead
 * resets every face to a fixed-off state and switches the filter off. setupModels must run before
 * enableDistortion or disableDistortion, which both push the full flag array through syncFlags.
 */
package com.renvivel.syvera.makeupcam.camera;

import android.text.TextUtils;

import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.ymk.engine.EyeContactParam;
import com.renvivel.syvera.ymk.template.FunStickerTemplate;
import com.google.common.io.Files;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/* package */final class FaceDistortionHelper
{
    private final FunStickerHelper helper;
    private final int count;
    /**
     * One state per face slot; slots stay null until setupModels fills every one of them.
     */
    private final DistortionState[] states;
    /**
     * Mirror of states, rewritten in place by syncFlags and handed to the filter as a whole.
     */
    private final boolean[] enabledFlags;

    /**
     * Returns the same array that syncFlags rewrites, not a copy, so callers see later changes.
     */
    public boolean[] getEnabledFlags()
    {
        return enabledFlags;
    }

    public FaceDistortionHelper(final FunStickerHelper helper)
    {
        this.helper = helper;
        // The face slot count is read once here from helper.maxFaceCount, and both arrays are
        // sized to it.
        this.count = helper.maxFaceCount;
        this.states = new DistortionState[count];
        this.enabledFlags = new boolean[count];
    }

    public void setupModels(final FunStickerTemplate template)
    {
        try
        {
            final List<DistortionModelEntry> distortionMaps = createModelList(template);
            loadModels(distortionMaps);
            enableFaceDistortion();
        }
        catch (final Throwable error)
        {
            Log.d("FaceDistortionHelper", "setupModel failed", error);
            // Reached on any Throwable, such as an empty template list, no loadable file or a
            // failed size query. Every face gets a fixed-off state, so later enableDistortion
            // calls change nothing.
            for (int i = 0; i < count; ++i)
            {
                states[i] = DistortionState.create(false, false);
            }
            disableFaceDistortion();
        }
    }

    /**
     * Only faces holding the mutable state follow this call; index must be in 0..count-1.
     */
    public void enableDistortion(final int index)
    {
        states[index].setEnabled(true);
        syncFlags();
    }

    public void disableDistortion(final int index)
    {
        states[index].setEnabled(false);
        syncFlags();
    }

    private void syncFlags()
    {
        for (int i = 0; i < count; ++i)
        {
            enabledFlags[i] = states[i].isEnabled();
        }
        // This is the same lock StickerDecoder holds while pushing frames. Java monitors are
        // reentrant, so a call from inside that block does not deadlock.
        synchronized (helper.lock)
        {
            helper.makeupFilter.setFaceDistortionStates(enabledFlags);
        }
    }

    private static List<DistortionModelEntry> createModelList(FunStickerTemplate template)
    {
        List<DistortionModelEntry> list = new ArrayList<>();
        // Keeps template order, so list index i becomes face i in loadModels.
        for (FunStickerTemplate.FaceDistortion faceDistortion : template.getFaceDistortions())
        {
            if (faceDistortion == FunStickerTemplate.FaceDistortion.NULL || TextUtils.isEmpty(faceDistortion.getFileName()))
            {
                // The default entry has an empty path, which loadModelBuffer turns into null, so
                // that face gets no model.
                list.add(new DistortionModelEntry());
            }
            else
            {
                list.add(new DistortionModelEntry(faceDistortion.getFilePath(template.getRootFolder()), faceDistortion.isGlobal()));
            }
        }
        return list;
    }

    private static ByteBuffer loadModelBuffer(DistortionModelEntry entry)
    {
        final String filePath = entry.filePath;

        if (TextUtils.isEmpty(filePath))
        {
            return null;
        }

        try
        {
            return Files.map(new File(filePath));
        }
        catch (Throwable e)
        {
            // A missing or unmappable file yields null, so only that face goes without a model and
            // the load carries on.
            Log.e("FaceDistortionHelper", "Files.map() failed.", e);
            return null;
        }
    }

    /**
     * Reads one entry per face; faces beyond the end of the list get no model. Throws if no
     * face gets a model.
     */
    private void loadModels(List<DistortionModelEntry> modelEntries)
    {
        if (modelEntries.isEmpty())
        {
            throw new IllegalArgumentException("empty list");
        }

        // Queried once; every face with a model gets its own fresh array of this size.
        final int intermediateSize = getIntermediateSize();
        boolean isAllDisabled = true;

        for (int i = 0; i < count; ++i)
        {
            ByteBuffer buffFaceGlobal = i < modelEntries.size() ? loadModelBuffer(modelEntries.get(i)) : null;

            if (buffFaceGlobal != null)
            {
                // A non-global model gets a mutable state that starts enabled, and a global one
                // gets a fixed state that stays enabled. Example: entries [per-face, global] with
                // three faces give face 0 mutable on, face 1 fixed on and face 2 fixed off.
                states[i] = DistortionState.create(!modelEntries.get(i).global, true);

                final byte[] buffFaceGlobalIntermediate = new byte[intermediateSize];
                // Only the engine call holds venusWriteLock; the filter receives the filled
                // intermediate after the lock is released.
                helper.venusWriteLock.lock();
                try
                {
                    helper.venus.SetFaceDistortionModel(buffFaceGlobal, buffFaceGlobalIntermediate, i);
                }
                finally
                {
                    helper.venusWriteLock.unlock();
                }
                helper.makeupFilter.setFaceDistortionIntermediate(buffFaceGlobalIntermediate, i);
                isAllDisabled = false;
            }
            else
            {
                states[i] = DistortionState.create(false, false);
            }
        }

        if (isAllDisabled)
        {
            throw new IllegalStateException("no valid buffer been set");
        }
    }

    private int getIntermediateSize()
    {
        // Serves as an out parameter; its value is read after the lock is released.
        final EyeContactParam size = new EyeContactParam();

        helper.venusWriteLock.lock();
        try
        {
            if (!helper.venus.GetFaceDistortionIntermediateSize(size))
            {
                // Thrown inside setupModels' try block, so it ends in the all-disabled path.
                throw new RuntimeException("get intermediate size failed");
            }
        }
        finally
        {
            helper.venusWriteLock.unlock();
        }

        return size.value;
    }

    private void enableFaceDistortion()
    {
        // Flags are pushed before the filter is switched on, so it starts from the current
        // per-face states.
        syncFlags();
        helper.makeupFilter.setFilterEnabled(CLMakeupLiveFilter.FilterType.FACE_DISTORTION, true);
    }

    private void disableFaceDistortion()
    {
        syncFlags();
        helper.makeupFilter.setFilterEnabled(CLMakeupLiveFilter.FilterType.FACE_DISTORTION, false);
    }

    public static final class DistortionModelEntry
    {
        final String filePath;
        final boolean global;

        /**
         * Empty path with the global flag set; loadModelBuffer treats this entry as having no
         * model.
         */
        public DistortionModelEntry()
        {
            this("", true);
        }

        public DistortionModelEntry(String filePath, boolean global)
        {
            this.filePath = filePath;
            this.global = global;
        }
    }

    /**
     * Per-face distortion state; only the mutable variant follows later enable/disable calls.
     */
    public abstract static class DistortionState
    {
        private DistortionState()
        {
        }

        public static DistortionState create(final boolean valid, final boolean enable)
        {
            // When valid is true, the state follows setEnabled later. Otherwise enable stays fixed
            // for the object's life.
            return valid ? new EnabledDistortionState(enable) : new DisabledDistortionState(enable);
        }

        public abstract void setEnabled(final boolean enabled);

        public abstract boolean isEnabled();

        public static final class EnabledDistortionState extends DistortionState
        {
            private boolean enabled;

            private EnabledDistortionState(boolean enabled)
            {
                this.enabled = enabled;
            }

            @Override
            public void setEnabled(final boolean enabled)
            {
                this.enabled = enabled;
            }

            @Override
            public boolean isEnabled()
            {
                return enabled;
            }
        }

        public static final class DisabledDistortionState extends DistortionState
        {
            private final boolean enabled;

            private DisabledDistortionState(boolean enabled)
            {
                this.enabled = enabled;
            }

            /**
             * Ignores the argument, so isEnabled keeps returning the value given to the
             * constructor.
             */
            @Override
            public void setEnabled(final boolean enabled)
            {
            }

            @Override
            public boolean isEnabled()
            {
                return enabled;
            }
        }
    }
}
