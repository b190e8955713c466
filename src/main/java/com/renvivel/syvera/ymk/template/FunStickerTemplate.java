/*
 * Loads a sticker template from a JSON file in a folder through Gson and reshapes it for a given
 * number of faces. parseTemplate runs a fixed pipeline: version migration, null-filtering of the
 * lists, binding of face distortions to the face stickers they name, expansion of sticker groups
 * into one entry per face slot, and one distortion per slot. The caller's feature list then either
 * switches stickers triggered by a listed feature to always-on or clears all distortions.
 * Enum-valued JSON strings are parsed lazily into cached transient fields and fall back to a
 * default on unknown names. isValid checks the result once and caches the answer.
 */
package com.renvivel.syvera.ymk.template;

import android.graphics.PointF;
import android.text.TextUtils;

import com.renvivel.annotation.proguard.KeepPublicClassMemberNames;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.io.IO;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.Unchecked;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@Gsonlizable
public final class FunStickerTemplate
{
    private static final String TAG = "FunStickerTemplate";

    /**
     * Shared empty instance: isSupportedVersion accepts it whatever its version, while isValid
     * always rejects it.
     */
    public static final FunStickerTemplate NULL = new FunStickerTemplate();

    public static final int SUPPORTED_VERSION = 5;

    /**
     * Accepts 1 to SUPPORTED_VERSION inclusive, so 0 (an int field absent from the JSON) and
     * negative values fail.
     */
    private static boolean isVersionSupported(final int version)
    {
        return version > 0 && version <= SUPPORTED_VERSION;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Enum<T>> T toEnum(final String name, final T defVal)
    {
        try
        {
            // Upper-cases with Locale.US, so a JSON value such as "mouth_open" matches MOUTH_OPEN
            // regardless of the device locale.
            return Enum.valueOf((Class<T>) defVal.getClass(), name.toUpperCase(Locale.US));
        } catch (final Throwable ignore)
        {
            // An unknown name, or a null one that throws from toUpperCase, ends here and yields
            // defVal after a warning.
            Log.w(TAG, "The name doesn't exist in input enum!!! class=" + defVal.getClass() + ", name=" + name);
            return defVal;
        }
    }

    @KeepPublicClassMemberNames
    public enum ActionHint
    {
        NONE,
        MOUTH_OPEN,
        MULTIFACE,
        MULTIFACE3,
        BLINK,
    }

    @KeepPublicClassMemberNames
    public enum ActionHintImage
    {
        NONE,
        MULTIFACE,
        MULTIFACE3,
    }

    @Gsonlizable
    public static class BaseElement
    {
        String file_name;

        private BaseElement()
        {
        }

        public String getFileName()
        {
            return file_name;
        }

        /**
         * Plain concatenation, so the folder passed in must already end with a separator for the
         * path to be well formed.
         */
        public String getFilePath(final String rootFolder)
        {
            return rootFolder + file_name;
        }
    }

    @Gsonlizable
    public static final class FaceDistortion extends BaseElement
    {
        /**
         * One shared placeholder used to pad faceDistortions for face slots that have no
         * distortion.
         */
        public static final FaceDistortion NULL = new FaceDistortion();

        /**
         * Must equal the file_name of a face sticker for extractGlobalDistortion to bind this
         * distortion to it; an unmatched distortion can become the global one.
         */
        String reference_sticker_name;

        /**
         * Set only by extractGlobalDistortion, on the first distortion that matched no sticker.
         */
        transient boolean global;

        public boolean isGlobal()
        {
            return global;
        }
    }

    /**
     * Defines the fields that every sticker has.
     */
    @Gsonlizable
    public static class BaseSticker extends BaseElement
    {
        String trigger_event;

        /**
         * Filled by bindDistortionToSticker during parsing and cleared again by
         * resetFaceDistortions.
         */
        transient FaceDistortion faceDistortion;

        /**
         * Overwrites the cached index, so later getTriggerEvent calls return ALWAYS_ON without
         * reading trigger_event again.
         */
        public void setAlwaysOn()
        {
            triggerEventIndex = TriggerEvent.ALWAYS_ON.ordinal();
        }

        public FaceDistortion getFaceDistortion()
        {
            return faceDistortion;
        }

        /**
         * -1 means not parsed yet; any parsed value is a TriggerEvent ordinal and so is at least
         * 0.
         */
        private transient int triggerEventIndex = -1;

        /**
         * Parses trigger_event on the first call and caches the ordinal; a missing or unknown
         * string gives ALWAYS_ON, ordinal 0.
         */
        public final int getTriggerEvent()
        {
            if (triggerEventIndex < 0)
            {
                triggerEventIndex = parseEnumField(trigger_event, TriggerEvent.ALWAYS_ON).ordinal();
            }
            return triggerEventIndex;
        }

        /**
         * @return true if the trigger event is one of the *_EVENT_ONCE events.
         */
        public final boolean isTriggerEventDisplayOnce()
        {
            final int index = getTriggerEvent();
            return index == TriggerEvent.EYE_BLINKING_EVENT_ONCE.ordinal() || //
            index == TriggerEvent.MOUTH_OPENING_EVENT_ONCE.ordinal() || //
            index == TriggerEvent.MOUTH_CLOSING_EVENT_ONCE.ordinal();
        }

        /**
         * These ordinals are what getTriggerEvent returns and what parseTemplate collects, so
         * reordering the constants changes those numbers.
         */
        @KeepPublicClassMemberNames
        public enum TriggerEvent
        {
            ALWAYS_ON,
            MOUTH_OPENED_STATE_REPEAT,
            MOUTH_OPENING_EVENT_ONCE,
            MOUTH_CLOSED_STATE_REPEAT,
            MOUTH_CLOSING_EVENT_ONCE,
            EYE_BLINKING_EVENT_ONCE,
        }
    }

    /**
     * Defines the fields that a scene sticker has.
     */
    @Gsonlizable
    public static final class SceneSticker extends BaseSticker
    {
        String align_mode;

        int capInsetLeft;

        int capInsetTop;

        int capInsetRight;

        int capInsetBottom;

        @KeepPublicClassMemberNames
        public enum AlignMode
        {
            /**
             * Stretch to fill entire view
             */
            ALIGN_STRETCH,
            /**
             * Align to the top of the image
             */
            ALIGN_TOP,
            /**
             * Align to the bottom of the image
             */
            ALIGN_BOTTOM,
            /**
             * Center image
             */
            ALIGN_CENTER,
        }

        private transient int alignModeIndex = -1;

        /**
         * Parsed lazily like the trigger event: a missing or unknown align_mode gives
         * ALIGN_STRETCH, ordinal 0, cached in alignModeIndex.
         */
        public final int getAlignMode()
        {
            if (alignModeIndex < 0)
            {
                alignModeIndex = parseEnumField(align_mode, AlignMode.ALIGN_STRETCH).ordinal();
            }
            return alignModeIndex;
        }

        public final int getCapInsetBottom()
        {
            return capInsetBottom;
        }

        public final int getCapInsetTop()
        {
            return capInsetTop;
        }

        public static final int FACE_INDEX = -1;
    }

    /**
     * Defines an extra event in one face sticker package, made of a trigger and a react.
     */
    @Gsonlizable
    public static final class ExtraEvent
    {
        @KeepPublicClassMemberNames
        public enum Trigger
        {
            NONE,
            BY_MOUTH_OPEN,
            BY_EYE_BLINK,
        }

        @KeepPublicClassMemberNames
        public enum React
        {
            NONE,
            RESET_LOOK,
            SHIFT_LOOK,
        }

        String trigger;

        String react;

        /**
         * Cached parse results: null means not parsed yet, and a parsed value is never null
         * because parseEnumField falls back to NONE.
         */
        transient Trigger parsedTrigger;

        private Trigger getTrigger()
        {
            if (parsedTrigger == null)
            {
                parsedTrigger = parseEnumField(trigger, Trigger.NONE);
            }
            return parsedTrigger;
        }

        transient React parsedReact;

        private React getReact()
        {
            if (parsedReact == null)
            {
                parsedReact = parseEnumField(react, React.NONE);
            }
            return parsedReact;
        }

        /**
         * An event counts only when both trigger and react parse to something other than NONE, so
         * a missing or misspelled value disables it; normalizeExtraEvents removes such events.
         */
        public boolean isActive()
        {
            return getTrigger() != Trigger.NONE && getReact() != React.NONE;
        }

        public int getReactEvent()
        {
            return getReact().ordinal();
        }

        public int getTriggerEvent()
        {
            return getTrigger().ordinal();
        }
    }

    /**
     * Defines the fields that one face sticker look has.
     */
    @Gsonlizable
    public static final class FaceSticker extends BaseSticker
    {
        /**
         * normalizeAnchorPoints turns a missing list into an empty one and drops null points.
         */
        List<PointF> image_anchor_point;

        PointF model_offset;

        float model_depth_ratio;

        float model_scale_ratio;

        public List<PointF> getImageAnchorPoint()
        {
            return image_anchor_point;
        }

        public float getModelDepthRatio()
        {
            return model_depth_ratio;
        }

        public PointF getModelOffest()
        {
            return model_offset;
        }

        public float getModelScaleRatio()
        {
            return model_scale_ratio;
        }
    }

    /**
     * Defines he info in different face stickers with the same look:
     *
     */
    @Gsonlizable
    public static final class MultiFaceSticker
    {
        /**
         * How many face slots this group fills in fillMultifaceStickers: 0 means all remaining
         * slots, and a negative value fills none.
         */
        int face_count;
        String look_guid;

        List<FaceSticker> face_sticker;

        public List<FaceSticker> getFaceStickers()
        {
            return face_sticker == null ? Collections.<FaceSticker> emptyList() : face_sticker;
        }
    }

    /**
     * Version 1 layout; migrateV1ToV2 wraps these two fields into a single one-face group.
     */
    @Deprecated
    private List<FaceSticker> face_sticker;
    @Deprecated
    private String look_guid;

    /**
     * Raw lists as read from JSON; normalizeLists replaces null lists with empty ones and drops
     * null entries, while extra_event is handled later by normalizeExtraEvents.
     */
    private List<SceneSticker> scene_sticker;
    private List<MultiFaceSticker> multi_face_sticker;
    private List<ExtraEvent> extra_event;
    private List<FaceDistortion> face_distortion;
    /**
     * Raw strings turned into enums on demand by resolveEnumList and cached in actionHints and
     * actionHintImages.
     */
    private List<String> action_hint;
    private List<String> action_hint_image;
    private List<String> categories;
    private String thumbnail;
    private String guid;
    private int version;
    /**
     * parseTemplate sets both from the same folder through IO.makeDirPrefix.
     */
    private transient String baseFolder, rootFolder;
    /**
     * The isValid result and whether it has been computed yet.
     */
    private boolean isValid;
    private boolean isValidated;
    /**
     * Null until getActionHints first resolves action_hint.
     */
    private transient List<ActionHint> actionHints;

    /**
     * One entry per face slot, in slot order, built by fillMultifaceStickers; a group with
     * face_count 2 appears twice.
     */
    private final transient List<MultiFaceSticker> multifaceStickers = new ArrayList<MultiFaceSticker>();
    /**
     * Parallel to multifaceStickers by index and padded with FaceDistortion.NULL to exactly
     * faceCount entries when faceCount is not negative.
     */
    private final transient List<FaceDistortion> faceDistortions = new ArrayList<FaceDistortion>();

    private transient List<ActionHintImage> actionHintImages;

    public boolean isSupportedVersion()
    {
        return this == NULL || isVersionSupported(version);
    }

    /**
     * Values accepted in parseTemplate's triggeredFeatures argument.
     */
    public enum SupportedFeature
    {
        FACE_DISTORTION,
        EYE_BLINKING,
        MOUTH;
    }

    /**
     * Parse a json file in template folder.
     *
     * @param folder
     *            the folder of the template.
     * @param templateFile
     *            the json file.
     * @return a parsed FunStickerTemplate instance.
     */
    public static FunStickerTemplate parseTemplate(final String folder,
                                                   final String templateFile,
                                                   final int faceCount,
                                                   final Iterable<SupportedFeature> triggeredFeatures)
    {
        try
        {
            // Reads the JSON from folder/templateFile.
            final FunStickerTemplate parsed = GsonHelper.load(new FileInputStream(new File(folder, templateFile)), FunStickerTemplate.class);
            Objects.requireNonNull(parsed, "parsed template is null!!! folder=" + folder);
            Log.d(TAG, "parseTemplate folder=" + folder);
            // Order matters here. Migration creates multi_face_sticker for version 1 files.
            // Normalizing must come before the binding steps, which iterate the lists and copy
            // face_distortion. fillMultifaceStickers must run before assignFaceDistortions, which
            // walks the expanded list.
            parsed.setRootFolder(folder);
            parsed.setBaseFolder(folder);
            parsed.migrate();
            parsed.normalizeLists();
            // Binds distortions to the stickers they name first, so the per-slot assignment can
            // read sticker.faceDistortion.
            final FaceDistortion globalFaceDistortion = parsed.extractGlobalDistortion();
            parsed.fillMultifaceStickers(faceCount);
            parsed.assignFaceDistortions(globalFaceDistortion, faceCount);
            parsed.normalizeExtraEvents();

            // Collects TriggerEvent ordinals; any sticker using one of them becomes always-on.
            final Collection<Integer> triggerEvents = Lists.newArrayList();
            for (final SupportedFeature supportedFeature : triggeredFeatures)
            {
                switch (supportedFeature)
                {
                    // Eye blinking maps only to the once-per-blink event, while MOUTH covers all
                    // four mouth states and events.
                    case EYE_BLINKING:
                        triggerEvents.add(BaseSticker.TriggerEvent.EYE_BLINKING_EVENT_ONCE.ordinal());
                        break;
                    case MOUTH:
                        triggerEvents.add(BaseSticker.TriggerEvent.MOUTH_CLOSED_STATE_REPEAT.ordinal());
                        triggerEvents.add(BaseSticker.TriggerEvent.MOUTH_CLOSING_EVENT_ONCE.ordinal());
                        triggerEvents.add(BaseSticker.TriggerEvent.MOUTH_OPENED_STATE_REPEAT.ordinal());
                        triggerEvents.add(BaseSticker.TriggerEvent.MOUTH_OPENING_EVENT_ONCE.ordinal());
                        break;
                    // Discards every distortion computed above: all slots become
                    // FaceDistortion.NULL and the face stickers lose their binding.
                    case FACE_DISTORTION:
                        parsed.resetFaceDistortions(faceCount);
                        break;
                }
            }
            // Skipped when no listed feature adds events, for example when only FACE_DISTORTION is
            // given.
            if (!MoreCollections.isEmpty(triggerEvents))
            {
                parsed.applyTriggerEvents(triggerEvents);
            }
            return parsed;
        } catch (final Throwable ex)
        {
            // Any failure, including a missing file, is logged and rethrown through Unchecked.of.
            Log.e(TAG, "parseTemplate folder=" + folder, ex);
            throw Unchecked.of(ex);
        }
    }

    /**
     * Resolves and caches the image hints, then returns only the first; an absent or entirely
     * unknown list gives NONE.
     */
    public final ActionHintImage getActionHintImages()
    {
        actionHintImages = resolveEnumList(action_hint_image, actionHintImages, ActionHintImage.NONE);
        return actionHintImages.isEmpty() ? ActionHintImage.NONE : actionHintImages.get(0);
    }

    /**
     * Resolves once and caches the result; NONE and unknown names are dropped, and at most two
     * hints are kept.
     */
    public final List<ActionHint> getActionHints()
    {
        return actionHints = resolveEnumList(action_hint, actionHints, ActionHint.NONE);
    }

    public List<ExtraEvent> getExtraEvents()
    {
        return extra_event == null ? Collections.<ExtraEvent> emptyList() : extra_event;
    }

    public List<FaceDistortion> getFaceDistortions()
    {
        return faceDistortions;
    }

    public String getGuid()
    {
        return guid;
    }

    public List<MultiFaceSticker> getMultifaceStickers()
    {
        return multifaceStickers;
    }

    public String getRootFolder()
    {
        return rootFolder;
    }

    public List<SceneSticker> getSceneStickers()
    {
        return scene_sticker == null ? Collections.<SceneSticker> emptyList() : scene_sticker;
    }

    public int getVersion()
    {
        return version;
    }

    public boolean hasScene()
    {
        return !MoreCollections.isEmpty(scene_sticker);
    }

    /**
     * Runs validate at most once and caches the outcome; NULL is always invalid and is never
     * checked.
     */
    public boolean isValid()
    {
        if (isValidated)
        {
            return isValid;
        }
        isValid = (this != NULL && validate());
        isValidated = true;
        return isValid;
    }

    @Override
    public String toString()
    {
        return GsonHelper.GSON.toJson(this);
    }

    /**
     * Example: with MOUTH, a sticker whose trigger_event is "mouth_opened_state_repeat" has
     * ordinal 1, which is in events, so it switches to ALWAYS_ON. A group is visited once for each
     * slot it fills, and the repeats are harmless because the switch is idempotent.
     */
    private void applyTriggerEvents(final Collection<Integer> events)
    {
        if (!MoreCollections.isEmpty(scene_sticker))
        {
            for (final SceneSticker sticker : scene_sticker)
            {
                if (events.contains(sticker.getTriggerEvent()))
                {
                    sticker.setAlwaysOn();
                }
            }
        }
        if (!MoreCollections.isEmpty(multifaceStickers))
        {
            for (final MultiFaceSticker stickers : multifaceStickers)
            {
                for (final FaceSticker eachSticker : stickers.getFaceStickers())
                {
                    if (events.contains(eachSticker.getTriggerEvent()))
                    {
                        eachSticker.setAlwaysOn();
                    }
                }
            }
        }
    }

    /**
     * Each slot gets the distortion of the first sticker in its group that has one, otherwise
     * globalDistortion; the list is then padded with NULL up to faceCount. Example: faceCount 3,
     * slots [A, B], only B holding a bound distortion D, and global G: the result is [G, D, NULL].
     */
    private void assignFaceDistortions(final FaceDistortion globalDistortion, final int faceCount)
    {
        for (final MultiFaceSticker stickers : multifaceStickers)
        {
            FaceDistortion record = globalDistortion;
            for (final FaceSticker eachSticker : stickers.face_sticker)
            {
                if (eachSticker.faceDistortion != null)
                {
                    record = eachSticker.faceDistortion;
                    break;
                }
            }
            faceDistortions.add(record);
        }
        int count = faceCount - faceDistortions.size();
        while (count > 0)
        {
            faceDistortions.add(FaceDistortion.NULL);
            --count;
        }
    }

    /**
     * Binds to the first sticker whose file_name equals the reference name, then stops; returns
     * whether any sticker matched.
     */
    private static boolean bindDistortionToSticker(final FaceDistortion distortion, final Iterable<? extends BaseSticker> faceStickers)
    {
        for (final BaseSticker sticker : faceStickers)
        {
            if (Objects.equals(distortion.reference_sticker_name, sticker.file_name))
            {
                sticker.faceDistortion = distortion;
                return true;
            }
        }
        return false;
    }

    /**
     * Binds each distortion in {@link #face_distortion} to the face sticker it references.
     *
     * @return the first distortion left unbound, marked as global, or {@link FaceDistortion#NULL}.
     */
    private FaceDistortion extractGlobalDistortion()
    {
        // Indexes into multi_face_sticker of groups that already took a distortion; each group
        // accepts at most one.
        final Collection<Integer> consumed = new HashSet<Integer>();
        // Works on a copy, so removing matched entries leaves face_distortion intact; this needs a
        // non-null face_distortion, which normalizeFaceDistortions ensures.
        final List<FaceDistortion> global = new ArrayList<FaceDistortion>(face_distortion);
        for (Iterator<FaceDistortion> it = global.iterator(); it.hasNext();)
        {
            final FaceDistortion distortion = it.next();
            boolean hasMatch = false;
            int idx = 0;
            // A distortion may bind in several groups, once in each group not yet consumed.
            // Example: distortions X and Y both name "a.png", which is held by groups 0 and 1. X
            // binds in both groups; Y then finds both consumed, stays unbound, and becomes the
            // global one.
            for (final MultiFaceSticker stickers : multi_face_sticker)
            {
                if (!consumed.contains(idx) && bindDistortionToSticker(distortion, stickers.face_sticker))
                {
                    consumed.add(idx);
                    hasMatch = true;
                }
                ++idx;
            }
            if (hasMatch)
            {
                it.remove();
            }
        }
        // Only the first leftover becomes global; any later leftovers are ignored.
        FaceDistortion globalDistortion = FaceDistortion.NULL;
        if (!global.isEmpty())
        {
            globalDistortion = global.get(0);
            globalDistortion.global = true;
        }
        return globalDistortion;
    }

    /**
     * Example: faceCount 3 and groups with face_count 1, 0 and 2. The first fills one slot,
     * leaving 2; the second takes the remaining two; the loop stops before the third, giving [g1,
     * g2, g2]. The total never exceeds faceCount.
     */
    private void fillMultifaceStickers(final int faceCount)
    {
        int remainderStickersCount = faceCount;
        for (final MultiFaceSticker stickers : multi_face_sticker)
        {
            int fillCount = stickers.face_count;
            if (stickers.face_count == 0)
            { // face_count 0 takes all remaining faces
                fillCount = remainderStickersCount;
                remainderStickersCount = 0;
            } else
            {
                fillCount = Math.min(fillCount, remainderStickersCount);
                // max guards against a negative face_count, which fills no slot and leaves the
                // remainder unchanged.
                remainderStickersCount -= Math.max(fillCount, 0);
            }
            while (fillCount > 0)
            {
                multifaceStickers.add(stickers);
                --fillCount;
            }
            // Groups after the last filled slot are never added.
            if (remainderStickersCount <= 0)
            {
                break;
            }
        }
    }

    /**
     * Rejects a null or empty file_name with a NullPointerException, which validate turns into
     * false.
     */
    private static void checkFileNames(final Iterable<? extends BaseElement> elemet)
    {
        for (final BaseElement sticker : elemet)
        {
            if (TextUtils.isEmpty(sticker.file_name))
            {
                throw new NullPointerException("file_name is empty or null string.");
            }
        }
    }

    private void checkGuid()
    {
        if (TextUtils.isEmpty(guid))
        {
            throw new NullPointerException("GUID is empty or null string.");
        }
    }

    /**
     * Checks the expanded slot list, so groups that filled no slot are not examined.
     */
    private void checkMultifaceStickers()
    {
        for (final MultiFaceSticker stickers : multifaceStickers)
        {
            if (stickers.face_count < 0)
            {
                throw new IllegalArgumentException("face_count < 0");
            }
            checkFileNames(stickers.face_sticker);
            checkModelOffsets(stickers.face_sticker);
        }
    }

    private static void checkModelOffsets(final Iterable<FaceSticker> stickers)
    {
        for (final FaceSticker faceSticker : stickers)
        {
            Objects.requireNonNull(faceSticker.model_offset, "model_offset == null");
        }
    }

    /**
     * Throws IllegalStateException for versions outside 1 to SUPPORTED_VERSION; NULL passes.
     */
    private void checkVersion()
    {
        Preconditions.checkState(isSupportedVersion(), "Unsupported version!!! version=%d, SUPPORTED_VERSION=%d", version, SUPPORTED_VERSION);
    }

    /**
     * Version 2 step, which also receives templates just raised from version 1. It derives
     * action_hint_image from the MULTIFACE and MULTIFACE3 entries of action_hint, as lower-case
     * names that toEnum later upper-cases back to ActionHintImage constants, and sets the version
     * to 3. Example: ["mouth_open", "multiface3"] gives ["multiface3"]; with no matching hint,
     * action_hint_image is set to null.
     */
    private void convertActionHintImages()
    {
        if (version == 2)
        {
            version = 3;
            final List<ActionHint> hints = resolveEnumList(action_hint, null, ActionHint.NONE);
            if (hints != null)
            {
                final List<String> imageHints = new ArrayList<String>();
                for (final ActionHint hint : hints)
                {
                    // Other hints have no image counterpart and are skipped.
                    switch (hint)
                    {
                        case MULTIFACE:
                            imageHints.add("multiface");
                            break;
                        case MULTIFACE3:
                            imageHints.add("multiface3");
                            break;
                    }
                }
                action_hint_image = imageHints.isEmpty() ? null : imageHints;
            }
        }
    }

    public static <T extends Enum<T>> boolean differs(final T a, final T b)
    {
        // Reference comparison is enough because each enum constant is a single instance.
        return b != a;
    }

    public static boolean hasText(final String s)
    {
        return !TextUtils.isEmpty(s);
    }

    public static <U extends Enum<U>> U parseEnumField(final String from, final U defVal)
    {
        return toEnum(from, defVal);
    }

    public static <U extends Enum<U>> U parseEnumValue(final U defaultValue, final String name)
    {
        return toEnum(name, defaultValue);
    }

    /**
     * Returns result unchanged when it is already resolved, and an empty list for null tokens.
     * Otherwise it parses each token, drops the default, caps the list at two and returns it as an
     * immutable list. Example: ["blink", "bogus", "none", "mouth_open", "multiface"] parses to
     * BLINK, NONE, NONE, MOUTH_OPEN, MULTIFACE, is filtered to [BLINK, MOUTH_OPEN, MULTIFACE] and
     * is limited to [BLINK, MOUTH_OPEN].
     */
    public static <T extends Enum<T>> List<T> resolveEnumList(final List<String> tokens, final List<T> result, final T defaultValue)
    {
        if (result != null)
        {
            return result;
        }
        if (tokens == null)
        {
            return Collections.emptyList();
        }
        return FluentIterable.from(tokens).transform(input -> parseEnumValue(defaultValue, input)).filter(output -> differs(defaultValue, output)).limit(2).toList();
    }

    private void migrate()
    {
        // V1-to-V2 runs first so that a version 1 file continues through the version 2 conversion
        // in the same call.
        migrateV1ToV2();
        convertActionHintImages();
    }

    /**
     * Migrates a version 1 template to version 2.
     */
    private void migrateV1ToV2()
    {
        if (version == 1)
        {
            version = 2;
            multi_face_sticker = new ArrayList<MultiFaceSticker>();
            final MultiFaceSticker stickers = new MultiFaceSticker();
            // face_count 1 means the old single-face list fills just one slot.
            stickers.face_count = 1;
            stickers.look_guid = look_guid;
            stickers.face_sticker = face_sticker;
            multi_face_sticker.add(stickers);
        }
    }

    private static void normalizeAnchorPoints(final Iterable<FaceSticker> stickers)
    {
        for (final FaceSticker sticker : stickers)
        {
            if (sticker.image_anchor_point == null)
            {
                sticker.image_anchor_point = Collections.emptyList();
                continue;
            }
            sticker.image_anchor_point = new ArrayList<PointF>(Collections2.filter(sticker.image_anchor_point, Predicates.notNull()));
        }
    }

    private void normalizeExtraEvents()
    {
        if (extra_event == null)
        {
            extra_event = Collections.emptyList();
            return;
        }
        // The null check comes first in the conjunction, so isActive is never called on a null
        // entry; inactive events are dropped.
        extra_event = new ArrayList<ExtraEvent>(Collections2.filter(extra_event, Predicates.and(Predicates.notNull(), new Predicate<ExtraEvent>()
        {
            @Override
            public boolean apply(final ExtraEvent input)
            {
                return input.isActive();
            }
        })));
    }

    /**
     * make sure lists contains no null reference
     */
    private void normalizeFaceDistortions()
    {
        if (face_distortion == null)
        {
            face_distortion = Collections.emptyList();
            return;
        }
        face_distortion = new ArrayList<FaceDistortion>(Collections2.filter(face_distortion, Predicates.notNull()));
    }

    /**
     * Null lists become immutable empty lists and null entries are removed, so later steps can
     * iterate without checks.
     */
    private void normalizeLists()
    {
        normalizeSceneStickers();
        normalizeFaceDistortions();
        normalizeMultifaceStickers();
    }

    private void normalizeMultifaceStickers()
    {
        if (multi_face_sticker == null)
        {
            multi_face_sticker = Collections.emptyList();
        } else
        {
            multi_face_sticker = new ArrayList<MultiFaceSticker>(Collections2.filter(multi_face_sticker, Predicates.notNull()));
        }
        for (final MultiFaceSticker stickers : multi_face_sticker)
        {
            if (stickers.face_sticker == null)
            {
                stickers.face_sticker = Collections.emptyList();
            } else
            {
                stickers.face_sticker = new ArrayList<FaceSticker>(Collections2.filter(stickers.face_sticker, Predicates.notNull()));
            }
            // Each group's stickers must be filtered before their anchor points are normalized, or
            // a null sticker would be dereferenced.
            normalizeAnchorPoints(stickers.face_sticker);
        }
    }

    private void normalizeSceneStickers()
    {
        if (scene_sticker == null)
        {
            scene_sticker = Collections.emptyList();
        } else
        {
            scene_sticker = new ArrayList<SceneSticker>(Collections2.filter(scene_sticker, Predicates.notNull()));
        }
    }

    /**
     * Leaves exactly faceCount NULL entries and unbinds every face sticker in the filled slots;
     * the global flag on the extracted distortion is left as it was.
     */
    private void resetFaceDistortions(final int faceCount)
    {
        faceDistortions.clear();
        int count = faceCount;
        while (count > 0)
        {
            faceDistortions.add(FaceDistortion.NULL);
            --count;
        }
        if (!MoreCollections.isEmpty(multifaceStickers))
        {
            for (final MultiFaceSticker stickers : multifaceStickers)
            {
                for (final FaceSticker eachSticker : stickers.getFaceStickers())
                {
                    eachSticker.faceDistortion = null;
                }
            }
        }
    }

    private void setBaseFolder(final String baseFolder)
    {
        this.baseFolder = IO.makeDirPrefix(baseFolder);
    }

    private void setRootFolder(final String rootFolder)
    {
        this.rootFolder = IO.makeDirPrefix(rootFolder);
    }

    /**
     * Checks run in this order: guid, version, scene file names, then the filled multiface slots.
     * The first error thrown is logged and reported as false.
     */
    private boolean validate()
    {
        try
        {
            checkGuid();
            checkVersion();
            checkFileNames(scene_sticker);
            checkMultifaceStickers();
            return true;
        } catch (final Throwable ex)
        {
            Log.w(TAG, "Template validate failed.", ex);
            return false;
        }
    }
}
