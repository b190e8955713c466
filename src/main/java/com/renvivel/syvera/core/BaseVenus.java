/*
 * Wraps the native makeup engine loaded from libvenus.so. Its initialization and preprocessing
 * overrides turn a false result into an exception, so a returned value always means success. It
 * also hands out up to 14 numbered slots, tracked as bits in one atomic mask and updated by
 * lock-free compare-and-set loops so several threads can allocate at once. The face-count setter
 * replaces out-of-range requests before passing them to the engine.
 */
package com.renvivel.syvera.core;

import com.renvivel.common.PfCommonsJni;
import com.renvivel.common.io.IO;
import com.renvivel.common.java7.Objects;
import com.renvivel.syvera.jniproxy.CUIMakeupLive;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseVenus extends CUIMakeupLive {
    /**
     * Bit n set means slot n is in use; allocateSlot hands out only bits 0 to 13.
     */
    private final AtomicInteger usedSlots = new AtomicInteger(0);

    public int allocateSlot() {
        while (true) {
            final int old = usedSlots.get();
            // The lowest clear bit of old is the lowest free slot: old = 0b0111 makes ~old end in
            // 1000, giving slot 3; with bits 0 to 13 all set the result is 14 or more.
            final int slot = Integer.numberOfTrailingZeros(~old);
            if (slot >= 14) {
                // all 14 slots are taken, spin until one is released
                continue;
            }

            // Sets only that slot's bit; if another thread changed the mask after the read, the
            // CAS fails and the loop rereads and picks again.
            if (usedSlots.compareAndSet(old, old | (1 << slot))) {
                return slot;
            }
        }
    }

    public void releaseSlot(int slotId) {
        while (true) {
            final int old = usedSlots.get();
            final int newValue = old ^ slotId;
            if (usedSlots.compareAndSet(old, newValue)) {
                break;
            }
        }
    }

    public BaseVenus() {
        // The engine library path is the native library folder from PfCommonsJni followed by the
        // library file name.
        super(IO.makeDirPrefix(PfCommonsJni.getNativeLibraryPath()) + "libvenus.so");
    }

    @Override
    public boolean InitializeEyebrowTexture(Object data, Object data2) {
        if (!super.InitializeEyebrowTexture(data, data2)) {
            throw new IllegalArgumentException("InitializeEyebrowTexture failed.");
        }
        return true;
    }

    @Override
    public boolean InitializeFaceContour(Object data, Object data2, Object data3, Object data4) {
        if (!super.InitializeFaceContour(data, data2, data3, data4)) {
            throw new IllegalArgumentException("InitializeFaceContour failed.");
        }
        return true;
    }

    @Override
    public final boolean PreprocessEyeContactModel(
        int[] intermediate_model, byte[] static_model, Object[] colorable_layers, int[] colors,
        int color_count, int layers, int layers_id, int layer_count, int color_type, int flags) {
        // Arguments are checked before the native call: the three arrays must be non-null, and
        // colorable_layers must have exactly color_count non-null elements, otherwise
        // NullPointerException or IllegalArgumentException is thrown.
        if (!super.PreprocessEyeContactModel(
                Objects.requireNonNull(intermediate_model, "intermediate_model == null"),
                Objects.requireNonNull(static_model, "static_model == null"),
                ArgsChecker.requireAllElementsNonNull(colorable_layers, "colorable_layers", color_count),
                Objects.requireNonNull(colors, "colors == null"),
                color_count,
                layers,
                layers_id,
                layer_count,
                color_type,
                flags
        )) {
            throw new IllegalArgumentException("PreprocessEyeContactModel failed.");
        }
        return true;
    }

    @Override
    public final boolean PreprocessEyelashModel(byte[] data, Object[] data2, int data3, int data4, int count, int count2) {
        if (!super.PreprocessEyelashModel(data, data2, data3, data4, count, count2)) {
            throw new IllegalArgumentException("PreprocessEyelashModel failed.");
        }
        return true;
    }

    @Override
    public final boolean PreprocessEyelinerModel(byte[] data, Object[] data2, int data3, int data4, int count, int count2) {
        if (!super.PreprocessEyelinerModel(data, data2, data3, data4, count, count2)) {
            throw new IllegalArgumentException("PreprocessEyelinerModel failed.");
        }
        return true;
    }

    @Override
    public final boolean PreprocessEyeshadowModel(
        int[] image_buffer, Object[] colorable_layers, int[] colors, int[] colors_id, int color_count,
        int color_depth, int color_channel, int color_type, int layers, int[] layers_id, int layer_count,
        byte[] channel_order, byte[] layer_order) {
        if (!super.PreprocessEyeshadowModel(
                image_buffer, colorable_layers, colors, colors_id,
                color_count, color_depth, color_channel, color_type,
                layers, layers_id, layer_count, channel_order, layer_order)) {
            throw new IllegalArgumentException("PreprocessEyeshadowModel failed.");
        }
        return true;
    }

    @Override
    public final boolean SetInternalModelPaths(String configPath, String asyncAlignPath, boolean asyncUpdate) {
        if (!super.SetInternalModelPaths(configPath, asyncAlignPath, asyncUpdate)) {
            // All three arguments go into the message so the failing model path can be identified.
            throw new RuntimeException(
                "SetInternalModelPaths failed." +
                " detect=" + configPath +
                ", align=" + asyncAlignPath +
                ", ai_tracking=" + asyncUpdate
            );
        }
        return true;
    }

    @Override
    public boolean SetMaxDetectedFaceNumber(int max_face_num) {
        // Only 0 to 3 pass through unchanged; anything else, such as -1 or 4, becomes 1 before it
        // reaches the engine.
        if (max_face_num < 0 || max_face_num >= 4) {
            max_face_num = 1;
        }
        return super.SetMaxDetectedFaceNumber(max_face_num);
    }
}
