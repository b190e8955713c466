/*
 * Defines the value types and string-to-enum lookups used to describe makeup content: patterns,
 * palettes, colors, masks, effects and looks, plus small mode enums that each map a stored string
 * to a member. Most enum lookups compare a stored label while ignoring case and return a default
 * member when nothing matches; getByPatternId throws instead, and EyebrowMode.of compares
 * case-sensitively. A Look gathers Effect objects, each Effect holds a list of MakeupColor values,
 * and each MakeupColor carries an ExtraData record whose static helpers convert engine colors
 * between comma strings, eight-slot int arrays and JSON. Most fields are final and set once by
 * constructors. The main mutable state is Look's effect cache, Palette's cached color list, and
 * MakeupColor's public color field plus its intensity and shimmer setters.
 */
package com.renvivel.syvera.ymk.model;

import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torletro.clgpuimage.CLMakeupLiveLipStickFilter;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.syvera.jniproxy.UIEyebrowMode;
import com.renvivel.syvera.jniproxy.UIFoundationIntensityMode;
import com.renvivel.syvera.jniproxy.UIHairDyeMode;
import com.renvivel.syvera.jniproxy.UIShimmer;
import com.renvivel.syvera.ymk.template.EffectInfo;
import com.renvivel.syvera.ymk.template.LocalizedString;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts only as a namespace for the nested types and shared constants; the private constructor
 * below keeps it from being instantiated, so every member is reached statically.
 */
public class YMKPrimitiveData {
    private YMKPrimitiveData() {
    }

    /**
     * Each member ties three things together: a pattern id used for lookup, an event texture name
     * used by the lenient lookup, and the blend mode handed to the lipstick filter. NONE reuses
     * the BRIGHT blend mode, so a lipstick that falls back to NONE still renders with bright
     * blending rather than having no blend mode.
     */
    public enum LipstickType {
        BRIGHT("patten_lipstick_02", "bright", CLMakeupLiveLipStickFilter.BlendMode.BRIGHT),
        THICK("patten_lipstick_01", "thick", CLMakeupLiveLipStickFilter.BlendMode.THICK),
        GLOSS("patten_lipstick_03", "gloss", CLMakeupLiveLipStickFilter.BlendMode.GLOSS),

        ESTEE_HIGH_GLOSS("patten_lipstick_estee_high_gloss", "estee_high_gloss", CLMakeupLiveLipStickFilter.BlendMode.HIGH_GLOSS),
        ESTEE_WET_PEARL("patten_lipstick_estee_wet_pearl", "estee_wet_pearl", CLMakeupLiveLipStickFilter.BlendMode.WET_PEARLIZED),

        TOM_FORD_METALLIC("patten_lipstick_tom_ford_metallic", "tom_ford_metallic", CLMakeupLiveLipStickFilter.BlendMode.METALLIC),

        HOLOGRAPHIC("pattern_lipstick_holographic", "holographic", CLMakeupLiveLipStickFilter.BlendMode.HOLOGRAPHIC),
        NONE("none", "none", CLMakeupLiveLipStickFilter.BlendMode.BRIGHT);

        private final String patternId;
        private final String eventTextureName;
        private final CLMakeupLiveLipStickFilter.BlendMode blendMode;

        LipstickType(String patternId_, String eventTextureName_, CLMakeupLiveLipStickFilter.BlendMode blendMode_) {
            patternId = patternId_;
            eventTextureName = eventTextureName_;
            blendMode = blendMode_;
        }

        /**
         * Strict lookup: it compares with case-sensitive equals against each pattern id in
         * declaration order. For example "patten_lipstick_01" returns THICK, but
         * "PATTEN_LIPSTICK_01", an unknown id or null matches nothing and raises
         * IllegalArgumentException with the id in the message. Callers that cannot guarantee a
         * known id must catch it or use of instead.
         */
        public static LipstickType getByPatternId(String patternId) {
            for (LipstickType type : values()) {
                if (type.patternId.equals(patternId)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Can not get LipstickType by patternId=" + patternId);
        }

        /**
         * Lenient lookup by event texture name, ignoring case, so "Gloss" returns GLOSS. Because
         * String.equalsIgnoreCase returns false for null, a null or unknown name falls through to
         * NONE instead of throwing.
         */
        public static LipstickType of(String fromXmlEventTextureName) {
            for (LipstickType type : LipstickType.values()) {
                if (type.getEventTextureName().equalsIgnoreCase(fromXmlEventTextureName)) {
                    return type;
                }
            }
            return NONE;
        }

        public String getPatternId() {
            return patternId;
        }

        public String getEventTextureName() {
            return eventTextureName;
        }

        public CLMakeupLiveLipStickFilter.BlendMode getBlendMode() {
            return blendMode;
        }
    }

    /**
     * Immutable wrapper around a single LipstickType. getDefault builds a new instance holding
     * NONE on every call, so two defaults are separate objects and are not equal by reference.
     */
    public static class LipstickProfile {
        private final LipstickType type;

        public LipstickProfile(LipstickType type_) {
            type = type_;
        }

        @NonNull
        public LipstickType getType() {
            return type;
        }

        @Override
        public String toString() {
            return "type: " + type.name();
        }

        @NonNull
        public static LipstickProfile getDefault() {
            return new YMKPrimitiveData.LipstickProfile(YMKPrimitiveData.LipstickType.NONE);
        }
    }

    /**
     * Holds a style guid with its inner ratio and feather strength, and resolves the Style enum
     * from that guid once at construction, so getStyle never re-parses the guid.
     */
    public static class LipstickStyle {
        /**
         * The guid "NULL" matches no Style guid, so this sentinel's style resolves to Style.NONE
         * through the fallback; both ratios are 50.
         */
        public static final LipstickStyle NULL = new LipstickStyle("NULL", 50, 50);
        private final String guid;
        private final int featherStrength;
        private final int innerRatio;
        private final Style style;

        /**
         * OMBRE and NONE carry the same guid string, which matters for the lookup below.
         */
        public enum Style {
            OMBRE("style_lipstick_01"),
            UPPER_LOWER("upper_lower"),
            NONE("style_lipstick_01");
            private final String guid;

            Style(String guid_) {
                guid = guid_;
            }

            public String getGuid() {
                return guid;
            }

            /**
             * Returns the first member in declaration order whose guid matches, ignoring case.
             * Since OMBRE is declared before NONE and both share a guid, "style_lipstick_01"
             * always yields OMBRE; NONE is reached only through the fallback for unmatched or null
             * input.
             */
            @NonNull
            public static Style of(String fromXmlGuid) {
                for (Style style : values()) {
                    if (style.getGuid().equalsIgnoreCase(fromXmlGuid)) {
                        return style;
                    }
                }
                return NONE;
            }

            /**
             * Compares guid strings rather than enum identity; UPPER_LOWER's guid differs from the
             * other two, so only UPPER_LOWER returns true.
             */
            public boolean isUpperLower() {
                return UPPER_LOWER.getGuid().equalsIgnoreCase(guid);
            }
        }

        /**
         * Parameter order is guid, innerRatio, featherStrength, which differs from the order the
         * fields are declared in; both ratios are ints, so swapped arguments compile without
         * warning and silently exchange the values.
         */
        public LipstickStyle(@NonNull String guid_, int innerRatio_, int featherStrength_) {
            guid = guid_;
            innerRatio = innerRatio_;
            featherStrength = featherStrength_;
            style = Style.of(guid_);
        }

        @NonNull
        public String getGuid() {
            return guid;
        }

        public int getInnerRatio() {
            return innerRatio;
        }

        public int getFeatherStrength() {
            return featherStrength;
        }

        public Style getStyle() {
            return style;
        }
    }

    /**
     * Maps a hair dye pattern type string to a member; NONE has an empty type name and also serves
     * as the fallback.
     */
    public enum HairDyePatternType {

        UPPER_LOWER("upper_lower"),
        ONE_COLOR("one_color"),
        ONE_COLOR_OMBRE("one_color_ombre"),

        NONE("");

        private final String typeName;

        HairDyePatternType(String typeName_) {
            typeName = typeName_;
        }

        /**
         * Matches the type name ignoring case, so "One_Color" returns ONE_COLOR and
         * "ONE_COLOR_OMBRE" returns ONE_COLOR_OMBRE. Null and unrecognised strings return NONE.
         */
        @NonNull
        public static HairDyePatternType of(String fromXmlType) {
            for (HairDyePatternType patternType : values()) {
                if (patternType.getTypeName().equalsIgnoreCase(fromXmlType)) {
                    return patternType;
                }
            }
            return NONE;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    /**
     * Each member records whether it allows 2D rendering, 3D rendering or both. ALL allows both;
     * the three 3D variants allow only 3D; NONE, like TWO_D, allows only 2D.
     */
    public enum TextureSupportedMode {
        TWO_D("2D", true, false),
        THREE_D("3D", false, true),
        CUBE_EYEWEAR("cube_eyewear", false, true),
        REAL_3D("real_3D", false, true),
        ALL("All", true, true),
        NONE("", true, false);

        private final String name;
        private final boolean is2dSupported;
        private final boolean is3dSupported;

        @NonNull
        public String getName() {
            return name;
        }

        TextureSupportedMode(@NonNull String name_, boolean is2dSupported_, boolean is3dSupported_) {
            name = name_;
            is2dSupported = is2dSupported_;
            is3dSupported = is3dSupported_;
        }

        public boolean is2dSupported() {
            return is2dSupported;
        }

        public boolean is3dSupported() {
            return is3dSupported;
        }

        /**
         * An empty name matches NONE directly because NONE's name is empty, whereas null never
         * matches any member and takes the fallback.
         */
        @NonNull
        public static TextureSupportedMode fromName(String nameFromXml) {
            for (TextureSupportedMode textureSupportedMode : values()) {
                if (textureSupportedMode.getName().equalsIgnoreCase(nameFromXml)) {
                    return textureSupportedMode;
                }
            }
            // unknown names fall back to 2D
            return TWO_D;
        }

        /**
         * Splits the string on commas, trims each token, resolves it with fromName and collects
         * the members into an EnumSet, so duplicates collapse and iteration follows declaration
         * order. For example "3D, 2D, foo" gives foo resolved to TWO_D and the set {TWO_D,
         * THREE_D}. The pipeline is synchronous and blockingGet returns the finished set on the
         * calling thread. split is called directly on the argument, so a null string throws
         * NullPointerException.
         */
        @NonNull
        public static Set<TextureSupportedMode> of(@NonNull String fromXmlModeString) {
            return Observable.fromArray(fromXmlModeString.split(","))
                    .map(input -> input.trim())
                    .map(mode -> fromName(mode))
                    .collectInto(
                            EnumSet.noneOf(TextureSupportedMode.class),
                            (EnumSet<TextureSupportedMode> modes, TextureSupportedMode mode) -> modes.add(mode))
                    .blockingGet();
        }
    }

    /**
     * Only the label "1" gives YES; any other string, including null, gives NO through the
     * fallback.
     */
    public enum HiddenInRoom {
        YES("1"),
        NO("");

        private final String label;

        HiddenInRoom(final String label_) {
            label = label_;
        }

        public static HiddenInRoom fromName(String nameFromXml) {
            for (HiddenInRoom mode : values()) {
                if (mode.getName().equalsIgnoreCase(nameFromXml)) {
                    return mode;
                }
            }
            return NO;
        }

        public String getName() {
            return label;
        }
    }

    /**
     * Only "2" gives SECOND; every other value, including null, gives NONE.
     */
    public enum WigColoringMode {
        NONE(""),
        SECOND("2");

        private final String label;

        WigColoringMode(final String label_) {
            label = label_;
        }

        public static WigColoringMode of(String fromXmlValue) {
            for (WigColoringMode mode : values()) {
                if (mode.getName().equalsIgnoreCase(fromXmlValue)) {
                    return mode;
                }
            }
            return NONE;
        }

        public String getName() {
            return label;
        }
    }

    /**
     * Same scheme as HiddenInRoom: "1" gives YES, anything else, including null, gives NO.
     */
    public enum FaceArtLayer2 {
        YES("1"),
        NO("");

        private final String label;

        FaceArtLayer2(@NonNull final String label_) {
            label = label_;
        }

        public static FaceArtLayer2 of(String fromXmlValue) {
            for (FaceArtLayer2 mode : values()) {
                if (mode.getName().equalsIgnoreCase(fromXmlValue)) {
                    return mode;
                }
            }
            return NO;
        }

        public String getName() {
            return label;
        }
    }

    /**
     * "colored" in any letter case gives COLORED; anything else, including null, gives NONE.
     */
    public enum WigModelMode {
        COLORED("colored"),
        NONE("");

        private final String label;

        WigModelMode(final String label_) {
            label = label_;
        }

        public static WigModelMode of(String fromXmlValue) {
            for (WigModelMode mode : values()) {
                if (mode.getName().equalsIgnoreCase(fromXmlValue)) {
                    return mode;
                }
            }
            return NONE;
        }

        public String getName() {
            return label;
        }
    }

    /**
     * Each member couples a lookup key with the native eyebrow mode and a default color intensity,
     * which is 50 for every member.
     */
    public enum EyebrowMode {
        ORIGINAL("ORIGINAL", UIEyebrowMode.EYEBROW_ORIGINAL_MODE, 50),
        ART_DESIGN("ART_DESIGN", UIEyebrowMode.EYEBROW_ART_DESIGN_MODE, 50),
        // Use Original mode when the mode is not supported(not every mode will be supported)
        NONE("NONE", UIEyebrowMode.EYEBROW_ORIGINAL_MODE, 50);

        private final String key;
        private final UIEyebrowMode uiEyebrowMode;
        private final int defaultColorIntensity;

        EyebrowMode(String key_, UIEyebrowMode uiEyebrowMode_, int defaultColorIntensity_) {
            key = key_;
            uiEyebrowMode = uiEyebrowMode_;
            defaultColorIntensity = defaultColorIntensity_;
        }

        public String getKey() {
            return key;
        }

        public UIEyebrowMode getUIEyebrowMode() {
            return uiEyebrowMode;
        }

        public int getDefaultColorIntensity() {
            return defaultColorIntensity;
        }

        /**
         * Parse the mode of string into {@link YMKPrimitiveData.EyebrowMode}
         *
         * @param mode
         *         The eyebrow mode string.
         * @return The eyebrow mode that is defined in {@link YMKPrimitiveData.EyebrowMode}.
         */
        @NonNull
        public static EyebrowMode of(String mode) {
            // Unlike the other lookups in this class, this one uses case-sensitive equals, so
            // "original" does not match ORIGINAL and returns NONE; null also returns NONE.
            for (EyebrowMode item : EyebrowMode.values()) {
                if (item.getKey().equals(mode)) {
                    return item;
                }
            }

            return NONE;
        }
    }

    /**
     * Immutable description of one pattern, plus shared sentinel instances built with -1 markers
     * for the enlarge values and -1.0f markers for the ombre values.
     */
    public static class Pattern {

        /**
         * Sentinel pattern: empty id, version 1.0, undefined makeup type, default source,
         * eyebrowMode NONE but eyebrowMode3d ORIGINAL, the three enlarge values at -1, hair dye
         * type NONE and both ombre values at -1.0f.
         */
        public static final Pattern NULL = new Pattern("",
                1.0f,
                BeautyMode.UNDEFINED,
                SourceType.DEFAULT,
                false,
                "",
                "",
                LipstickProfile.getDefault(),
                new LocalizedString(),
                EyebrowMode.NONE,
                "",
                TextureSupportedMode.TWO_D,
                HiddenInRoom.NO,
                false,
                WigColoringMode.NONE,
                FaceArtLayer2.NO,
                WigModelMode.NONE,
                EyebrowMode.ORIGINAL,
                -1,
                -1,
                -1,
                HairDyePatternType.NONE,
                -1.0f,
                -1.0f);

        /**
         * Identical to NULL except for its id and hair dye pattern type ONE_COLOR_OMBRE, so code
         * telling these constants apart has to look at getPatternID, getHairDyePatternType or
         * compare references.
         */
        public static final Pattern HAIRDYE_ONE_COLOR_OMBRE = new Pattern("hairdye_pattern_one_color_ombre",
                1.0f,
                BeautyMode.UNDEFINED,
                SourceType.DEFAULT,
                false,
                "",
                "",
                LipstickProfile.getDefault(),
                new LocalizedString(),
                EyebrowMode.NONE,
                "",
                TextureSupportedMode.TWO_D,
                HiddenInRoom.NO,
                false,
                WigColoringMode.NONE,
                FaceArtLayer2.NO,
                WigModelMode.NONE,
                EyebrowMode.ORIGINAL,
                -1,
                -1,
                -1,
                HairDyePatternType.ONE_COLOR_OMBRE,
                -1.0f,
                -1.0f);

        /**
         * Same as the ombre constant but with hair dye pattern type ONE_COLOR; it shares every
         * other sentinel value with NULL.
         */
        public static final Pattern HAIRDYE_ONE_COLOR_FULL = new Pattern("hairdye_pattern_one_color_full",
                1.0f,
                BeautyMode.UNDEFINED,
                SourceType.DEFAULT,
                false,
                "",
                "",
                LipstickProfile.getDefault(),
                new LocalizedString(),
                EyebrowMode.NONE,
                "",
                TextureSupportedMode.TWO_D,
                HiddenInRoom.NO,
                false,
                WigColoringMode.NONE,
                FaceArtLayer2.NO,
                WigModelMode.NONE,
                EyebrowMode.ORIGINAL,
                -1,
                -1,
                -1,
                HairDyePatternType.ONE_COLOR,
                -1.0f,
                -1.0f);

        private final String patternId;
        private final Float version;
        private final BeautyMode makeupType;
        private final SourceType sourceType;
        private Boolean isNew;
        private final String thumbPath;
        private final String skuGuid;
        private final LipstickProfile lipstickProfile;
        private final LocalizedString name;
        private final EyebrowMode eyebrowMode;
        private final String defaultColorGuid;
        private final TextureSupportedMode textureSupportedMode;
        private final HiddenInRoom hiddenInRoom;
        private final Boolean inplaceDownload;
        private final WigColoringMode wigColoringMode;
        private final FaceArtLayer2 faceArtLayer2;
        private final WigModelMode wigModelMode;
        private final EyebrowMode eyebrowMode3d;
        private final int widthEnlarge;
        private final int upperEnlarge;
        private final int lowerEnlarge;
        private final HairDyePatternType hairDyePatternType;
        private final float ombreRange;
        private final float ombreLineOffset;

        /**
         * Purely positional: several neighbouring parameters share a type, such as three Strings
         * near the start, three enlarge ints and two trailing floats, so callers must keep the
         * exact order. Values are stored without validation or defaulting, and the boxed version,
         * isNew and inplaceDownload arguments are not annotated non-null.
         */
        @SuppressWarnings("UnnecessaryThis")
        public Pattern(final String patternId_,
                       final Float version_,
                       @NonNull final BeautyMode makeupType_,
                       final SourceType sourceType_,
                       final Boolean isNew_,
                       final String thumbPath_,
                       final String skuGuid_,
                       final @NonNull LipstickProfile lipstickProfile_,
                       @NonNull final LocalizedString name_,
                       @NonNull final EyebrowMode eyebrowMode_,
                       final String defaultColorGuid_,
                       @NonNull final TextureSupportedMode textureSupportedMode_,
                       @NonNull final HiddenInRoom hiddenInRoom_,
                       final Boolean inplaceDownload_,
                       @NonNull WigColoringMode wigColoringMode_,
                       @NonNull FaceArtLayer2 faceArtLayer2_,
                       @NonNull WigModelMode wigModelMode_,
                       @NonNull EyebrowMode eyebrowMode3d_,
                       int widthEnlarge_,
                       int upperEnlarge_,
                       int lowerEnlarge_,
                       @NonNull HairDyePatternType hairDyePatternType_,
                       float ombreRange_,
                       float ombreLineOffset_) {
            patternId = patternId_;
            version = version_;
            makeupType = makeupType_;
            sourceType = sourceType_;
            this.isNew = isNew_;
            this.thumbPath = thumbPath_;
            this.skuGuid = skuGuid_;
            this.lipstickProfile = lipstickProfile_;
            this.name = name_;
            this.eyebrowMode = eyebrowMode_;
            this.defaultColorGuid = defaultColorGuid_;
            this.textureSupportedMode = textureSupportedMode_;
            this.hiddenInRoom = hiddenInRoom_;
            this.inplaceDownload = inplaceDownload_;
            this.wigColoringMode = wigColoringMode_;
            this.faceArtLayer2 = faceArtLayer2_;
            this.wigModelMode = wigModelMode_;
            this.eyebrowMode3d = eyebrowMode3d_;
            this.widthEnlarge = widthEnlarge_;
            this.upperEnlarge = upperEnlarge_;
            this.lowerEnlarge = lowerEnlarge_;
            this.hairDyePatternType = hairDyePatternType_;
            this.ombreRange = ombreRange_;
            this.ombreLineOffset = ombreLineOffset_;
        }

        public EyebrowMode getEyebrowMode() {
            return eyebrowMode;
        }

        /**
         * Returns the boxed value annotated Nullable; unboxing it in a boolean condition throws
         * NullPointerException when it is null, so test for null first.
         */
        @Nullable
        public Boolean isNew() {
            return isNew;
        }

        public String getPatternID() {
            return patternId;
        }

        public BeautyMode getMakeupType() {
            return makeupType;
        }

        public LipstickProfile getLipstickProfile() {
            return lipstickProfile;
        }

        public String getDefaultColorGuid() {
            return defaultColorGuid;
        }

        @NonNull
        public SourceType getSourceType() {
            return sourceType;
        }

        /**
         * Does not return the stored path directly: it passes the stored path together with the
         * makeup type to ThumbnailPathHelper, so the result depends on that helper.
         */
        @Nullable
        public String getThumbPath() {
            return ThumbnailPathHelper.getPatternThumbPath(thumbPath, getMakeupType());
        }

        public String getSkuGuid() {
            return skuGuid;
        }

        public Float getVersion() {
            return version;
        }

        public TextureSupportedMode getTextureSupportedMode() {
            return textureSupportedMode;
        }

        public HiddenInRoom getHiddenInRoom() {
            return hiddenInRoom;
        }

        /**
         * Boxed like isNew; unboxing a null value throws NullPointerException.
         */
        public Boolean isInplaceDownload() {
            return inplaceDownload;
        }

        /**
         * Prints only the id, source type and SKU guid, so two patterns with different settings
         * can produce the same text.
         */
        @Override
        public String toString() {
            return "Pattern [" +
                    "patternID='" + patternId + '\'' +
                    ", sourceType=" + sourceType +
                    ", skuGuid='" + skuGuid + '\'' +
                    ']';
        }

        public WigColoringMode getWigColoringMode() {
            return wigColoringMode;
        }

        public FaceArtLayer2 getFaceArtLayer2() {
            return faceArtLayer2;
        }

        public WigModelMode getWigModelMode() {
            return wigModelMode;
        }

        public EyebrowMode getEyebrowMode3d() {
            return eyebrowMode3d;
        }

        public int getWidthEnlarge() {
            return widthEnlarge;
        }

        public int getUpperEnlarge() {
            return upperEnlarge;
        }

        public int getLowerEnlarge() {
            return lowerEnlarge;
        }

        public LocalizedString getName() {
            return name;
        }

        public HairDyePatternType getHairDyePatternType() {
            return hairDyePatternType;
        }

        /**
         * The shared constants carry -1.0f here and in the ombre line offset, so a negative value
         * marks an unset ombre setting in those instances.
         */
        public float getOmbreRange() {
            return ombreRange;
        }

        public float getOmbreLineOffset() {
            return ombreLineOffset;
        }
    }

    /**
     * Immutable description of one color palette, plus a mutable slot for a color list that
     * callers can cache on it.
     */
    public static class Palette {
        /**
         * Sentinel palette: empty guids, zero colors, version 1.0, not new, null subtype and null
         * extra data, undefined beauty mode.
         */
        public static final Palette NULL = new Palette("",
                "",
                0,
                new LocalizedString(),
                "",
                "",
                SourceType.DEFAULT,
                1.0f,
                false,
                "",
                null,
                null,
                BeautyMode.UNDEFINED);

        private final String paletteGuid;
        private final String colorSetGuid;
        private final int colorCount;
        private final LocalizedString name;
        private final String thumbnail;
        private final String colorNumber;
        private final SourceType source;
        private final float version;
        private final Boolean isNew;
        private final String skuGuid;
        private final String subtype;
        private final String extraData;
        private final BeautyMode beautyMode;

        private List<MakeupColor> cachedColorList;

        public Palette(final String paletteGuid_,
                       final String colorSetGuid_,
                       final int colorCount_,
                       final LocalizedString name_,
                       final String thumbnail_,
                       final String colorNumber_,
                       final SourceType source_,
                       final float version_,
                       final Boolean isNew_,
                       final String skuGuid_,
                       final String subtype_,
                       final String extraData_,
                       final BeautyMode beautyMode_) {
            paletteGuid = paletteGuid_;
            colorSetGuid = colorSetGuid_;
            colorCount = colorCount_;
            name = name_;
            thumbnail = thumbnail_;
            colorNumber = colorNumber_;
            source = source_;
            version = version_;
            isNew = isNew_;
            skuGuid = skuGuid_;
            subtype = subtype_;
            extraData = extraData_;
            beautyMode = beautyMode_;
        }

        public String getPaletteGUID() {
            return paletteGuid;
        }

        public String getColorSetGUID() {
            return colorSetGuid;
        }

        public int getColorCount() {
            return colorCount;
        }

        /**
         * Guards against a null name and returns null in that case; otherwise it delegates to
         * LocalizedString.getLocaleText.
         */
        public String getLocaleName() {
            return name == null ? null : name.getLocaleText();
        }

        public LocalizedString getName() {
            return name;
        }

        public SourceType getSource() {
            return source;
        }

        public String getSkuGUID() {
            return skuGuid;
        }

        public String getSubtype() {
            return subtype;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getColorNumber() {
            return colorNumber;
        }

        public float getVersion() {
            return version;
        }

        @Nullable
        public Boolean isNew() {
            return isNew;
        }

        @Nullable
        public String getExtraData() {
            return extraData;
        }

        public BeautyMode getBeautyMode() {
            return beautyMode;
        }

        @Override
        public String toString() {
            return "Palette [" +
                    "paletteGUID='" + paletteGuid + '\'' +
                    ", colorSetGUID='" + colorSetGuid + '\'' +
                    ", colorCount=" + colorCount +
                    ", sourceType=" + source +
                    ", skuGUID='" + skuGuid + '\'' +
                    ']';
        }

        /**
         * Stores the list reference as given, so later changes made through that list are visible
         * through getCachedColorList. Each call replaces the previous list, and passing null
         * clears it.
         */
        public void cacheColorList(List<MakeupColor> colorList) {
            cachedColorList = colorList;
        }

        /**
         * Null until cacheColorList is called, so callers must handle the uncached case.
         */
        @Nullable
        public List<MakeupColor> getCachedColorList() {
            return cachedColorList;
        }
    }

    /**
     * One makeup color with its intensity, set guid and engine extras. The red, green and blue
     * levels are derived from color when an instance is built.
     */
    public static final class MakeupColor {
        /**
         * Public and mutable, but the red, green and blue levels are recomputed only in the
         * constructors, so assigning this field directly leaves getRLevel, getGLevel and getBLevel
         * reporting the previous channels.
         */
        public int color;
        /**
         * -1 marks an unset intensity; the single-argument constructor keeps it.
         */
        private int intensity = -1;
        private String setGuid;
        private int rLevel;
        private int gLevel;
        private int bLevel;

        /**
         * Package-private record of engine settings. The unset markers are -1 for most fields and
         * -1000 for glow and skin smooth intensity, and the int overload of toJSON tests exactly
         * these markers when deciding which keys to write.
         */
        public static class ExtraData {
            /* default */ int levelMax = -1;
            /* default */ int levelDefault = -1;
            /* default */ boolean shimmer;
            /* default */ int shimmerIntensity = -1;
            /* default */ int[] engineColor;
            /* default */ int shineIntensity = -1;
            /* default */ String hairDyeMode;
            /* default */ int glowIntensity = -1000;
            /* default */ int coverageIntensity = -1;
            /* default */ int skinSmoothIntensity = -1000;

            /**
             * Shared by every engine-color helper: engineColorLength sets the slot count of eight
             * and defaultEngineValue fills missing slots. They are non-final statics, so changing
             * either one changes parsing and formatting everywhere at once.
             */
            static int defaultEngineValue = -1;
            static int engineColorLength = 8;

            /**
             * Puts each non-empty argument into the object as a string value under a fixed
             * snake_case key; TextUtils.isEmpty treats both null and "" as empty, so those
             * arguments are left out. Values are not parsed, so a level of "12" is stored as the
             * string "12", not a number.
             */
            public static JSONObject toJSON(String levelMax,
                                            String levelDefault,
                                            String isShimmer,
                                            String shimmerIntensity,
                                            String engineColor,
                                            String shineIntensity,
                                            String hairDyeMode,
                                            String glowIntensity,
                                            String coverageIntensity,
                                            String skinSmoothIntensity) {

                JSONObject jsonObject = new JSONObject();
                try {
                    if (!TextUtils.isEmpty(levelMax)) {
                        jsonObject.put("level_max", levelMax);
                    }

                    if (!TextUtils.isEmpty(levelDefault)) {
                        jsonObject.put("level_default", levelDefault);
                    }

                    if (!TextUtils.isEmpty(isShimmer)) {
                        jsonObject.put("is_shimmer", isShimmer);
                    }


                    if (!TextUtils.isEmpty(shimmerIntensity)) {
                        jsonObject.put("shimmer_intensity", shimmerIntensity);
                    }

                    if (!TextUtils.isEmpty(engineColor)) {
                        jsonObject.put("engine_color", engineColor);
                    }

                    if (!TextUtils.isEmpty(shineIntensity)) {
                        jsonObject.put("shine_intensity", shineIntensity);
                    }

                    if (!TextUtils.isEmpty(hairDyeMode)) {
                        jsonObject.put("hair_dye_mode", hairDyeMode);
                    }

                    if (!TextUtils.isEmpty(glowIntensity)) {
                        jsonObject.put("glow_intensity", glowIntensity);
                    }

                    if (!TextUtils.isEmpty(coverageIntensity)) {
                        jsonObject.put("coverage_intensity", coverageIntensity);
                    }

                    if (!TextUtils.isEmpty(skinSmoothIntensity)) {
                        jsonObject.put("skin_smooth_intensity", skinSmoothIntensity);
                    }

                } catch (JSONException e) {
                    Log.e("YMKPrimitiveData", "", e);
                }

                return jsonObject;
            }

            /**
             * Normalises an engine color string into the eight-slot comma form by parsing it into
             * ints and then formatting them. Null or empty input returns "" straight away. For
             * example "10,20" parses to [10,20,-1,-1,-1,-1,-1,-1] and comes back as "10,20,,,,,,".
             */
            public static String formatEngineColorString(@NonNull String engineColor) {
                if (engineColor == null) {
                    Log.v("YMKPrimitiveData", "formatEngineColorString(), Info. engineColorString is null");
                    return "";
                } else if (engineColor.isEmpty()) {
                    return "";
                }

                // Items are not trimmed before parsing, so "1, 2" sends " 2" to Integer.parseInt,
                // which throws NumberFormatException to the caller. Items after the eighth are
                // ignored.
                String[] colorArray = engineColor.split(",");
                int[] colorIntArray = new int[engineColorLength];

                // To ensure the colorArray has 8 int values; missing or empty items get the default value.
                for (int i = 0; i < engineColorLength; i++) {
                    if (i < colorArray.length && colorArray[i] != null && !colorArray[i].isEmpty()) {
                        colorIntArray[i] = Integer.parseInt(colorArray[i]);
                    } else {
                        colorIntArray[i] = defaultEngineValue;
                    }
                }

                return formatEngineColorString(colorIntArray);
            }

            /**
             * For an eight-entry array, each value other than -1 is written and a comma follows
             * every slot except the last, so a -1 becomes an empty slot. Tracing
             * [10,20,-1,-1,-1,-1,-1,-1]: slots 0 and 1 write "10," and "20,", slots 2 to 6 write
             * bare commas, slot 7 writes nothing, giving "10,20,,,,,,". A stored value of -1
             * cannot be told apart from a missing one.
             */
            public static String formatEngineColorString(@NonNull int[] colorArray) {

                if (colorArray == null) {
                    Log.e("YMKPrimitiveData", "formatEngineColorString(), Info. engineColor is null");
                    return "";
                }


                StringBuilder engineColorString = new StringBuilder();

                for (int i = 0; i < engineColorLength; i++) {
                    if (i < colorArray.length) {
                        if (colorArray[i] != defaultEngineValue) {

                            engineColorString.append(colorArray[i]);
                        }
                    }
                    if (i != colorArray.length - 1) {
                        engineColorString.append(",");
                    }
                }

                // With all eight slots at -1 only the seven separators remain; returning "" makes
                // the string toJSON skip the engine_color key instead of writing empty slots.
                if (",,,,,,,".equals(engineColorString.toString())) {
                    return "";
                }

                return engineColorString.toString();
            }

            /**
             * Turns typed settings into the string form expected by the other overload. The engine
             * color string is normalised first, so "5" becomes "5,,,,,,," and an empty string
             * stays empty and drops the key. The normalisation runs outside any try block, so a
             * NumberFormatException from a malformed engine color reaches the caller.
             */
            public static JSONObject toJSON(int levelMax,
                                            int levelDefault,
                                            boolean isShimmer,
                                            int shimmerIntensity,
                                            String engineColor,
                                            int shineIntensity,
                                            String hairDyeMode,
                                            int glowIntensity,
                                            int coverageIntensity,
                                            int skinSmoothIntensity) {
                String engineColorString = formatEngineColorString(engineColor);

                // Each sentinel leaves its key out of the JSON: levelMax and levelDefault only
                // when greater than zero, glow and skin smooth only when not -1000, coverage only
                // when not -1. Shimmer flag, shimmer intensity and shine intensity are always
                // written, even at -1.
                return toJSON(levelMax > 0 ? String.valueOf(levelMax) : "",
                        levelDefault > 0 ? String.valueOf(levelDefault) : "",
                        String.valueOf(isShimmer),
                        String.valueOf(shimmerIntensity),
                        engineColorString,
                        String.valueOf(shineIntensity),
                        hairDyeMode,
                        (glowIntensity != -1000) ? String.valueOf(glowIntensity) : "",
                        (coverageIntensity != -1) ? String.valueOf(coverageIntensity) : "",
                        (skinSmoothIntensity != -1000) ? String.valueOf(skinSmoothIntensity) : ""
                );
            }


            /**
             * Parses a comma string into exactly eight ints, padding missing or empty items with
             * -1. For example "1,2,3" gives [1,2,3,-1,-1,-1,-1,-1]. Null is treated like an empty
             * string, which yields eight -1 entries. Untrimmed or non-numeric items throw
             * NumberFormatException.
             */
            public static int[] getEngineColors(@Nullable String colors) {

                String[] colorArray = (colors == null) ? "".split(",") : colors.split(",");

                int[] colorIntArray = new int[engineColorLength];

                // To ensure the colorArray has 8 int values; missing or empty items get the default value.
                for (int i = 0; i < engineColorLength; i++) {
                    if (i < colorArray.length && colorArray[i] != null && !colorArray[i].isEmpty()) {
                        colorIntArray[i] = Integer.parseInt(colorArray[i]);
                    } else {
                        colorIntArray[i] = defaultEngineValue;
                    }
                }
                return colorIntArray;
            }
        }

        /**
         * Each color owns its own ExtraData instance; the reference is final but its fields are
         * written by the constructors and setters.
         */
        private final ExtraData extraData = new ExtraData();


        /**
         * Sets only the color and its channel levels; intensity and every extra value keep their
         * unset markers, while setGuid, engineColor and hairDyeMode stay null.
         */
        public MakeupColor(final int color) {
            this.color = color;
            updateRgbLevels(color);
        }

        /**
         * Calls this(color) first so the channel levels are derived, then assigns the remaining
         * values. The engineColor array is stored as the same array reference, so later writes to
         * that array show through getEngineColor.
         */
        public MakeupColor(final int color,
                           final int intensity,
                           final String setGuid,
                           final int levelMax,
                           final int levelDefault,
                           final boolean isShimmer,
                           final int shimmerIntensity,
                           final int[] engineColor,
                           final int shineIntensity,
                           final String hairDyeMode,
                           final int glowIntensity,
                           final int coverageIntensity,
                           final int skinSmoothIntensity) {
            this(color);
            this.intensity = intensity;
            this.setGuid = setGuid;
            this.extraData.levelMax = levelMax;
            this.extraData.levelDefault = levelDefault;
            this.extraData.shimmer = isShimmer;
            this.extraData.shimmerIntensity = shimmerIntensity;
            this.extraData.engineColor = engineColor;
            this.extraData.shineIntensity = shineIntensity;
            this.extraData.hairDyeMode = hairDyeMode;
            this.extraData.glowIntensity = glowIntensity;
            this.extraData.coverageIntensity = coverageIntensity;
            this.extraData.skinSmoothIntensity = skinSmoothIntensity;
        }

        /**
         * Starts from this(0) so a null source leaves a color of 0 with default extras. For a
         * non-null source every value is copied, but engineColor shares the source's array
         * reference. hairDyeMode is read from the source's field because getHairDyeMode returns an
         * enum and would not give back the raw string.
         */
        public MakeupColor(final MakeupColor srcColor) {
            this(0);
            if (null != srcColor) {
                this.intensity = srcColor.getIntensity();
                this.color = srcColor.getColor();
                this.setGuid = srcColor.getSetGUID();
                this.extraData.levelMax = srcColor.getLevelMax();
                this.extraData.levelDefault = srcColor.getLevelDefault();
                this.extraData.shimmer = srcColor.isShimmer();
                this.extraData.shimmerIntensity = srcColor.getShimmerIntensity();
                this.extraData.engineColor = srcColor.getEngineColor();
                this.extraData.shineIntensity = srcColor.getShineIntensity();
                this.extraData.hairDyeMode = srcColor.extraData.hairDyeMode;
                this.extraData.glowIntensity = srcColor.getGlowIntensity();
                this.extraData.coverageIntensity = srcColor.getCoverageIntensity();
                this.extraData.skinSmoothIntensity = srcColor.getSkinSmoothIntensity();
                // Needed because this(0) computed the levels for color 0 before the source color
                // was copied in.
                updateRgbLevels(this.color);
            }
        }

        /**
         * The replacement color is applied only when the source is non-null; with a null source
         * the result keeps color 0 and the color argument is ignored.
         */
        public MakeupColor(final MakeupColor srcColor,
                           final int color) {
            this(srcColor);
            if (null != srcColor) {
                this.color = color;
                updateRgbLevels(color);
            }
        }

        /**
         * Splits the ARGB int into its channels and keeps each channel only within 0..255,
         * otherwise storing 0. For example 0xFF336699 gives red 51, green 102 and blue 153; alpha
         * is not kept in any level.
         */
        private void updateRgbLevels(int color) {
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            rLevel = (r > -1 && r < 256) ? r : 0;
            gLevel = (g > -1 && g < 256) ? g : 0;
            bLevel = (b > -1 && b < 256) ? b : 0;
        }

        public int getColor() {
            return color;
        }

        public int getIntensity() {
            return intensity;
        }

        public String getSetGUID() {
            return setGuid;
        }

        public int getLevelMax() {
            return extraData.levelMax;
        }

        public int getLevelDefault() {
            return extraData.levelDefault;
        }

        /**
         * Only the stored text "salon", in any letter case, selects the salon mode; any other
         * text, including null, selects the generic mode.
         */
        public UIHairDyeMode getHairDyeMode() {

            if ("salon".equalsIgnoreCase(extraData.hairDyeMode)) {
                return UIHairDyeMode.HAIR_DYE_SALON_MODE;
            } else {
                return UIHairDyeMode.HAIR_DYE_GENERIC_MODE;
            }
        }

        public boolean isShimmer() {
            return extraData.shimmer;
        }

        public int getShimmerIntensity() {
            return extraData.shimmerIntensity;
        }

        public int getShineIntensity() {
            return extraData.shineIntensity;
        }

        public int[] getEngineColor() {
            return extraData.engineColor;
        }


        public void setShimmer(final boolean shimmer) {
            this.extraData.shimmer = shimmer;
        }

        public void setShimmerIntensity(final int shimmerIntensity) {
            this.extraData.shimmerIntensity = shimmerIntensity;
        }

        public void setShineIntensity(final int shineIntensity) {
            this.extraData.shineIntensity = shineIntensity;
        }

        public void setIntensity(int intensity) {
            this.intensity = intensity;
        }

        public int getRLevel() {
            return rLevel;
        }

        public int getGLevel() {
            return gLevel;
        }

        public int getBLevel() {
            return bLevel;
        }

        /**
         * Formats the whole ARGB value as eight uppercase hex digits, alpha included, so
         * 0xFF336699 yields "FF336699".
         */
        public String getColorCode() {
            return String.format("%08X", color);
        }

        public int getGlowIntensity() {
            return extraData.glowIntensity;
        }

        public int getCoverageIntensity() {
            return extraData.coverageIntensity;
        }

        public int getSkinSmoothIntensity() {
            return extraData.skinSmoothIntensity;
        }

        /**
         * Equality covers only the color and the two level values; intensity, shimmer, shine, set
         * guid and the other extras are ignored, so two colors that differ only in intensity
         * compare equal. Use isSameSetting to compare those settings.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (!(o instanceof MakeupColor)) {
                return false;
            }

            MakeupColor color = (MakeupColor) o;
            return this.color == color.getColor()
                    && getLevelDefault() == color.getLevelDefault()
                    && getLevelMax() == color.getLevelMax();
        }

        /**
         * Uses the color alone, which stays consistent with equals because equal instances always
         * share the same color.
         */
        @Override
        public int hashCode() {
            return color;
        }

        /**
         * Compares a different set of fields from equals: color, intensity, shine intensity,
         * shimmer intensity and the shimmer flag, while ignoring the level values. A null argument
         * returns false.
         */
        public final boolean isSameSetting(@Nullable MakeupColor color) {
            return null != color
                    && getColor() == color.getColor()
                    && getIntensity() == color.getIntensity()
                    && getShineIntensity() == color.getShineIntensity()
                    && getShimmerIntensity() == color.getShimmerIntensity()
                    && isShimmer() == color.isShimmer();
        }
    }

    /**
     * Immutable geometry and asset description for one mask: source paths, reference points for
     * eyes, brows and anchors, and brow tuning values, plus string-to-enum helpers for eye shadow
     * side and position.
     */
    public static final class Mask {

        public enum EyeShadowSide {
            BOTH,
            LEFT,
            RIGHT;
        }

        public enum FaceContourLayerType {
            HIGHLIGHT,
            CONTOUR
        }

        public enum Position {
            LEFT,
            RIGHT,
            UPPER,
            LOWER,
            HIGHLIGHT,
            CONTOUR,
            NONE;
        }

        /**
         * Matches enum names ignoring case, so "left" gives LEFT; unknown text falls back to BOTH.
         * The method is called on the argument itself, so null throws NullPointerException.
         */
        @NonNull
        public static EyeShadowSide convertStringToEyeShadowSide(@NonNull String sideName) {
            if (sideName.equalsIgnoreCase(EyeShadowSide.BOTH.name())) {
                return EyeShadowSide.BOTH;
            } else if (sideName.equalsIgnoreCase(EyeShadowSide.LEFT.name())) {
                return EyeShadowSide.LEFT;
            } else if (sideName.equalsIgnoreCase(EyeShadowSide.RIGHT.name())) {
                return EyeShadowSide.RIGHT;
            } else {
                return EyeShadowSide.BOTH;
            }
        }

        /**
         * Same case-insensitive matching against the enum names, for example "contour" gives
         * CONTOUR; unknown text gives NONE, and null throws NullPointerException.
         */
        @NonNull
        public static Position convertStringToPosition(@NonNull String positionName) {
            if (positionName.equalsIgnoreCase(Position.LEFT.name())) {
                return Position.LEFT;
            } else if (positionName.equalsIgnoreCase(Position.RIGHT.name())) {
                return Position.RIGHT;
            } else if (positionName.equalsIgnoreCase(Position.UPPER.name())) {
                return Position.UPPER;
            } else if (positionName.equalsIgnoreCase(Position.LOWER.name())) {
                return Position.LOWER;
            } else if (positionName.equalsIgnoreCase(Position.HIGHLIGHT.name())) {
                return Position.HIGHLIGHT;
            } else if (positionName.equalsIgnoreCase(Position.CONTOUR.name())) {
                return Position.CONTOUR;
            } else {
                return Position.NONE;
            }
        }

        @NonNull
        private final String patternId;
        @NonNull
        private final String src;
        @NonNull
        private final String shapeSrc;
        @NonNull
        private final String imageSrc;
        @NonNull
        private final String secondSrc;
        @NonNull
        private final Position position;
        @NonNull
        private final Point eyeleft;
        @NonNull
        private final Point eyetop;
        @NonNull
        private final Point eyeright;
        @NonNull
        private final Point eyebottom;
        @NonNull
        private final EyeShadowSide eyeShadowSide;
        @NonNull
        private final Point browHead;
        @NonNull
        private final Point browTop;
        @NonNull
        private final Point browTail;
        @NonNull
        private final Point basicBrowHead;
        @NonNull
        private final Point basicBrowTop;
        @NonNull
        private final Point basicBrowTail;
        @NonNull
        private final Point basicEyeHead;
        @NonNull
        private final Point basicEyeTop;
        @NonNull
        private final Point basicEyeTail;
        @NonNull
        private final Point anchorLeft;
        @NonNull
        private final Point anchorRight;
        @NonNull
        private final Point anchorLeftTop;
        @NonNull
        private final Point anchorLeftBottom;
        @NonNull
        private final Point anchorRightTop;
        @NonNull
        private final Point anchorRightBottom;
        @NonNull
        private final String maskWidth;
        private final int order;
        @NonNull
        private final String thumbnail;
        @NonNull
        private final String colorSetGuid;
        private final Point anchorLeftEye;
        private final Point anchorRightEye;
        private final Point anchorLeftFace;
        private final Point anchorRightFace;
        @NonNull
        private final String wigShadowStrength;
        @NonNull
        private final String obbPath;
        @NonNull
        private final String obbPathLeft;
        @NonNull
        private final String obbPathRight;
        @NonNull
        private final String occluderPath;
        private final int hairWarpingStrength;
        @NonNull
        private final String shapeSrc3d;
        @NonNull
        private final Point browHead3d;
        @NonNull
        private final Point browTop3d;
        @NonNull
        private final Point browTail3d;

        private final int browPositionX;
        private final int browPositionY;
        private final int browThickness;
        private final int browCurvature;
        private final int browDefinition;
        private final int browOversizedRatio;

        @NonNull
        private final Point upperHead3d;
        @NonNull
        private final Point upperMiddle3d;
        @NonNull
        private final Point upperTail3d;

        @NonNull
        private final Point lowerHead3d;
        @NonNull
        private final Point lowerMiddle3d;
        @NonNull
        private final Point lowerTail3d;

        @NonNull
        private final String featherSrc3d;

        private final boolean browGoldenRatioEnabled;
        private final boolean browMatchThicknessEnabled;

        private final int browHeadLocation;
        private final int browTailLocation;

        /**
         * Purely positional, with long runs of Point parameters next to each other, so any
         * reordering at a call site compiles but silently swaps geometry. Point references are
         * stored as given, and maskWidth and wigShadowStrength are stored as strings to be parsed
         * later by their getters.
         */
        public Mask(@NonNull String patternId,
                    @NonNull String src,
                    @NonNull String shapeSrc,
                    @NonNull String imageSrc,
                    @NonNull String secondSrc,
                    @NonNull Position position,
                    @NonNull Point eyeleft,
                    @NonNull Point eyetop,
                    @NonNull Point eyeright,
                    @NonNull Point eyebottom,
                    @NonNull EyeShadowSide eyeShadowSide,
                    @NonNull Point browHead,
                    @NonNull Point browTop,
                    @NonNull Point browTail,
                    @NonNull Point basicBrowHead,
                    @NonNull Point basicBrowTop,
                    @NonNull Point basicBrowTail,
                    @NonNull Point basicEyeHead,
                    @NonNull Point basicEyeTop,
                    @NonNull Point basicEyeTail,
                    @NonNull Point anchorLeft,
                    @NonNull Point anchorRight,
                    @NonNull Point anchorLeftTop,
                    @NonNull Point anchorLeftBottom,
                    @NonNull Point anchorRightTop,
                    @NonNull Point anchorRightBottom,
                    @NonNull String maskWidth,
                    int order,
                    @NonNull String thumbnail,
                    @NonNull String colorSetGuid,
                    Point anchorLeftEye,
                    Point anchorRightEye,
                    Point anchorLeftFace,
                    Point anchorRightFace,
                    @NonNull String wigShadowStrength,
                    @NonNull String obbPath,
                    @NonNull String obbPathLeft,
                    @NonNull String obbPathRight,
                    @NonNull String occluderPath,
                    int hairWarpingStrength,
                    @NonNull String shapeSrc3d,
                    @NonNull Point browHead3d,
                    @NonNull Point browTop3d,
                    @NonNull Point browTail3d,
                    int browPositionX,
                    int browPositionY,
                    int browThickness,
                    int browCurvature,
                    int browDefinition,
                    int browOversizedRatio,
                    @NonNull Point upperHead3d,
                    @NonNull Point upperMiddle3d,
                    @NonNull Point upperTail3d,
                    @NonNull Point lowerHead3d,
                    @NonNull Point lowerMiddle3d,
                    @NonNull Point lowerTail3d,
                    @NonNull String featherSrc3d,
                    boolean browGoldenRatioEnabled,
                    boolean browMatchThicknessEnabled,
                    int browHeadLocation,
                    int browTailLocation) {
            this.patternId = patternId;
            this.src = src;
            this.shapeSrc = shapeSrc;
            this.imageSrc = imageSrc;
            this.secondSrc = secondSrc;
            this.position = position;
            this.eyeleft = eyeleft;
            this.eyetop = eyetop;
            this.eyeright = eyeright;
            this.eyebottom = eyebottom;
            this.eyeShadowSide = eyeShadowSide;
            this.browHead = browHead;
            this.browTop = browTop;
            this.browTail = browTail;
            this.basicBrowHead = basicBrowHead;
            this.basicBrowTop = basicBrowTop;
            this.basicBrowTail = basicBrowTail;
            this.basicEyeHead = basicEyeHead;
            this.basicEyeTop = basicEyeTop;
            this.basicEyeTail = basicEyeTail;
            this.anchorLeft = anchorLeft;
            this.anchorRight = anchorRight;
            this.anchorLeftTop = anchorLeftTop;
            this.anchorLeftBottom = anchorLeftBottom;
            this.anchorRightTop = anchorRightTop;
            this.anchorRightBottom = anchorRightBottom;
            this.maskWidth = maskWidth;
            this.order = order;
            this.thumbnail = thumbnail;
            this.colorSetGuid = colorSetGuid;
            this.anchorLeftEye = anchorLeftEye;
            this.anchorRightEye = anchorRightEye;
            this.anchorLeftFace = anchorLeftFace;
            this.anchorRightFace = anchorRightFace;
            this.wigShadowStrength = wigShadowStrength;
            this.obbPath = obbPath;
            this.obbPathLeft = obbPathLeft;
            this.obbPathRight = obbPathRight;
            this.occluderPath = occluderPath;
            this.hairWarpingStrength = hairWarpingStrength;

            this.shapeSrc3d = shapeSrc3d;
            this.browHead3d = browHead3d;
            this.browTop3d = browTop3d;
            this.browTail3d = browTail3d;
            this.browPositionX = browPositionX;
            this.browPositionY = browPositionY;
            this.browThickness = browThickness;
            this.browCurvature = browCurvature;
            this.browDefinition = browDefinition;
            this.browOversizedRatio = browOversizedRatio;

            this.upperHead3d = upperHead3d;
            this.upperMiddle3d = upperMiddle3d;
            this.upperTail3d = upperTail3d;

            this.lowerHead3d = lowerHead3d;
            this.lowerMiddle3d = lowerMiddle3d;
            this.lowerTail3d = lowerTail3d;

            this.featherSrc3d = featherSrc3d;
            this.browGoldenRatioEnabled = browGoldenRatioEnabled;
            this.browMatchThicknessEnabled = browMatchThicknessEnabled;

            this.browHeadLocation = browHeadLocation;
            this.browTailLocation = browTailLocation;
        }

        @NonNull
        public String getPatternId() {
            return patternId;
        }

        @NonNull
        public String getSrc() {
            return src;
        }

        @NonNull
        public String getShapeSrc3d() {
            return shapeSrc3d;
        }

        @NonNull
        public String getShapeSrc() {
            return shapeSrc;
        }

        @NonNull
        public String getSecondSrc() {
            return secondSrc;
        }

        @NonNull
        public String getImageSrc() {
            return imageSrc;
        }

        @NonNull
        public Position getPosition() {
            return position;
        }

        @NonNull
        public EyeShadowSide getEyeShadowSide() {
            return eyeShadowSide;
        }

        @NonNull
        public Point getEyeleft() {
            return eyeleft;
        }

        @NonNull
        public Point getEyetop() {
            return eyetop;
        }

        @NonNull
        public Point getEyeright() {
            return eyeright;
        }

        @NonNull
        public Point getEyebottom() {
            return eyebottom;
        }

        @NonNull
        public Point getBrowHead() {
            return browHead;
        }

        @NonNull
        public Point getBrowTail() {
            return browTail;
        }

        @NonNull
        public Point getBrowTop() {
            return browTop;
        }

        @NonNull
        public Point getBrowHead3d() {
            return browHead3d;
        }

        @NonNull
        public Point getBrowTop3d() {
            return browTop3d;
        }

        @NonNull
        public Point getBrowTail3d() {
            return browTail3d;
        }

        public int getBrowPositionX() {
            return browPositionX;
        }

        public int getBrowPositionY() {
            return browPositionY;
        }

        public int getBrowThickness() {
            return browThickness;
        }

        public int getBrowCurvature() {
            return browCurvature;
        }

        public int getBrowDefinition() {
            return browDefinition;
        }

        public int getBrowOversizeRatio() {
            return browOversizedRatio;
        }

        @NonNull
        public Point getBasicBrowHead() {
            return basicBrowHead;
        }

        @NonNull
        public Point getBasicBrowTail() {
            return basicBrowTail;
        }

        @NonNull
        public Point getBasicBrowTop() {
            return basicBrowTop;
        }

        @NonNull
        public Point getBasicEyeHead() {
            return basicEyeHead;
        }

        @NonNull
        public Point getBasicEyeTail() {
            return basicEyeTail;
        }

        @NonNull
        public Point getBasicEyeTop() {
            return basicEyeTop;
        }

        public Point getAnchorLeftEye() {
            return anchorLeftEye;
        }

        public Point getAnchorRightEye() {
            return anchorRightEye;
        }

        public Point getAnchorLeftFace() {
            return anchorLeftFace;
        }

        public Point getAnchorRightFace() {
            return anchorRightFace;
        }

        @NonNull
        public Point getAnchorLeft() {
            return anchorLeft;
        }

        @NonNull
        public Point getAnchorRight() {
            return anchorRight;
        }

        @NonNull
        public Point getAnchorLeftTop() {
            return anchorLeftTop;
        }

        @NonNull
        public Point getAnchorLeftBottom() {
            return anchorLeftBottom;
        }

        @NonNull
        public Point getAnchorRightTop() {
            return anchorRightTop;
        }

        @NonNull
        public Point getAnchorRightBottom() {
            return anchorRightBottom;
        }

        @NonNull
        public String getObbPath() {
            return obbPath;
        }

        @NonNull
        public String getObbPathLeft() {
            return obbPathLeft;
        }

        @NonNull
        public String getObbPathRight() {
            return obbPathRight;
        }

        @NonNull
        public String getOccluderPath() {
            return occluderPath;
        }

        /**
         * Parses the stored string on every call: "120" gives 120, while "12.5", "" or any
         * non-numeric text makes Integer.parseInt throw NumberFormatException, which is turned
         * into -1.
         */
        public int getMaskWidth() {
            try {
                return Integer.parseInt(maskWidth);
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        /**
         * Same parsing rule as getMaskWidth: a numeric string gives its value and any unparsable
         * string gives -1.
         */
        public int getWigShadowStrength() {
            try {
                return Integer.parseInt(wigShadowStrength);
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        public int getOrder() {
            return order;
        }

        @NonNull
        public String getThumbnail() {
            return thumbnail;
        }

        @NonNull
        public String getColorSetGuid() {
            return colorSetGuid;
        }

        public int hairWarpingStrength() {
            return hairWarpingStrength;
        }

        public int getBrowHeadLocation() {
            return browHeadLocation;
        }

        public int getBrowTailLocation() {
            return browTailLocation;
        }

        @NonNull
        public Point getUpperHead3d() {
            return upperHead3d;
        }

        @NonNull
        public Point getUpperMiddle3d() {
            return upperMiddle3d;
        }

        @NonNull
        public Point getUpperTail3d() {
            return upperTail3d;
        }

        @NonNull
        public Point getLowerHead3d() {
            return lowerHead3d;
        }

        @NonNull
        public Point getLowerMiddle3d() {
            return lowerMiddle3d;
        }

        @NonNull
        public Point getLowerTail3d() {
            return lowerTail3d;
        }

        @NonNull
        public String getFeatherSrc3d() {
            return featherSrc3d;
        }

        public boolean isEnabledBrowGoldenRatio() {
            return browGoldenRatioEnabled;
        }

        public boolean isEnabledBrowMatchThickness() {
            return browMatchThicknessEnabled;
        }

        @Override
        public String toString() {
            return "Mask [" +
                    "anchorLeft=" + anchorLeft +
                    ", patternId='" + patternId + '\'' +
                    ", src='" + src + '\'' +
                    ", shapeSrc='" + shapeSrc + '\'' +
                    ", imageSrc='" + imageSrc + '\'' +
                    ", secondSrc='" + secondSrc + '\'' +
                    ", position=" + position +
                    ", eyeleft=" + eyeleft +
                    ", eyetop=" + eyetop +
                    ", eyeright=" + eyeright +
                    ", eyebottom=" + eyebottom +
                    ", eyeShadowSide=" + eyeShadowSide +
                    ", browHead=" + browHead +
                    ", browTop=" + browTop +
                    ", browTail=" + browTail +
                    ", basicBrowHead=" + basicBrowHead +
                    ", basicBrowTop=" + basicBrowTop +
                    ", basicBrowTail=" + basicBrowTail +
                    ", basicEyeHead=" + basicEyeHead +
                    ", basicEyeTop=" + basicEyeTop +
                    ", basicEyeTail=" + basicEyeTail +
                    ", anchorRight=" + anchorRight +
                    ", anchorLeftTop=" + anchorLeftTop +
                    ", anchorLeftBottom=" + anchorLeftBottom +
                    ", anchorRightTop=" + anchorRightTop +
                    ", anchorRightBottom=" + anchorRightBottom +
                    ", maskWidth='" + maskWidth + '\'' +
                    ", order=" + order +
                    ", thumbnail='" + thumbnail + '\'' +
                    ", colorSetGuid='" + colorSetGuid + '\'' +
                    ", obbPath=" + obbPath + "'" +
                    ", occluderPath=" + occluderPath +
                    ", hairWarpStrength=" + hairWarpingStrength +

                    ", browPositionX=" + browPositionX +
                    ", browPositionY=" + browPositionY +
                    ", browThickness=" + browThickness +
                    ", browCurvature=" + browCurvature +
                    ", browDefinition=" + browDefinition +
                    ", browOversizedRatio=" + browOversizedRatio +

                    ", upperHead3d=" + upperHead3d +
                    ", upperMiddle3d=" + upperMiddle3d +
                    ", upperTail3d=" + upperTail3d +

                    ", lowerHead3d=" + lowerHead3d +
                    ", lowerMiddle3d=" + lowerMiddle3d +
                    ", lowerTail3d=" + lowerTail3d +

                    ", featherSrc3d='" + featherSrc3d + '\'' +

                    ", browGoldenRatio=" + browGoldenRatioEnabled +
                    ", browMatchThickness=" + browMatchThicknessEnabled +

                    ", browHeadLocation=" + browHeadLocation +
                    ", browTailLocation=" + browTailLocation +
                    ']';
        }
    }

    /**
     * One applied makeup effect: its beauty mode, pattern guid, colors, optional intensities and
     * style guid, and the extras that supply palette, position and other tuning values.
     */
    public static class Effect {
        @NonNull
        private final BeautyMode effectType;
        @Nullable
        private final String styleGuid;
        @NonNull
        public final String externalPatternGUID;
        @Nullable
        public final EffectInfo.Intensities intensities;
        @NonNull
        public final List<MakeupColor> colors;
        @NonNull
        private final String effectId;

        @NonNull
        private final EffectInfo.Extras extras;

        /**
         * Stores every argument by reference; the colors list is exposed unchanged through the
         * public colors field and getColors.
         */
        public Effect(@NonNull String effectId,
                      @NonNull BeautyMode effectType,
                      @NonNull String externalPatternGUID,
                      @NonNull List<MakeupColor> colors,
                      @Nullable EffectInfo.Intensities intensities,
                      @Nullable String styleGuid,
                      @NonNull EffectInfo.Extras extras) {
            this.effectId = effectId;
            this.effectType = effectType;
            this.externalPatternGUID = externalPatternGUID;
            this.colors = colors;
            this.intensities = intensities;
            this.styleGuid = styleGuid;
            this.extras = extras;
        }

        /**
         * Convenience overload for callers with no effect id; it delegates with "" as the id.
         */
        public Effect(@NonNull BeautyMode effectType,
                      @NonNull String externalPatternGUID,
                      @NonNull List<MakeupColor> colors,
                      @Nullable EffectInfo.Intensities intensities,
                      @Nullable String styleGuid,
                      @NonNull EffectInfo.Extras extras) {
            this("", effectType, externalPatternGUID, colors, intensities, styleGuid, extras);
        }

        @NonNull
        public String getEffectId() {
            return effectId;
        }

        @NonNull
        public BeautyMode getEffectType() {
            return effectType;
        }

        @NonNull
        public String getPatternGUID() {
            return externalPatternGUID;
        }

        @Nullable
        public EffectInfo.Intensities getIntensities() {
            return intensities;
        }

        /**
         * Dereferences intensities, which is annotated Nullable, so it throws NullPointerException
         * when no intensities were supplied; getIntensity and getHiddenIntensity below share this
         * precondition, and getIntensities tells callers whether it holds.
         */
        public int getRadius() {
            return intensities.getRadius();
        }

        @Nullable
        public String getStyleGUID() {
            return styleGuid;
        }

        public int getIntensity() {
            return intensities.getIntensity();
        }

        public int getHiddenIntensity() {
            return intensities.getHiddenIntensity();
        }

        /**
         * Counts the list entries, so it changes if the shared colors list is modified.
         */
        public int getColorCount() {
            return colors.size();
        }

        @NonNull
        public List<MakeupColor> getColors() {
            return colors;
        }

        public int getColoredMaskIndex() {
            return extras.getColoredMaskIndex();
        }

        public int getGlobalIntensity() {
            return extras.getGlobalIntensity();
        }

        public int getSmoothness() {
            return extras.getSmoothness();
        }

        public int getThickness() {
            return extras.getThickness();
        }

        @NonNull
        public String getPaletteGUID() {
            return extras.getPaletteID();
        }

        public int getPaletteColorIndex() {
            return extras.getPaletteColorIndex();
        }

        /**
         * Converts the stored extras string on every call; an unmatched value maps to NORMAL.
         */
        public FoundationIntensityMode getFoundationIntensityMode() {
            return FoundationIntensityMode.of(extras.getFoundationIntensityMode());
        }

        public int getPatternMaskIndex() {
            return extras.getPatternMaskIndex();
        }

        /**
         * Resolves the stored position string on every call through Position.of, so unknown text
         * becomes UNDEFINED.
         */
        @NonNull
        public Position getPosition() {
            return Position.of(extras.getPosition());
        }

        public float getVersion() {
            return extras.getVersion();
        }

        @NonNull
        public EffectInfo.Extras getExtras() {
            return extras;
        }

        /**
         * Maps a side name to a member. Matching ignores case, so "Left" gives LEFT; an empty name
         * matches UNDEFINED directly, and null or unknown text reaches the UNDEFINED fallback.
         */
        public enum Position {
            LEFT("left"),
            RIGHT("right"),
            BOTH("both"),
            UNDEFINED("");

            @NonNull
            public final String name;

            Position(@NonNull String name_) {
                name = name_;
            }

            @NonNull
            public static Position of(String name) {
                for (Position position : Position.values()) {
                    if (position.name.equalsIgnoreCase(name)) {
                        return position;
                    }
                }
                return UNDEFINED;
            }
        }
    }

    /**
     * A look groups a set of effects with display metadata. The effects list is filled once
     * through setEffects and read back through getCachedEffects.
     */
    public static final class Look {
        /**
         * Sentinel look with empty id, thumbnail, preview and type, version 1.0, empty localized
         * texts and the default source type.
         */
        public static final Look NULL = new Look("",
                "",
                "",
                1.0f,
                new LocalizedString(),
                new LocalizedString(),
                SourceType.DEFAULT,
                "");

        @NonNull
        private final String id;
        @NonNull
        private final LocalizedString name;
        @NonNull
        private final String thumbnail;
        @NonNull
        private final String previewImage;
        @NonNull
        private final LocalizedString localeDescription;
        private final float version;
        @NonNull
        private final SourceType sourceType;
        @NonNull
        private final String type;

        /**
         * Owned by the look and filled only by setEffects; it starts empty and stays empty until a
         * non-empty list is supplied.
         */
        @NonNull
        private final List<Effect> effects = new ArrayList<>();

        /**
         * Whether the effects of this look have been loaded into memory.
         */
        public boolean isEffectsLoaded;

        /**
         * Stores every argument and explicitly starts with isEffectsLoaded false, so
         * getCachedEffects returns an empty list until setEffects succeeds.
         */
        public Look(@NonNull String id_,
                    @NonNull String thumbnail_,
                    @NonNull String previewImage_,
                    float version_,
                    @NonNull LocalizedString name_,
                    @NonNull LocalizedString localeDescription_,
                    @NonNull SourceType sourceType_,
                    @NonNull String type_) {
            id = id_;
            thumbnail = thumbnail_;
            previewImage = previewImage_;
            version = version_;
            name = name_;
            localeDescription = localeDescription_;
            sourceType = sourceType_;
            type = type_;

            isEffectsLoaded = false;
        }

        @NonNull
        public String getId() {
            return id;
        }

        @NonNull
        public LocalizedString getName() {
            return name;
        }

        /**
         * Passes the stored thumbnail through ThumbnailPathHelper.addPostfix instead of returning
         * it directly, while toString prints the stored value.
         */
        @NonNull
        public String getThumbnail() {
            return ThumbnailPathHelper.addPostfix(thumbnail);
        }

        @NonNull
        public String getPreviewImage() {
            return previewImage;
        }

        /**
         * Returns whatever LocalizedString.getLocaleText gives, annotated Nullable even though the
         * description object itself is non-null.
         */
        @Nullable
        public String getLocaleDescription() {
            return localeDescription.getLocaleText();
        }

        public float getVersion() {
            return version;
        }

        @NonNull
        public SourceType getSourceType() {
            return sourceType;
        }

        @NonNull
        public String getType() {
            return type;
        }

        /**
         * One-shot loader: a null or empty list is ignored and leaves the look unloaded, while the
         * first non-empty list is copied element by element into the owned list and sets the flag.
         * Later calls are ignored even when they pass a different list, so replacing effects
         * requires clearing isEffectsLoaded first.
         */
        public void setEffects(@Nullable final List<Effect> effects_) {
            if (!isEffectsLoaded && !MoreCollections.isEmpty(effects_)) {
                effects.addAll(effects_);
                isEffectsLoaded = true;
            }
        }

        /**
         * When loaded, returns the look's own list, so changes made through it change the look;
         * otherwise returns Collections.emptyList, which rejects modification.
         */
        @NonNull
        public List<Effect> getCachedEffects() {
            return (isEffectsLoaded) ? effects : Collections.emptyList();
        }

        /**
         * Walks the owned effects list whatever the loaded flag says. Each color is printed from
         * its red, green and blue levels behind a literal FF, so alpha always appears as FF:
         * levels 51, 102 and 153 print as "FF336699".
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("id: ").append(id).append(" thumbnail: ").append(thumbnail).append(" version: ").append(version).append('\n');
            for (Effect effect : effects) {
                sb.append("effetType: ").append(effect.getEffectType().name()).append(" externalPatternGUID: ").append(effect.externalPatternGUID).append('\n');
                for (MakeupColor makeupColor : effect.colors) {
                    sb.append("color: ").append(String.format("FF%02X%02X%02X", makeupColor.getRLevel(), makeupColor.getGLevel(), makeupColor.getBLevel())).append(" intensity: ").append(makeupColor.getIntensity()).append('\n');
                }

                if (null != effect.intensities) {
                    sb.append("intensities: ").append(effect.intensities).append('\n');
                }

                sb.append('\n');
            }
            return sb.toString();
        }
    }

    /**
     * -1 marks an invalid or unset lipstick shimmer value.
     */
    public static final int INVALID_LIPSTICK_SHIMMER = -1;
    public static final UIShimmer LIPSTICK_DEFAULT_SHIMMER;
    public static final int LIPSTICK_DEFAULT_SHIMMER_COLOR = Color.WHITE;
    public static final int LIPSTICK_DEFAULT_SHIMMER_INTENSITY = 50;

    static {
        // Runs once when the class is initialised. The color argument comes from a fresh
        // MakeupColor(0), so it is 0, and each of the three remaining arguments is
        // LIPSTICK_DEFAULT_SHIMMER_INTENSITY, which is 50.
        LIPSTICK_DEFAULT_SHIMMER =
                new UIShimmer(new YMKPrimitiveData.MakeupColor(0).getColor(),
                        LIPSTICK_DEFAULT_SHIMMER_INTENSITY,
                        LIPSTICK_DEFAULT_SHIMMER_INTENSITY,
                        LIPSTICK_DEFAULT_SHIMMER_INTENSITY);
    }

    /**
     * Where a pattern, palette or look came from; the NULL sentinels use DEFAULT.
     */
    public enum SourceType {
        DEFAULT, DOWNLOAD, CUSTOM, SKU
    }

    /**
     * Pairs each foundation intensity mode with its native mode and the stored string that selects
     * it; NORMAL's string is empty.
     */
    public enum FoundationIntensityMode {
        NORMAL(UIFoundationIntensityMode.NORMAL, ""),
        EXTREME(UIFoundationIntensityMode.EXTREME, "extreme");
        public final UIFoundationIntensityMode uiFoundationIntensityMode;
        public final String xmlValue;

        FoundationIntensityMode(@NonNull final UIFoundationIntensityMode uiFoundationIntensityMode_, @NonNull final String xmlValue_) {
            uiFoundationIntensityMode = uiFoundationIntensityMode_;
            xmlValue = xmlValue_;
        }

        /**
         * Matches the stored string ignoring case, so "" gives NORMAL and "Extreme" gives EXTREME.
         * Null and any unknown value also give NORMAL through the fallback, so this lookup never
         * throws.
         */
        @NonNull
        public static FoundationIntensityMode of(@NonNull final String xmlValue) {
            for (FoundationIntensityMode mode : FoundationIntensityMode.values()) {
                if (mode.xmlValue.equalsIgnoreCase(xmlValue)) {
                    return mode;
                }
            }
            return NORMAL;
        }

        /**
         * Compares by enum identity, so only EXTREME returns true.
         */
        public boolean isExtreme() {
            return this == EXTREME;
        }
    }
}
