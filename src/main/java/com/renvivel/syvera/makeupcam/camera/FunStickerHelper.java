/*
 * Manages face and scene stickers for the live camera. A template becomes a StickerState that
 * holds one decoder per sticker, and each decoder is bound to a venus slot recorded in a shared
 * bit mask. The usual order is applyTemplate, then setupStickerInfo, then applyStickerData.
 * setupStickerInfo pushes sizes, anchors and trigger events into venus and the makeup filter and
 * sets up face-distortion models. applyStickerData feeds per-frame reset and display flags to the
 * decoders. Replacing the template or calling refresh stops and clears the old decoders, and
 * building a new state hands the old slots back to venus.
 */
package com.renvivel.syvera.makeupcam.camera;

import android.content.Context;
import android.graphics.PointF;

import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.torletro.clgpuimage.CLStickerLiveFilter;
import com.renvivel.common.utility.Log;
import com.renvivel.syvera.core.BaseVenus;
import com.renvivel.syvera.jniproxy.CUIMakeupLive;
import com.renvivel.syvera.ymk.template.FunStickerTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class FunStickerHelper
{
    /**
     * Upper bound on detected faces, read once from the native layer. It sizes the per-group
     * arrays built in pushToNative, so a template may carry at most this many multi-face groups.
     */
    final int maxFaceCount;
    // Bit mask of the venus slots held by the current stickers.
    private final AtomicInteger usedSlots = new AtomicInteger(0);
    /**
     * Monitor supplied by the creator; pushToNative holds it around its makeupFilter calls.
     */
    final Object lock;
    final CLMakeupLiveFilter makeupFilter;
    final Context appContext;
    final BaseVenus venus;
    /**
     * Write half of the shared ApplyEffectCtrl lock, held around the venus SetStickerInfo and
     * SetEventInfo calls in pushToNative.
     */
    final ReentrantReadWriteLock.WriteLock venusWriteLock;
    /**
     * Current sticker state, never null because the constructor installs a state for
     * FunStickerTemplate.NULL. It is volatile so a state swapped in by applyTemplate is seen by
     * threads calling the other methods.
     */
    private volatile StickerState stickers;

    /**
     * Stops and clears the current decoders before building the new state. Building it releases
     * the slots still recorded in usedSlots and allocates one slot per sticker. Nothing is sent to
     * venus here; setupStickerInfo does that. An invalid template is logged by GUID, both sticker
     * outputs are switched off, and a state for FunStickerTemplate.NULL is installed instead.
     */
    public void applyTemplate(final FunStickerTemplate template)
    {
        this.stickers.markReleased();
        if (template.isValid())
        {
            this.stickers = new StickerState(template, this);
            return;
        }
        Log.w("FunStickerHelper", "It's an invalid template. GUID=" + template.getGuid());
        disableSticker();
        this.stickers = new StickerState(FunStickerTemplate.NULL, this);
    }

    /**
     * Sends the current state's layout to venus and the filter, then builds distortion models from
     * its template. Call it after applyTemplate so that the decoders it reads exist.
     */
    public void setupStickerInfo()
    {
        this.stickers.releaseAll();
    }

    /**
     * The list holds one entry per face. It must not be empty, because the scene flags are taken
     * from its first entry.
     */
    public void applyStickerData(final List<CLStickerLiveFilter.StickerData> datas)
    {
        this.stickers.updateStickers(datas);
    }

    /**
     * Keeps the application context, not the context passed in.
     */
    private FunStickerHelper(final Context context, final BaseVenus venus, final CLMakeupLiveFilter makeupFilter, final Object lock)
    {
        this.maxFaceCount = CUIMakeupLive.GetMaxDetectedFaceCount();
        this.venusWriteLock = ApplyEffectCtrl.VENUS_WRITE_LOCK;
        this.lock = lock;
        this.appContext = context.getApplicationContext();
        this.venus = venus;
        this.makeupFilter = makeupFilter;
        this.stickers = new StickerState(FunStickerTemplate.NULL, this);
    }

    public static FunStickerHelper create(final Context appContext, final BaseVenus venus, final CLMakeupLiveFilter makeupFilter, final Object lock)
    {
        return new FunStickerHelper(appContext, venus, makeupFilter, lock);
    }

    /**
     * Turns off both sticker outputs of the filter; used when an invalid template is applied.
     */
    private void disableSticker()
    {
        this.makeupFilter.setFilterEnabled(CLMakeupLiveFilter.FilterType.STICKER, false);
        this.makeupFilter.setSceneStickerEnabled(false);
    }

    public FunStickerTemplate getTemplate()
    {
        return this.stickers.template;
    }

    /**
     * Stops every decoder. If the state holds any decoders, it also clears them, marks the state
     * released and gives all slots in usedSlots back to venus. The template is kept, so
     * isFunStickerEnabled is unchanged while isFaceDistortionEnabled then returns the all-false
     * flags.
     */
    public void refresh()
    {
        this.stickers.resetItems();
        // With no decoders, the state and the slot mask are left as they are.
        if ((this.stickers.faceItems.isEmpty()) && (this.stickers.sceneItems.isEmpty())) {
            return;
        }
        this.stickers.markReleased();
        this.venus.releaseSlot(this.usedSlots.getAndSet(0));
    }

    public boolean[] isFaceDistortionEnabled()
    {
        return this.stickers.getFaceDistortion();
    }

    public boolean isFunStickerEnabled()
    {
        return this.stickers.template.isValid();
    }

    /**
     * Decoders and the distortion helper for one template. A new state is made for each template,
     * and once marked released its lists are empty.
     */
    public static final class StickerState
    {
        private final FaceDistortionHelper distortion;
        /**
         * Face decoders flattened across groups in template order. pushToNative walks them with
         * one running index in the same order that createItems added them.
         */
        private final List<StickerDecoder> faceItems = new ArrayList();
        private final FunStickerHelper helper;
        /**
         * Set by markReleased and never cleared; once set, getFaceDistortion returns the all-false
         * flags.
         */
        private boolean released;
        private final List<StickerDecoder> sceneItems = new ArrayList();
        private final FunStickerTemplate template;
        /**
         * Shared three-element array of false, returned when distortion is off; every caller gets
         * this same instance.
         */
        private static final boolean[] NO_FACE_FLAGS = new boolean[3];

        private StickerState(final FunStickerTemplate template, final FunStickerHelper helper)
        {
            this.template = template;
            this.helper = helper;
            this.distortion = new FaceDistortionHelper(helper);
            createItems(helper);
        }

        /**
         * Gives back any slots the helper still records before allocating new ones, so the
         * previous state's slots return to venus. Each face sticker gets its own slot, its
         * position within its group and the group index. Each scene sticker gets a slot, its scene
         * position and -1.
         */
        private void createItems(final FunStickerHelper helper)
        {
            helper.venus.releaseSlot(helper.usedSlots.getAndSet(0));
            int index = 0;
            for (final FunStickerTemplate.MultiFaceSticker multiFaceSticker : this.template.getMultifaceStickers())
            {
                int faceIndex = 0;
                for (final FunStickerTemplate.FaceSticker faceSticker : multiFaceSticker.getFaceStickers())
                {
                    final int slotIndex = helper.venus.allocateSlot();
                    // Records the slot as one bit: slots 0 and 2 give mask 0b101 = 5. Slot indices
                    // must stay below 32 for the bits to be distinct, because int shifts wrap at
                    // 32.
                    helper.usedSlots.set(helper.usedSlots.get() | 1 << slotIndex);
                    faceItems.add(new StickerDecoder.StickerDecoderBuilder(helper, this.distortion, faceSticker, template.getRootFolder(), slotIndex, faceIndex, index).createFaceDistortionDecoder());
                    ++faceIndex;
                }
                ++index;
            }
            int sceneIndex = 0;
            for (final FunStickerTemplate.BaseSticker sceneSticker : this.template.getSceneStickers())
            {
                int slotIndex = helper.venus.allocateSlot();
                helper.usedSlots.set(helper.usedSlots.get() | 1 << slotIndex);
                this.sceneItems.add(new StickerDecoder.StickerDecoderBuilder(helper, this.distortion, sceneSticker, template.getRootFolder(), slotIndex, sceneIndex, -1).createBasicDecoder());
                ++sceneIndex;
            }
        }

        /**
         * Stops and drops every decoder, then flags the state so distortion reads as off.
         */
        private void markReleased()
        {
            clearItems();
            this.released = true;
        }

        private void clearItems()
        {
            for (final StickerDecoder face : this.faceItems) {
                face.stopDecoding();
            }
            this.faceItems.clear();
            for (final StickerDecoder sticker : this.sceneItems) {
                sticker.stopDecoding();
            }
            this.sceneItems.clear();
        }

        /**
         * Pushes the sticker layout to venus and the filter, then sets up distortion models. No
         * slots or decoders are freed here.
         */
        private void releaseAll()
        {
            pushToNative();
            updateDistortion();
        }

        /**
         * Flags come from the distortion helper only while the template is valid and the state has
         * not been released.
         */
        public boolean[] getFaceDistortion()
        {
            if ((this.template.isValid()) && (!this.released)) {
                return this.distortion.getEnabledFlags();
            }
            return NO_FACE_FLAGS;
        }

        /**
         * Stops decoding on every decoder but keeps them in their lists, unlike clearItems.
         */
        public void resetItems()
        {
            for (final StickerDecoder face : this.faceItems) {
                face.stopDecoding();
            }
            for (final StickerDecoder scene : this.sceneItems) {
                scene.stopDecoding();
            }
        }

        /**
         * Entry i carries the flags for face i. Scene flags come from entry 0, which throws on an
         * empty list.
         */
        public void updateStickers(final List<CLStickerLiveFilter.StickerData> list)
        {
            int faceIndex = 0;
            for (final CLStickerLiveFilter.StickerData data : list)
            {
                applyFaceData(data, faceIndex);
                faceIndex++;
            }
            applySceneData(list.get(0));
        }

        private void applyFaceData(final CLStickerLiveFilter.StickerData data, final int faceIndex)
        {
            applyDecoderFlags(this.faceItems, data.reset_decoder, data.is_face_sticker_displayed, faceIndex);
        }

        private void applySceneData(final CLStickerLiveFilter.StickerData data)
        {
            applyDecoderFlags(this.sceneItems, data.reset_scene_decoder, data.is_scene_displayed, -1);
        }

        // Scene decoders are bound to face index -1.
        private static void applyDecoderFlags(final Iterable<StickerDecoder> decoders, final boolean[] resetFlags, final boolean[] renderFlags, final int faceIndex)
        {
            int index = 0;
            for (final StickerDecoder decoder : decoders)
            {
                // Only decoders bound to this face index take part, and index counts only those.
                // Flag arrays are therefore indexed by position among matching decoders. For
                // example, with decoder indices 0, 1, 0 and faceIndex 0, the first decoder uses
                // flags[0] and the third uses flags[1].
                if (decoder.faceIndex != faceIndex) {
                    continue;
                }
                // A set reset flag restarts the decoder before its frame is decoded; the render
                // flag is then passed to decodeFrame.
                if (resetFlags[index]) {
                    decoder.reset();
                }
                decoder.decodeFrame(renderFlags[index]);
                index++;
            }
        }

        /**
         * Builds parallel arrays with one row per multi-face group and one column per face sticker
         * in that group, plus flat arrays for scene stickers. It hands them to venus, then enables
         * each filter output that has decoders. Rows past the last group stay null with a slot
         * count of 0. Example: groups of 2 and 1 stickers with maxFaceCount 3 give faceSlotCounts
         * {2, 1, 0} and read faceItems 0 and 1, then 2.
         */
        private void pushToNative()
        {
            final int maxFaceCount = this.helper.maxFaceCount;
            final int[] faceSlotCounts = new int[maxFaceCount];
            final int[][] faceWidth = new int[maxFaceCount][];
            final int[][] faceHeight = new int[maxFaceCount][];
            final PointF[][] faceModelOffset = new PointF[maxFaceCount][];
            final float[][] faceModelScaleRatio = new float[maxFaceCount][];
            final float[][] faceModelDepthRatio = new float[maxFaceCount][];
            final PointF[][][] faceImageAnchorPoint = new PointF[maxFaceCount][][];
            final int[][] faceImageAnchorPointCount = new int[maxFaceCount][];
            final int[][] faceTriggerEvent = new int[maxFaceCount][];
            // faceSlotCount is the current group row. index runs over faceItems across all groups,
            // matching the flattened order from createItems.
            int faceSlotCount = 0;
            int index = 0;
            for (final FunStickerTemplate.MultiFaceSticker multiFaceSticker : this.template.getMultifaceStickers())
            {
                final List<FunStickerTemplate.FaceSticker> stickers = multiFaceSticker.getFaceStickers();
                final int slotCount = stickers.size();
                faceWidth[faceSlotCount] = new int[slotCount];
                faceHeight[faceSlotCount] = new int[slotCount];
                faceModelOffset[faceSlotCount] = new PointF[slotCount];
                faceModelScaleRatio[faceSlotCount] = new float[slotCount];
                faceModelDepthRatio[faceSlotCount] = new float[slotCount];
                faceImageAnchorPoint[faceSlotCount] = new PointF[slotCount][];
                faceImageAnchorPointCount[faceSlotCount] = new int[slotCount];
                faceTriggerEvent[faceSlotCount] = new int[slotCount];
                faceSlotCounts[faceSlotCount] = slotCount;
                for (int i = 0; i < slotCount; i++)
                {
                    final StickerDecoder decoder = this.faceItems.get(index);
                    faceWidth[faceSlotCount][i] = decoder.width;
                    faceHeight[faceSlotCount][i] = decoder.height;
                    final FunStickerTemplate.FaceSticker sticker = stickers.get(i);
                    faceModelOffset[faceSlotCount][i] = sticker.getModelOffest();
                    faceModelScaleRatio[faceSlotCount][i] = sticker.getModelScaleRatio();
                    faceModelDepthRatio[faceSlotCount][i] = sticker.getModelDepthRatio();
                    final int imageAnchorPointCount = sticker.getImageAnchorPoint().size();
                    faceImageAnchorPoint[faceSlotCount][i] = sticker.getImageAnchorPoint().toArray(new PointF[imageAnchorPointCount]);
                    faceImageAnchorPointCount[faceSlotCount][i] = imageAnchorPointCount;
                    faceTriggerEvent[faceSlotCount][i] = sticker.getTriggerEvent();
                    index++;
                }
                faceSlotCount++;
            }
            final int sceneCount = this.template.getSceneStickers().size();
            final int[] sceneTriggerEvent = new int[sceneCount];
            final int[] sceneWidth = new int[sceneCount];
            final int[] sceneHeight = new int[sceneCount];
            final int[] sceneAlignMode = new int[sceneCount];
            final int[] sceneAlignCapInsetTop = new int[sceneCount];
            final int[] sceneAlignCapInsetBottom = new int[sceneCount];
            // Example for the bottom inset: a decoder height of 200 and a cap inset of 30 give
            // 170.
            for (int i = 0; i < sceneCount; i++)
            {
                final StickerDecoder decoder = this.sceneItems.get(i);
                // Scene entries must be SceneSticker instances for this cast, which supplies the
                // align mode and cap insets.
                final FunStickerTemplate.SceneSticker sticker = (FunStickerTemplate.SceneSticker)this.template.getSceneStickers().get(i);
                sceneTriggerEvent[i] = sticker.getTriggerEvent();
                sceneWidth[i] = decoder.width;
                sceneHeight[i] = decoder.height;
                sceneAlignMode[i] = sticker.getAlignMode();
                sceneAlignCapInsetTop[i] = sticker.getCapInsetTop();
                // The bottom inset is passed as a position measured from the top.
                sceneAlignCapInsetBottom[i] = decoder.height - sticker.getCapInsetBottom();
            }
            // The filter's old sticker info is reset under lock before venus receives the new
            // layout.
            synchronized (this.helper.lock)
            {
                this.helper.makeupFilter.resetStickerInfo();
            }
            // The write lock is released in finally, so a native call that throws does not leave
            // it held.
            this.helper.venusWriteLock.lock();
            try
            {
                this.helper.venus.SetStickerInfo(faceWidth, faceHeight, faceModelOffset, faceModelScaleRatio, faceModelDepthRatio, faceImageAnchorPoint, faceImageAnchorPointCount, faceTriggerEvent, faceSlotCounts, sceneTriggerEvent, sceneWidth, sceneHeight, sceneAlignMode, sceneAlignCapInsetTop, sceneAlignCapInsetBottom, sceneWidth.length);
                // Only the first extra event is sent; any further ones are not read.
                if (!this.template.getExtraEvents().isEmpty())
                {
                    final FunStickerTemplate.ExtraEvent extraEvent = (FunStickerTemplate.ExtraEvent)this.template.getExtraEvents().get(0);
                    this.helper.venus.SetEventInfo(extraEvent.getTriggerEvent(), extraEvent.getReactEvent());
                }
            }
            finally
            {
                this.helper.venusWriteLock.unlock();
            }
            // Face stickers are enabled only if a face decoder exists, and scene stickers only if
            // a scene decoder exists.
            synchronized (this.helper.lock)
            {
                this.helper.makeupFilter.setFilterEnabled(CLMakeupLiveFilter.FilterType.STICKER, !this.faceItems.isEmpty());
                this.helper.makeupFilter.setSceneStickerEnabled(!this.sceneItems.isEmpty());
            }
        }

        private void updateDistortion()
        {
            this.distortion.setupModels(this.template);
        }
    }
}
