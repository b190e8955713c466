/*
 * Holds the exact strings that name tags and attributes in makeup templates, the sentinel numbers
 * and point that mark missing or invalid settings, and small helpers that read those settings.
 * atof and atoi turn attribute text into numbers and fall back to a default on blank, null or
 * unparsable input. The two convert methods map BeautyMode values to category strings and back,
 * and PatternPosition turns position tags into bit flags that can be combined and tested.
 * TemplateWorkarounds keeps color intensities within 0 to 100, and LocaleEnum picks a locale code
 * from the device's default locale. The only mutable state is the static makeup version, which
 * every caller in the process shares.
 */
package com.renvivel.syvera.ymk.template;

import android.graphics.Point;
import android.text.TextUtils;

import com.renvivel.common.utility.Log;
import com.renvivel.syvera.ymk.model.BeautyMode;
import com.renvivel.syvera.ymk.model.YMKPrimitiveData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TemplateConsts {
    /**
     * Starts at 0.0f, which equals INVALID_MAKEUP_VERSION, so a read before any setMakeupVersion
     * call returns that sentinel.
     */
    private static float makeupVersion;

    /**
     * The private constructor means no instance can be made, so only the static members and nested
     * types are usable.
     */
    private TemplateConsts() {}

    /**
     * Each 3D variant is a separate constant with its own text, so a lookup under the 2D name
     * never finds a 3D value.
     */
    public static final String THUMBNAIL_ATTRIBUTE_NAME = "thumbnail";
    public static final String IMAGESRC_ATTRIBUTE_NAME = "imagesrc";
    public static final String SHAPESRC_ATTRIBUTE_NAME = "shapesrc";
    public static final String SHAPESRC_ATTRIBUTE_NAME_3D = "shapesrc3d";
    public static final String SECONDSRC_ATTRIBUTE_NAME = "secondsrc";

    /**
     * These attribute names share their text with the tag constants TRANSPARENCY_TAG_NAME,
     * DIFFUSE_TAG_NAME, LIGHT_TAG_NAME and INTENSITY_TAG_NAME, so the string alone cannot tell a
     * tag from an attribute.
     */
    public static final String LIGHT_ATTRIBUTE_NAME = "light";
    public static final String TRANSPARENCY_ATTRIBUTE_NAME = "transparency";
    public static final String DIFFUSE_ATTRIBUTE_NAME = "diffuse";
    public static final String GLOSS_ATTRIBUTE_NAME = "gloss";
    public static final String INTENSITY_ATTRIBUTE_NAME = "intensity";
    public static final String BLENDMODE_ATTRIBUTE_NAME = "blend_mode";
    public static final String SMOOTHNESS_ATTRIBUTE_NAME = "smoothness";
    public static final String THICKNESS_ATTRIBUTE_NAME = "thickness";

    public static final String BROWTAIL_ATTRIBUTE_NAME = "browtail";
    public static final String EYETOP_ATTRIBUTE_NAME = "eyetop";
    public static final String EYEBOTTOM_ATTRIBUTE_NAME = "eyebottom";
    public static final String EYELEFT_ATTRIBUTE_NAME = "eyeleft";
    public static final String EYERIGHT_ATTRIBUTE_NAME = "eyeright";
    public static final String BROWHEAD_ATTRIBUTE_NAME = "browhead";
    public static final String BROWTOP_ATTRIBUTE_NAME = "browtop";

    /**
     * The 3D brow names are the 2D names with "3d" appended, and each is its own key.
     */
    public static final String BROWTAIL_ATTRIBUTE_NAME_3D = "browtail3d";
    public static final String BROWHEAD_ATTRIBUTE_NAME_3D = "browhead3d";
    public static final String BROWTOP_ATTRIBUTE_NAME_3D = "browtop3d";

    public static final String DEFAULT_COLOR_ATTRIBUTE_NAME = "defaultcolor";
    public static final String DEFAULT_COLOR_GUID_ATTRIBUTE_NAME = "defaultcolorguid";
    public static final String GUID_ATTRIBUTE_NAME = "guid";

    public static final String SHIMMER_COLOR_ATTRIBUTE_NAME = "shimmer_color";
    public static final String SHIMMER_GRANULARITY_ATTRIBUTE_NAME = "shimmer_granularity";
    public static final String SHIMMER_DENSITY_ATTRIBUTE_NAME = "shimmer_density";
    /**
     * Same text as SHIMMER_INTENSITY_TAG_NAME, so the tag and the attribute cannot be told apart
     * by their string alone.
     */
    public static final String SHIMMER_INTENSITY_ATTRIBUTE_NAME = "shimmer_intensity";
    public static final String OMBRE_LINE_OFFSET_ATTRIBUTE_NAME = "ombre_line_offset";
    public static final String OMBRE_RANGE_ATTRIBUTE_NAME = "ombre_range";
    public static final String HIDDEN_INTENSITY_ATTRIBUTE_NAME = "hidden_intensity";
    public static final String HIDDEN_IN_ROOM_ATTRIBUTE_NAME = "hidden_in_room";
    public static final String WIG_MODEL_MODE_ATTRIBUTE_NAME = "wig_model_mode";
    public static final String WIG_COLORING_MODE_ATTRIBUTE_NAME = "wig_coloring_mode";

    public static final String EYESHADOWSIDE_ATTRIBUTE_NAME = "eyeshadowside";
    public static final String DESCRIPTION_TAG_NAME = "description";
    public static final String PREVIEW_IMAGE_ATTRIBUTE_NAME = "preview_image";

    /**
     * Tag names come in families: a plural container, a singular entry and, for some, a guid
     * reference, as with styles, style and style_guid.
     */
    public static final String STYLES_TAG_NAME = "styles";
    public static final String STYLE_GUID_TAG_NAME = "style_guid";
    public static final String STYLE_TAG_NAME = "style";

    public static final String PALETTES_TAG_NAME = "palettes";
    public static final String PALETTE_GUID_TAG_NAME = "palette_guid";
    public static final String PALETTE_TAG_NAME = "palette";
    public static final String COLORS_TAG_NAME = "colors";
    public static final String COLOR_TAG_NAME = "color";

    public static final String ENGINE_COLORS_TAG_NAME = "engine_colors";
    public static final String ENGINE_COLOR_TAG_NAME = "engine_color";
    public static final String LEVEL_COLOR_TAG_NAME = "level_color";

    public static final String COLOR_INTENSITIES_TAG_NAME = "color_intensities";
    public static final String COLOR_INTENSITY_TAG_NAME = "color_intensity";

    public static final String SHINE_INTENSITIES_TAG_NAME = "shine_intensities";
    public static final String SHINE_INTENSITY_TAG_NAME = "shine_intensity";

    public static final String COLOR_IS_SHIMMERS_TAG_NAME = "color_is_shimmers";
    public static final String COLOR_IS_SHIMMER_TAG_NAME = "color_is_shimmer";

    public static final String PATTERNS_TAG_NAME = "patterns";
    public static final String PATTERN_GUID_TAG_NAME = "pattern_guid";
    public static final String PATTERN_TAG_NAME = "pattern";

    public static final String TEXTURES_TAG_NAME = "textures";
    public static final String TEXTURE_TAG_NAME = "texture";

    public static final String SHIMMER_INTENSITIES_TAG_NAME = "shimmer_intensities";
    public static final String SHIMMER_INTENSITY_TAG_NAME = "shimmer_intensity";

    public static final String EFFECT_TAG_NAME = "effect";
    public static final String EFFECT_TYPE_TAG_NAME = "effect_type";

    public static final String PATTERN_MASK_TAG_NAME = "pattern_mask";
    public static final String PATTERN_MASK_CUBE_EYEWEAR_TAG_NAME = "pattern_mask_cube_eyewear";
    /**
     * Unlike the other tag names, this one keeps an upper-case D, so any case-sensitive comparison
     * must use it exactly as written.
     */
    public static final String PATTERN_MASK_REAL_3D_EYEWEAR_TAG_NAME = "pattern_mask_real_3D";
    public static final String TATTOO_MASK_TAG_NAME = "tattoo_mask";
    public static final String MASK_TAG_NAME = "mask";
    public static final String COLORED_MASK_TAG_NAME = "colored_mask";

    public static final String TYPE_ATTRIBUTE_NAME = "type";
    public static final String TEXTURE_TYPE_ATTRIBUTE_NAME = "texture_type";
    public static final String POSITION_ATTRIBUTE_NAME = "position";

    /**
     * Same text as the matching *_ATTRIBUTE_NAME constants above.
     */
    public static final String TRANSPARENCY_TAG_NAME = "transparency";
    public static final String DIFFUSE_TAG_NAME = "diffuse";
    public static final String LIGHT_TAG_NAME = "light";
    public static final String INTENSITY_TAG_NAME = "intensity";
    public static final String GLOW_INTENSITY = "glow_intensity";
    public static final String GLOBAL_INTENSITY = "global_intensity";
    public static final String ENV_INTENSITY = "env_intensity";
    public static final String ENV_MODE = "env_mode";
    public static final String ENV_TILE = "env_tile";
    public static final String DEPTH = "depth";
    public static final String HAIR_WARPING_STRENGTH = "hair_warping_strength";

    /**
     * Feature tags that also appear in FEATURE_TYPE_TAG_NAMES and in both convert methods, so
     * adding a feature means updating all three places.
     */
    public static final String WIG_TAG_NAME = "wig";
    public static final String EYE_BROW_TAG_NAME = "eye_brow";
    public static final String EYE_LINE_TAG_NAME = "eye_line";
    public static final String EYE_SHADOW_TAG_NAME = "eye_shadow";
    public static final String EYE_LASH_TAG_NAME = "eye_lash";
    public static final String EYE_CONTACT_TAG_NAME = "eye_contact";
    public static final String BLUSH_TAG_NAME = "blush";
    public static final String SKIN_TONER_TAG_NAME = "skin_toner";
    public static final String LIPSTICK_TAG_NAME = "lipstick";
    public static final String LIPSTICK_PROFILE_TAG_NAME = "lipstick_profile";
    public static final String LIPSTICK_TYPE_ATTRIBUTE_NAME = "lipstick_type";
    public static final String LOOK_TYPE_ATTRIBUTE_NAME = "look_type";

    public static final String MAKEUP_TAG_NAME = "makeup";
    public static final String EYEBROW_MODE_TAG_NAME = "eyebrow_mode";
    public static final String EYEBROW_MODE_3D_TAG_NAME = "eyebrow_mode_3d";
    public static final String SKU_SET_TAG_NAME = "sku_set";
    public static final String EYELID_TAG_NAME = "eye_lid";
    public static final String EYE_BAG_TAG_NAME = "eye_bag";
    /**
     * The two convert methods use these *_TEXT_CONTENT names for retouch modes instead of tag
     * names. EYE_BAG_TEXT_CONTENT holds the same text as EYE_BAG_TAG_NAME, and WIG_TEXT_CONTENT
     * the same as WIG_TAG_NAME, so either constant leads to the same BeautyMode.
     */
    public static final String FACE_RESHAPER_TEXT_CONTENT = "face_reshaper";
    public static final String NOSE_CONTOUR_TEXT_CONTENT = "nose_enhancement";
    public static final String SKIN_SMOOTHER_TEXT_CONTENT = "skin_smooth";
    public static final String TEETH_WHITENER_TEXT_CONTENT = "teeth_whitener";
    /**
     * The text contains an upper-case R. convertCategoryToBeautyMode compares case-sensitively, so
     * "red_eye_removal" gives BeautyMode.UNDEFINED.
     */
    public static final String RED_EYE_REMOVAL_TEXT_CONTENT = "red_eye_Removal";
    public static final String BLEMISH_REMOVAL_TEXT_CONTENT = "blemish_removal";
    public static final String WIG_TEXT_CONTENT = "wig";
    public static final String EYE_BAG_TEXT_CONTENT = "eye_bag";
    public static final String EYE_ENLARGE_TEXT_CONTENT = "eye_enlarge";
    public static final String EYE_SPARKLE_TEXT_CONTENT = "eye_sparkle";
    public static final String FACE_CONTOUR_TEXT_CONTENT = "face_contour";
    public static final String ANTI_SHINE_TEXT_CONTENT = "anti_shine";
    public static final String SKIN_SMOOTH_INTENSITY = "skin_smooth_intensity";

    public static final String EYE_WEAR_TAG_NAME = "eye_wear";
    public static final String EARRINGS_TAG_NAME = "earrings";
    public static final String NECKLACE_TAG_NAME = "necklace";
    public static final String HAT_TAG_NAME = "hat";
    public static final String HAIR_DYE_TAG_NAME = "hair_dye";
    public static final String FACE_ART_TAG_NAME = "face_art";
    public static final String MUSTACHE_TAG_NAME = "mustache";
    public static final String HAIR_BAND_TAG_NAME = "hair_band";
    public static final String FACE_CONTOUR_PATTERN_TAG_NAME = "face_contour_pattern";
    public static final String LIP_LINER_TAG_NAME = "lip_liner";
    public static final String NAIL_TAG_NAME = "nail";
    public static final String NAIL_POSITION_TAG_NAME = "nail_position";

    public static final String NAME_TAG_NAME = "name";
    public static final String RADIUS_TAG_NAME = "radius";
    /**
     * Begins with a capital letter, unlike the other tag names, so case-sensitive comparisons must
     * match that.
     */
    public static final String TRANSLATION_TAG_NAME = "Translation";
    /**
     * Has the same value as INVALID_INT_NEG_1000, so a check against either constant also matches
     * the other.
     */
    public static final int INVALID_EYEBROW = -1000;

    public static final String SRC_ATTRIBUTE_NAME = "src";

    public static final String LEFT_SRC = "left_src";
    public static final String RIGHT_SRC = "right_src";

    public static final String LEFT_EAR_ANCHOR = "left_ear_anchor";
    public static final String RIGHT_EAR_ANCHOR = "right_ear_anchor";

    public static final String LEFT_FRONT_ANCHOR = "left_front_anchor";
    public static final String RIGHT_FRONT_ANCHOR = "right_front_anchor";

    public static final String FRONT_LEFT_ANCHOR = "front_left_anchor";
    public static final String FRONT_RIGHT_ANCHOR = "front_right_anchor";

    public static final String LEFT_SCALE = "left_scale";
    public static final String RIGHT_SCALE = "right_scale";
    public static final String FRONT_SCALE = "front_scale";

    public static final String FRONT_SRC = "front_src";

    public static final String OCCLUDER_PATH_ATTRIBUTE_NAME = "occluder_path";
    public static final String OBB_PATH_ATTRIBUTE_NAME = "obb_path";
    public static final String LEFT_OBB_PATH = "left_obb_path";
    public static final String RIGHT_OBB_PATH = "right_obb_path";

    public static final String FEATHER_STRENGTH_ATTRIBUTE_NAME = "feather_strength";
    public static final String GLOW_STRENGTH_ATTRIBUTE_NAME = "glow_strength";
    public static final String WIG_SHADOW_STRENGTH_ATTRIBUTE_NAME = "wigshadowstrength";

    public static final String INNER_RATIO_ATTRIBUTE_NAME = "inner_ratio";
    public static final String LEFT_SIDE_DEGREE = "left_side_degree";
    public static final String RIGHT_SIDE_DEGREE = "right_side_degree";
    public static final String BRIDGE_LENGTH = "bridge_length";
    public static final String FRAME_LENGTH = "frame_length";
    public static final String FRAME_TOTAL_WIDTH = "frame_total_width";
    public static final String FRAME_OPACITY = "frame_opacity";
    public static final String TEMPLE_LENGTH = "temple_length";
    public static final String LEFT_ANCHOR_POSITION = "left_anchor_position";
    public static final String RIGHT_ANCHOR_POSITION = "right_anchor_position";
    public static final String ENV_FRAME_MODE = "env_frame_mode";
    public static final String ENV_FRAME_INTENSITY = "env_frame_intensity";
    public static final String ENV_FRAME_TILE = "env_frame_tile";
    public static final String ENV_FRAME_SRC = "env_frame_src";
    public static final String ENABLE_FRAME_OPACITY = "enable_frame_opacity";

    public static final String ANCHOR_LEFT_ATTRIBUTE_NAME = "modelanchorleft";
    public static final String ANCHOR_RIGHT_ATTRIBUTE_NAME = "modelanchorright";
    public static final String ANCHOR_LEFT_FACE_ATTRIBUTE_NAME = "modelanchorleftface";
    public static final String ANCHOR_RIGHT_FACE_ATTRIBUTE_NAME = "modelanchorrightface";
    public static final String ANCHOR_LEFT_EYE_ATTRIBUTE_NAME = "modelanchorlefteye";
    public static final String ANCHOR_RIGHT_EYE_ATTRIBUTE_NAME = "modelanchorrighteye";
    public static final String ANCHOR_LEFT_TOP_ATTRIBUTE_NAME = "modelanchorlefttop";
    public static final String ANCHOR_RIGHT_TOP_ATTRIBUTE_NAME = "modelanchorrighttop";
    public static final String ANCHOR_LEFT_BOTTOM_ATTRIBUTE_NAME = "modelanchorleftbottom";
    public static final String ANCHOR_RIGHT_BOTTOM_ATTRIBUTE_NAME = "modelanchorrightbottom";
    public static final String DEFAULT_ORIGINAL_EYEBROW_ID = "Eyebrow_general";
    /**
     * These IDs remain public so existing references still compile; the annotation only produces
     * warnings where they are used.
     */
    @Deprecated
    public static final String DEFAULT_ORIGINAL_DOUBLE_EYELID_ID = "default_original_double_eyelid";
    @Deprecated
    public static final String DEFAULT_ORIGINAL_EARRINGS_ID = "default_original_earrings";
    @Deprecated
    public static final String DEFAULT_ORIGINAL_EYE_CONTACT_ID = "default_original_eye_contact";
    @Deprecated
    public static final String DEFAULT_ORIGINAL_EYE_WEAR_ID = "default_original_eye_wear";
    @Deprecated
    public static final String DEFAULT_ORIGINAL_FACE_ART_ID = "default_original_face_art";
    @Deprecated
    public static final String DEFAULT_ORIGINAL_HAIR_BAND_ID = "default_original_hair_band";
    @Deprecated
    public static final String DEFAULT_ORIGINAL_HAIR_DYE_ID = "default_original_hair_dye";
    @Deprecated
    public static final String DEFAULT_ORIGINAL_HAT_ID = "default_original_hat";
    @Deprecated
    public static final String DEFAULT_ORIGINAL_MUSTACHE_ID = "default_original_mustache";
    @Deprecated
    public static final String DEFAULT_ORIGINAL_NECKLACE_ID = "default_original_necklace";
    @Deprecated
    public static final String DEFAULT_ORIGINAL_WIG_ID = "default_original_wig";

    /**
     * Numbered from 1 to 3; there is no key with suffix 0.
     */
    public static final String LEN_COLOR_1 = "len_color_1";
    public static final String LEN_COLOR_2 = "len_color_2";
    public static final String LEN_COLOR_3 = "len_color_3";
    public static final String LEN_DENSITY_1 = "len_density_1";
    public static final String LEN_DENSITY_2 = "len_density_2";
    public static final String LEN_DENSITY_3 = "len_density_3";
    public static final String WIDTH_ENLARGE_ATTRIBUTE_NAME = "width_enlarge";
    public static final String UPPER_ENLARGE_ATTRIBUTE_NAME = "upper_enlarge";
    public static final String LOWER_ENLARGE_ATTRIBUTE_NAME = "lower_enlarge";

    /**
     * Gradient keys exist only for indices 1 and 2, each with its own range and position key.
     */
    public static final String LEN_GRADIENT_1 = "len_gradient_1";
    public static final String LEN_GRADIENT_2 = "len_gradient_2";
    public static final String LEN_GRADIENT_1_RANGE = "len_gradient_1_range";
    public static final String LEN_GRADIENT_2_RANGE = "len_gradient_2_range";
    public static final String LEN_GRADIENT_1_POSITION = "len_gradient_1_position";
    public static final String LEN_GRADIENT_2_POSITION = "len_gradient_2_position";

    public static final String VERSION_ATTRIBUTE_NAME = "version";
    /**
     * Same value as the default of makeupVersion before it is first set.
     */
    public static final int INVALID_MAKEUP_VERSION = 0;

    public static final String SUBTYPE_ATTRIBUTE_NAME = "subtype";
    public static final String TEXTURE_SUPPORTED_MODE_ATTRIBUTE_NAME = "texture_supported_mode";
    public static final String SUPPORTED_MODE_ATTRIBUTE_NAME = "supported_mode";

    public static final String COLOR_REFERNCES = "color_references";
    public static final String COLOR_REFERNCE = "color_reference";

    /**
     * This is also the default that atof(String) and atoi(String) return. Through those overloads,
     * a parsed "-1" cannot be told apart from a failed parse.
     */
    public static final int INVALID_VALUE = -1;
    public static final int INVALID_INT_NEG_1000 = -1000;
    /**
     * Compares equal to INVALID_INT_NEG_1000 once that int is widened to float.
     */
    public static final float INVALID_FLOATING_VALUE = -1000.0f;
    /**
     * Built from INVALID_VALUE, so both x and y are -1.
     */
    public static final Point INVALID_POINT = new Point(INVALID_VALUE, INVALID_VALUE);
    public static final String ENV_REGION_SRC = "env_region_src";
    public static final String ENV_MAP_SRC = "env_map_src";

    public static final String CONTENT_VERSION_ATTRIBUTE_NAME = "content_version";

    public static final String COLORING_SECTION = "coloring_section";
    public static final String COLORED_MASK_INDEX = "colored_mask_index";
    public static final String PATTERN_MASK_INDEX = "pattern_mask_index";
    public static final String PALETTE_COLOR_INDEX = "palette_color_index";

    public static final String SUPPORTED_PATTERNS = "supported_patterns";

    public static final String EYE_WEAR_WIDTH = "eyewearwidth";
    public static final String BROW_GOLDEN_RATIO = "browgoldenratio";
    public static final String BROW_FEATHER_SRC_3D = "feathersrc3d";
    public static final String BASIC_BROW_TOP_ATTRIBUTE_NAME = "basicbrowtop";
    public static final String BASIC_BROW_HEAD_ATTRIBUTE_NAME = "basicbrowhead";
    public static final String BASIC_BROW_TAIL_ATTRIBUTE_NAME = "basicbrowtail";
    public static final String BASIC_EYE_TOP_ATTRIBUTE_NAME = "basiceyetop";
    public static final String BASIC_EYE_HEAD_ATTRIBUTE_NAME = "basiceyehead";
    public static final String BASIC_EYE_TAIL_ATTRIBUTE_NAME = "basiceyetail";
    public static final String EYEWEAR_SCALE = "eyewear_scale";
    public static final String HAIR_DYE_OMBRE_COLOR_PATTERN_ID = "hairdye_pattern_one_color_ombre";
    public static final String HAIR_DYE_FULL_COLOR_PATTERN_ID = "hairdye_pattern_one_color_full";

    public static final String FOUNDATION_INTENSITY_MODE = "foundation_intensity_mode";
    public static final String BROW_POSITION_X = "browpositionx";
    public static final String BROW_POSITION_Y = "browpositiony";
    public static final String BROW_THICKNESS = "browthickness";
    public static final String COVERAGE_INTENSITY = "coverage_intensity";
    public static final String BROW_DEFINITION = "browdefinition";
    public static final String BROW_MATCH_THICKNESS = "browmatchthickness";
    public static final String BROW_HEAD_LOCATION = "browheadlocation";
    public static final String BROW_TAIL_LOCATION = "browtaillocation";
    public static final String BROW_CURVATURE = "browcurvature";

    public static final String SIDE_ATTRIBUTE_NAME = "side";

    public static final String BROW_LOWER_TAIL_3D = "lowertail3d";
    public static final String BROW_LOWER_MIDDLE_3D = "lowermiddle3d";
    public static final String BROW_LOWER_HEAD_3D = "lowerhead3d";
    public static final String BROW_UPPER_TAIL_3D = "uppertail3d";
    public static final String BROW_UPPER_MIDDLE_3D = "uppermiddle3d";
    public static final String BROW_UPPER_HEAD_3D = "upperhead3d";

    public static final String HAIR_DYE_MODE_ATTRIBUTE_NAME = "hair_dye_mode";
    public static final String HAIR_DYE_MODE_SALON = "salon";
    public static final String PRESETS_TAG_NAME = "presets";
    public static final String PRESET_TAG_NAME = "preset";

    public static final String BROW_OVERSIZE_RATIO = "oversizedratio";
    /**
     * Held as text; atoi turns it into 100, the upper end of the 0 to 100 range that
     * TemplateWorkarounds enforces.
     */
    public static final String PALETTE_STYLE_INTENSITY_DEFAULT = "100";

    public static final String LOOK_CATEGORIES_TAG_NAME = "look_categories";
    public static final String LOOK_CATEGORY_TAG_NAME = "look_category";

    public static final String FACE_ART_LAYER_2_ATTRIBUTE_NAME = "face_art_layer2";

    /**
     * Maps position tags in a template to single-bit flags. NONE has an empty tag and a zero mask,
     * so it contributes nothing to a combined mask.
     */
    public static enum PatternPosition {
        NONE("", 0), LEFT("left", 0x01), RIGHT("right", 0x02), UP("upper", 0x04), DOWN("lower", 0x08), HIGHLIGHT("highlight", 0x10), CONTOUR("contour", 0x20);

        /**
         * Each constant except NONE owns a distinct bit, so OR-ing several positions never loses
         * one.
         */
        final String tag;
        final int bitmask;

        public int getPosition() {
            return bitmask;
        }

        /**
         * Combines the given positions with bitwise OR. For example, LEFT and UP give 0x01 | 0x04
         * = 0x05; an empty argument list gives 0; NONE leaves the result unchanged.
         */
        public static int getPosition(PatternPosition... positions) {
            int i = 0;

            for (PatternPosition position : positions) {
                i |= position.getPosition();
            }

            return i;
        }

        /**
         * Searches all constants in order, comparing tags exactly and case-sensitively. "" returns
         * NONE, and "left" returns LEFT. "Left", null and any unknown tag throw
         * IllegalArgumentException with no message, because String.equals(null) is false for every
         * tag.
         */
        public static PatternPosition of(String tagName) {
            for (PatternPosition pp : values()) {
                if (pp.tag.equals(tagName)) {
                    return pp;
                }
            }

            throw new IllegalArgumentException();
        }

        private PatternPosition(String tag, int bitmask) {
            this.tag = tag;
            this.bitmask = bitmask;
        }

        /**
         * True when this position's bit is set in the mask. With mask 0x05, LEFT and UP are true
         * and RIGHT is false; with mask 0x30, HIGHLIGHT and CONTOUR are true. NONE is always
         * false, because its mask is 0.
         */
        public boolean meet(int mask) {
            return (mask & bitmask) != 0;
        }
    }

    /**
     * Lists feature tag names only, not the retouch *_TEXT_CONTENT names. It includes
     * NAIL_TAG_NAME, which no case in convertBeautyModeToCategory returns and which
     * convertCategoryToBeautyMode turns into BeautyMode.UNDEFINED.
     */
    public final static String[] FEATURE_TYPE_TAG_NAMES = {
            EYE_BROW_TAG_NAME,
            EYE_SHADOW_TAG_NAME,
            EYE_LINE_TAG_NAME,
            EYE_LASH_TAG_NAME,
            EYE_CONTACT_TAG_NAME,
            EYELID_TAG_NAME,
            LIPSTICK_TAG_NAME,
            BLUSH_TAG_NAME,
            SKIN_TONER_TAG_NAME,
            WIG_TAG_NAME,
            EYE_WEAR_TAG_NAME,
            HAIR_BAND_TAG_NAME,
            NECKLACE_TAG_NAME,
            EARRINGS_TAG_NAME,
            HAT_TAG_NAME,
            HAIR_DYE_TAG_NAME,
            FACE_ART_TAG_NAME,
            MUSTACHE_TAG_NAME,
            FACE_CONTOUR_PATTERN_TAG_NAME,
            LIP_LINER_TAG_NAME,
            NAIL_TAG_NAME
    };

    /**
     * Returns 0.0f until setMakeupVersion has been called.
     */
    public static float getMakeupVersion() {
        return makeupVersion;
    }

    /**
     * Replaces the version for every caller in the process and accepts any value, including 0 and
     * negatives.
     */
    public static void setMakeupVersion(float makeupVersion) {
        TemplateConsts.makeupVersion = makeupVersion;
    }

    /**
     * Uses -1 as the fallback, the same value as INVALID_VALUE.
     */
    public static float atof(String strFloat) {
        return atof(strFloat, -1);
    }

    /**
     * Uses -1 as the fallback, the same value as INVALID_VALUE.
     */
    public static int atoi(String strInt) {
        return atoi(strInt, -1);
    }

    /**
     * Trims whitespace and then parses. Text that is empty after trimming returns def without
     * logging. Null input makes trim throw, and unparsable text makes parseFloat throw; both are
     * caught, logged, and return def. For example, " 2.5 " gives 2.5f and "abc" gives def.
     * Float.parseFloat also accepts "NaN" and "Infinity", which come back unchanged.
     */
    public static float atof(String strFloat, float def) {
        String float_ = null;

        try {
            if (null != (float_ = strFloat.trim()) && !TextUtils.isEmpty((float_))) {
                return Float.parseFloat(float_);
            }
        } catch (Throwable e) {
            Log.e("TemplateConsts", "[atof] failed.", e);
        }

        return def;
    }

    /**
     * Parses as a double and then narrows to int, so fractions and exponents are accepted. For
     * example, "3.9" gives 3, "-2.7" gives -2 (truncated toward zero), "1e3" gives 1000 and "NaN"
     * gives 0. Out-of-range values are clamped, so "3e9" gives 2147483647. Blank, null or
     * unparsable input follows the same fallback path as atof and returns def.
     */
    public static int atoi(String strInt, int def) {
        String int_ = null;

        try {
            if (null != (int_ = strInt.trim()) && !TextUtils.isEmpty((int_))) {
                return (int) Double.parseDouble(int_);
            }
        } catch (Throwable e) {
            Log.e("TemplateConsts", "[atoi] failed.", e);
        }

        return def;
    }

    /**
     * Returns the template category string for a mode. Retouch modes get *_TEXT_CONTENT names; for
     * example, EYE_SIZE gives "eye_enlarge". Modes without a case give an empty string. A null
     * beautyMode makes the switch throw NullPointerException, and nothing here catches it.
     */
    public static String convertBeautyModeToCategory(BeautyMode beautyMode) {
        switch (beautyMode) {
            case EYE_LASHES:
                return TemplateConsts.EYE_LASH_TAG_NAME;
            case EYE_LINES:
                return TemplateConsts.EYE_LINE_TAG_NAME;
            case EYE_SHADOW:
                return TemplateConsts.EYE_SHADOW_TAG_NAME;
            case EYE_BROW:
                return TemplateConsts.EYE_BROW_TAG_NAME;
            case EYE_CONTACT:
                return TemplateConsts.EYE_CONTACT_TAG_NAME;
            case BLUSH:
                return TemplateConsts.BLUSH_TAG_NAME;
            case SKIN_TONER:
                return TemplateConsts.SKIN_TONER_TAG_NAME;
            case LIP_STICK:
                return TemplateConsts.LIPSTICK_TAG_NAME;
            case EYE_SIZE:
                return TemplateConsts.EYE_ENLARGE_TEXT_CONTENT;
            case EYE_BAG_REMOVAL:
                return TemplateConsts.EYE_BAG_TEXT_CONTENT;
            case DOUBLE_EYELID:
                return TemplateConsts.EYELID_TAG_NAME;
            case SHINE_REMOVAL:
                return TemplateConsts.ANTI_SHINE_TEXT_CONTENT;
            case SKIN_SMOOTHER:
                return TemplateConsts.SKIN_SMOOTHER_TEXT_CONTENT;
            case CONTOUR_FACE:
                return TemplateConsts.FACE_CONTOUR_TEXT_CONTENT;
            case FACE_RESHAPE:
                return TemplateConsts.FACE_RESHAPER_TEXT_CONTENT;
            case CONTOUR_NOSE:
                return TemplateConsts.NOSE_CONTOUR_TEXT_CONTENT;
            case TEETH_WHITENER:
                return TemplateConsts.TEETH_WHITENER_TEXT_CONTENT;
            case EYE_SPARKLE:
                return TemplateConsts.EYE_SPARKLE_TEXT_CONTENT;
            case RED_EYE_REMOVAL:
                return TemplateConsts.RED_EYE_REMOVAL_TEXT_CONTENT;
            case BLEMISH_REMOVAL:
                return TemplateConsts.BLEMISH_REMOVAL_TEXT_CONTENT;
            case WIG:
                return TemplateConsts.WIG_TAG_NAME;
            case EYE_WEAR:
                return TemplateConsts.EYE_WEAR_TAG_NAME;
            case HAIR_BAND:
                return TemplateConsts.HAIR_BAND_TAG_NAME;
            case NECKLACE:
                return TemplateConsts.NECKLACE_TAG_NAME;
            case EARRINGS:
                return TemplateConsts.EARRINGS_TAG_NAME;
            case HAT:
                return TemplateConsts.HAT_TAG_NAME;
            case HAIR_DYE:
                return TemplateConsts.HAIR_DYE_TAG_NAME;
            case FACE_ART:
                return TemplateConsts.FACE_ART_TAG_NAME;
            case MUSTACHE:
                return TemplateConsts.MUSTACHE_TAG_NAME;
            case FACE_CONTOUR:
                return TemplateConsts.FACE_CONTOUR_PATTERN_TAG_NAME;
            case LIP_LINER:
                return TemplateConsts.LIP_LINER_TAG_NAME;
            default:
                return "";
        }
    }

    /**
     * Exact inverse of convertBeautyModeToCategory: every string that method returns maps back to
     * the same mode, so adding a pair means editing both switches. Matching is exact and
     * case-sensitive, and anything unmatched, including "nail", gives UNDEFINED. A null category
     * makes the switch throw NullPointerException.
     */
    public static BeautyMode convertCategoryToBeautyMode(String category) {
        switch (category) {
            case TemplateConsts.EYE_LASH_TAG_NAME:
                return BeautyMode.EYE_LASHES;
            case TemplateConsts.EYE_LINE_TAG_NAME:
                return BeautyMode.EYE_LINES;
            case TemplateConsts.EYE_SHADOW_TAG_NAME:
                return BeautyMode.EYE_SHADOW;
            case TemplateConsts.EYE_BROW_TAG_NAME:
                return BeautyMode.EYE_BROW;
            case TemplateConsts.EYE_CONTACT_TAG_NAME:
                return BeautyMode.EYE_CONTACT;
            case TemplateConsts.BLUSH_TAG_NAME:
                return BeautyMode.BLUSH;
            case TemplateConsts.SKIN_TONER_TAG_NAME:
                return BeautyMode.SKIN_TONER;
            case TemplateConsts.LIPSTICK_TAG_NAME:
                return BeautyMode.LIP_STICK;
            case TemplateConsts.EYE_ENLARGE_TEXT_CONTENT:
                return BeautyMode.EYE_SIZE;
            case TemplateConsts.EYE_BAG_TEXT_CONTENT:
                return BeautyMode.EYE_BAG_REMOVAL;
            case TemplateConsts.EYELID_TAG_NAME:
                return BeautyMode.DOUBLE_EYELID;
            case TemplateConsts.ANTI_SHINE_TEXT_CONTENT:
                return BeautyMode.SHINE_REMOVAL;
            case TemplateConsts.SKIN_SMOOTHER_TEXT_CONTENT:
                return BeautyMode.SKIN_SMOOTHER;
            case TemplateConsts.FACE_CONTOUR_TEXT_CONTENT:
                return BeautyMode.CONTOUR_FACE;
            case TemplateConsts.FACE_RESHAPER_TEXT_CONTENT:
                return BeautyMode.FACE_RESHAPE;
            case TemplateConsts.NOSE_CONTOUR_TEXT_CONTENT:
                return BeautyMode.CONTOUR_NOSE;
            case TemplateConsts.TEETH_WHITENER_TEXT_CONTENT:
                return BeautyMode.TEETH_WHITENER;
            case TemplateConsts.EYE_SPARKLE_TEXT_CONTENT:
                return BeautyMode.EYE_SPARKLE;
            case TemplateConsts.RED_EYE_REMOVAL_TEXT_CONTENT:
                return BeautyMode.RED_EYE_REMOVAL;
            case TemplateConsts.BLEMISH_REMOVAL_TEXT_CONTENT:
                return BeautyMode.BLEMISH_REMOVAL;
            case TemplateConsts.WIG_TAG_NAME:
                return BeautyMode.WIG;
            case TemplateConsts.EYE_WEAR_TAG_NAME:
                return BeautyMode.EYE_WEAR;
            case TemplateConsts.HAIR_BAND_TAG_NAME:
                return BeautyMode.HAIR_BAND;
            case TemplateConsts.NECKLACE_TAG_NAME:
                return BeautyMode.NECKLACE;
            case TemplateConsts.EARRINGS_TAG_NAME:
                return BeautyMode.EARRINGS;
            case TemplateConsts.HAT_TAG_NAME:
                return BeautyMode.HAT;
            case TemplateConsts.HAIR_DYE_TAG_NAME:
                return BeautyMode.HAIR_DYE;
            case TemplateConsts.FACE_ART_TAG_NAME:
                return BeautyMode.FACE_ART;
            case TemplateConsts.MUSTACHE_TAG_NAME:
                return BeautyMode.MUSTACHE;
            case TemplateConsts.FACE_CONTOUR_PATTERN_TAG_NAME:
                return BeautyMode.FACE_CONTOUR;
            case TemplateConsts.LIP_LINER_TAG_NAME:
                return BeautyMode.LIP_LINER;
            default:
                return BeautyMode.UNDEFINED;
        }
    }

    /**
     * Every helper here changes MakeupColor objects in place, so the caller's list entries are
     * modified directly and nothing new is returned.
     */
    public static final class TemplateWorkarounds {
        private TemplateWorkarounds() {}

        /**
         * Assigns intensities by index and then repairs any out-of-range result. Example: three
         * colors, intensities [40, 120] and intensity 70. The first pass sets 40, 120 and 70;
         * updateInvalidColors then turns 120 into 70, giving 40, 70, 70. Extra intensities beyond
         * the number of colors are ignored.
         */
        public static void updateColors(
                List<YMKPrimitiveData.MakeupColor> makeupColors, List<Integer> intensities, int intensity) {

            // colors without a matching entry in intensities take the given intensity
            for (int i = 0; i < makeupColors.size(); ++i) {
                YMKPrimitiveData.MakeupColor makeupColor = makeupColors.get(i);

                makeupColor.setIntensity(i < intensities.size() ? intensities.get(i) : intensity);
            }

            // Needed because the loop copies list values without a range check. The fallback
            // itself is never checked, so a fallback of 150 is written as is.
            updateInvalidColors(makeupColors, intensity);
        }

        /**
         * The valid range is inclusive, so 0 and 100 are kept, while -1 and 101 are replaced with
         * the given value. It accepts any Iterable, so sets and other collections work as well as
         * lists.
         */
        public static void updateInvalidColors(Iterable<YMKPrimitiveData.MakeupColor> makeupColors, int icenseity) {

            for (YMKPrimitiveData.MakeupColor makeupColor : makeupColors) {
                if (0 <= makeupColor.getIntensity() && 100 >= makeupColor.getIntensity()) {
                    // good.
                } else {
                    makeupColor.setIntensity(icenseity);
                }
            }
        }

        /**
         * Unlike updateColors, this has no fallback value. Colors beyond the end of intensities,
         * and colors whose entry is outside 0 to 100, keep their current intensity. Example:
         * intensities [50, -1, 80] with two colors sets the first color to 50, leaves the second
         * unchanged, and ignores 80.
         */
        public static void updateValidIntensitiesOnly(
                List<YMKPrimitiveData.MakeupColor> makeupColors, List<Integer> intensities) {

            int intensity;

            // only intensities within 0..100 are applied
            for (int i = 0; i < intensities.size() && i < makeupColors.size(); ++i) {
                if (0 <= (intensity = intensities.get(i)) && 100 >= intensity) {
                    makeupColors.get(i).setIntensity(intensities.get(i));
                } else {
                    // keep it intact.
                }
            }
        }
    }

    /**
     * Codes for the supported UI locales. def has no key in the map and is only the final fallback
     * of getLocale.
     */
    public enum LocaleEnum {
        enu, cht, chs, jpn, kor, deu, esp, fra, ita, plk, ptb, ptg, prt, rus, nld, idn, mys, tha, tur, fas, def;

        /**
         * Declared after the enum constants, so buildLocaleMap runs during class initialisation
         * once every constant exists and no map value is null. The map is unmodifiable, so put on
         * it throws UnsupportedOperationException.
         */
        public static final Map<String, LocaleEnum> LOCALE_TO_ENUM = buildLocaleMap();

        private LocaleEnum() {
        }

        /**
         * Keys are either a bare language code or language_country. Region-specific keys exist
         * only for zh and pt, and there is no bare "zh" key.
         */
        private static Map<String, LocaleEnum> buildLocaleMap() {
            Map<String, LocaleEnum> map = new HashMap<>();
            map.put("en", enu);
            map.put("zh_TW", cht);
            map.put("zh_CN", chs);
            map.put("ja", jpn);
            map.put("ko", kor);
            map.put("de", deu);
            map.put("es", esp);
            map.put("fr", fra);
            map.put("it", ita);
            map.put("pl", plk);
            map.put("pt_BR", ptb);
            map.put("pt_PT", ptg);
            map.put("pt", prt);
            map.put("ru", rus);
            map.put("nl", nld);
            map.put("in", idn);
            map.put("ms", mys);
            map.put("th", tha);
            map.put("tr", tur);
            map.put("fa", fas);
            return Collections.unmodifiableMap(map);
        }

        /**
         * Tries language_country, then the bare language, then maps any other Chinese locale to
         * cht, and otherwise returns def. Examples: zh_CN gives chs; zh_HK misses both lookups and
         * gives cht; pt_BR gives ptb; pt_AO falls back to "pt" and gives prt; en_US gives enu;
         * sv_SE gives def. An empty country produces a key such as "en_", which misses, so the
         * bare-language lookup still finds enu.
         */
        public static LocaleEnum getLocale() {
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();

            LocaleEnum locale = LOCALE_TO_ENUM.get(language + "_" + country);
            if (locale != null) {
                return locale;
            }

            locale = LOCALE_TO_ENUM.get(language);
            if (locale != null) {
                return locale;
            }

            if ("zh".equals(language)) {
                return cht;
            }
            return def;
        }
    }
}
