/*
 * Abstracts APNG sticker decoding behind per-handle calls. asyncDecode starts a stream,
 * getNextImage is called again and again for frames, and resetDecoder and stopDecode act on the
 * same handle. Sizes and delays come back through EyeContactParam holders, while the boolean
 * results only report success. VenusDecoder passes every call straight to the matching
 * CUIMakeupLive method with unchanged arguments.
 */
package com.renvivel.syvera.ymk.decoder;

import com.renvivel.syvera.jniproxy.CUIMakeupLive;
import com.renvivel.syvera.ymk.engine.EyeContactParam;

import java.nio.ByteBuffer;

/**
 * Decoder of animated (APNG) sticker images, one stream per handle.
 */
public interface Decoder {
    /**
     * Starts decoding the file at path on handle; width and height receive its frame size.
     */
    boolean asyncDecode(int handle, String path, boolean displayOnce, EyeContactParam width, EyeContactParam height);

    /**
     * Fills output with the next frame of handle; delay receives the milliseconds before the frame after it.
     */
    boolean getNextImage(int handle, ByteBuffer output, int width, int height, EyeContactParam delay, EyeContactParam frameWidth, EyeContactParam frameHeight);

    boolean resetDecoder(int handle);

    boolean stopDecode(int handle);

    /**
     * The make-up engine's own APNG decoder.
     */
    final class VenusDecoder implements Decoder {
        private final CUIMakeupLive venus;

        private VenusDecoder(CUIMakeupLive venus) {
            this.venus = venus;
        }

        /**
         * The constructor is private, so this is the only way to build one; the result is typed as
         * the interface.
         */
        public static Decoder create(CUIMakeupLive venus) {
            return new VenusDecoder(venus);
        }

        @Override
        public boolean asyncDecode(int handle, String path, boolean displayOnce, EyeContactParam width, EyeContactParam height) {
            return venus.AsyncDecodeApng(handle, path, displayOnce, width, height);
        }

        @Override
        public boolean getNextImage(int handle, ByteBuffer output, int width, int height, EyeContactParam delay, EyeContactParam frameWidth, EyeContactParam frameHeight) {
            return venus.GetNextApngImage(handle, output, width, height, delay, frameWidth, frameHeight);
        }

        @Override
        public boolean resetDecoder(int handle) {
            return venus.ResetApngDecoder(handle);
        }

        @Override
        public boolean stopDecode(int handle) {
            return venus.StopDecodeApng(handle);
        }
    }
}
