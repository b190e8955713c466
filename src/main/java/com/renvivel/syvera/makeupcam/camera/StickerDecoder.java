/*
 * Decodes animated sticker frames through a Decoder bound to helper.venus and pushes each frame to
 * the makeup filter. BasicStickerDecoder sends the frame as a whole sticker image;
 * FaceDistortionStickerDecoder sends it for one face index. The builder captures the template
 * values, and the constructor stops any decode on the handle, starts an async decode and sizes an
 * output buffer of 4 bytes per pixel. decodeFrame paces frames by the delay the decoder reports
 * and pushes them under helper.lock. For stickers with a face distortion, it also switches that
 * face's distortion on when a frame is pushed and off on any failure.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.common.utility.Log;
import com.renvivel.syvera.ymk.decoder.Decoder;
import com.renvivel.syvera.ymk.engine.EyeContactParam;
import com.renvivel.syvera.ymk.template.FunStickerTemplate;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/* package */abstract class StickerDecoder
{
    final FunStickerHelper helper;
    final FaceDistortionHelper distortionHelper;
    /**
     * Identifies this sticker's decode in the native decoder; stop, reset and each frame request
     * all pass it.
     */
    final int handle;
    final int mode;
    final int faceIndex;
    final int width;
    final int height;
    final ByteBuffer outputBuffer;
    private final Decoder decoder;
    private final boolean faceDistortionEnabled;
    /**
     * Time at which the next frame is due; 0 means pacing starts from the next decodeFrame call.
     */
    private long lastDecodeTime;

    public static final class StickerDecoderBuilder
    {
        private final FunStickerHelper helper;
        private final FaceDistortionHelper distortionHelper;
        private final int handle;
        private final int mode;
        private final int faceIndex;
        private final String stickerPath;
        private final boolean displayOnce;
        private final boolean faceDistortion;

        /**
         * The path, the display-once flag and whether the sticker has a face distortion are all
         * read from baseSticker at this point.
         */
        public StickerDecoderBuilder(final FunStickerHelper helper,
                                     final FaceDistortionHelper distortionHelper,
                                     final FunStickerTemplate.BaseSticker baseSticker,
                                     final String rootFolder,
                                     final int handle,
                                     final int mode,
                                     final int faceIndex)
        {
            this.helper = helper;
            this.distortionHelper = distortionHelper;
            this.handle = handle;
            this.mode = mode;
            this.faceIndex = faceIndex;
            this.stickerPath = baseSticker.getFilePath(rootFolder);
            this.displayOnce = baseSticker.isTriggerEventDisplayOnce();
            this.faceDistortion = baseSticker.getFaceDistortion() != null;
        }

        public static FunStickerHelper getHelper(final StickerDecoderBuilder builder)
        {
            return builder.helper;
        }

        public static FaceDistortionHelper getDistortionHelper(final StickerDecoderBuilder builder)
        {
            return builder.distortionHelper;
        }

        public static int getHandle(final StickerDecoderBuilder builder)
        {
            return builder.handle;
        }

        public static int getMode(final StickerDecoderBuilder builder)
        {
            return builder.mode;
        }

        public static int getFaceIndex(final StickerDecoderBuilder builder)
        {
            return builder.faceIndex;
        }

        public static boolean isFaceDistortion(final StickerDecoderBuilder builder)
        {
            return builder.faceDistortion;
        }

        public static String getStickerPath(final StickerDecoderBuilder builder)
        {
            return builder.stickerPath;
        }

        public static boolean isDisplayOnce(final StickerDecoderBuilder builder)
        {
            return builder.displayOnce;
        }

        /**
         * Each call builds a new decoder, whose constructor restarts decoding on the same handle.
         */
        public StickerDecoder createBasicDecoder()
        {
            return new BasicStickerDecoder(this);
        }

        public StickerDecoder createFaceDistortionDecoder()
        {
            return new FaceDistortionStickerDecoder(this);
        }
    }

    public abstract void onDecode();

    public void decodeFrame(final boolean textureAvailable)
    {
        // A missing texture counts as a failure, so this face's distortion is switched off.
        if (!textureAvailable)
        {
            onDecodeFailure();
            return;
        }

        final long currentTime = System.currentTimeMillis();
        if (lastDecodeTime <= 0)
        {
            lastDecodeTime = currentTime;
        }

        // Frames are skipped until they are due. Example: the first call at 1000 decodes, and a
        // delay of 40 sets the due time to 1040; a call at 1020 returns early and one at 1045
        // decodes, setting it to 1080. A call at 3000 then sets it to max(2500, 1120) = 2500.
        if (currentTime < lastDecodeTime)
        {
            return;
        }

        final EyeContactParam fps = new EyeContactParam();
        final EyeContactParam width = new EyeContactParam();
        final EyeContactParam height = new EyeContactParam();
        // Fills outputBuffer at this decoder's width and height, and returns the delay and the
        // frame size through the out parameters.
        if (decoder.getNextImage(handle, outputBuffer, this.width, this.height, fps, width, height))
        {
            ((Buffer) outputBuffer).rewind();
            // The frame push and the distortion flag update happen under one lock, which syncFlags
            // takes again reentrantly.
            synchronized (helper.lock)
            {
                onDecode();
                onDecodeSuccess();
            }
            // Next frame is due after the decoder's delay, but never more than 500 ms behind now.
            lastDecodeTime = Math.max(currentTime - 500L, lastDecodeTime + fps.value);
        }
        else
        {
            Log.w("DecodeInfo", "Call getNextImage() failed!!!");
            onDecodeFailure();
        }
    }

    private void onDecodeSuccess()
    {
        // Only stickers whose template had a face distortion touch the distortion flags.
        if (faceDistortionEnabled)
        {
            distortionHelper.enableDistortion(faceIndex);
        }
    }

    private void onDecodeFailure()
    {
        if (faceDistortionEnabled)
        {
            distortionHelper.disableDistortion(faceIndex);
        }
    }

    /**
     * Private, so only the two nested subclasses can be created.
     */
    private StickerDecoder(final StickerDecoderBuilder builder)
    {
        helper = StickerDecoderBuilder.getHelper(builder);
        distortionHelper = StickerDecoderBuilder.getDistortionHelper(builder);
        handle = StickerDecoderBuilder.getHandle(builder);
        mode = StickerDecoderBuilder.getMode(builder);
        faceIndex = StickerDecoderBuilder.getFaceIndex(builder);
        decoder = Decoder.VenusDecoder.create(StickerDecoderBuilder.getHelper(builder).venus);
        faceDistortionEnabled = StickerDecoderBuilder.isFaceDistortion(builder);

        final EyeContactParam widthParam = new EyeContactParam();
        final EyeContactParam heightParam = new EyeContactParam();
        // Stops any decode still running on this handle before a new one starts on it.
        stopDecoding();
        if (decoder.asyncDecode(handle, StickerDecoderBuilder.getStickerPath(builder), StickerDecoderBuilder.isDisplayOnce(builder), widthParam, heightParam))
        {
            width = widthParam.value;
            height = heightParam.value;
        }
        else
        {
            Log.w("DecodeInfo", "Call asyncDecode() failed!!! stickerPath=" + StickerDecoderBuilder.getStickerPath(builder));
            width = 0;
            // On failure both sizes are 0, so the output buffer below gets zero capacity.
            height = 0;
        }
        // Four bytes per pixel; a 256x256 sticker needs 262144 bytes.
        outputBuffer = ByteBuffer.allocateDirect(width * height * 4);
    }

    public void reset()
    {
        decoder.resetDecoder(handle);
        // Clearing the due time makes the next decodeFrame restart pacing from its own call time.
        lastDecodeTime = 0;
    }

    public void stopDecoding()
    {
        decoder.stopDecode(handle);
    }

    public static final class BasicStickerDecoder extends StickerDecoder
    {
        private BasicStickerDecoder(final StickerDecoderBuilder builder)
        {
            super(builder);
        }

        @Override
        public void onDecode()
        {
            // Sends the frame as a whole sticker image using this decoder's mode.
            helper.makeupFilter.setStickerImage(outputBuffer, width, height, mode);
        }
    }

    public static final class FaceDistortionStickerDecoder extends StickerDecoder
    {
        private FaceDistortionStickerDecoder(final StickerDecoderBuilder builder)
        {
            super(builder);
        }

        @Override
        public void onDecode()
        {
            // Sends the frame for this decoder's face index only.
            helper.makeupFilter.setFaceStickerImage(outputBuffer, width, height, mode, faceIndex);
        }
    }
}
