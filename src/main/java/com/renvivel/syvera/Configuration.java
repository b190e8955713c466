/*
 * Immutable settings object assembled through its Builder. Setters record values, and build passes
 * the builder to the private constructor, which copies every field through the Builder's static
 * accessors. The model path is the only value required at build time. Unset values keep the
 * Builder defaults: FILE image source, SD sticker quality, advanced face tracking on, other flags
 * off, and null paths, user id and skin-care ids. DEFAULT is the configuration built with only an
 * assets model path.
 */
package com.renvivel.syvera;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.java7.Objects;
import com.renvivel.syvera.SyveRa.ModelPath;
import com.google.common.base.MoreObjects;

/**
 * Configuration for SyveRa.
 */
@Keep
@KeepPublicClassMembers
public final class Configuration {
    /**
     * Built once when the class is initialized, through the same Builder path callers use, so its
     * other fields carry the Builder defaults.
     */
    static final Configuration DEFAULT = Configuration.builder().setModelPath(ModelPath.assets("")).build();

    /**
     * Fields are final and assigned only in the constructor, so a built instance never changes.
     * preloadPath, configFile, userId and the two skin-care ids may be null.
     */
    final ModelPath modelPath;
    final Path preloadPath;
    final Path configFile;
    final ImageSource imageSource;
    final FunStickerQuality funStickerQuality;
    final String userId;
    final boolean isDeveloperMode;
    final boolean isMappingMode;
    final boolean isPreviewMode;
    final boolean isAdvancedFaceTrackingMode;
    final String skinCareSurveyId;
    final String skinCareSettingId;

    private Configuration(Builder builder) {
        // Checked here as well as in setModelPath, because a Builder that never had setModelPath
        // called still holds null and build then fails.
        modelPath = Objects.requireNonNull(Builder.getModelPath(builder), "modelPath can't be null");
        preloadPath = Builder.getPreloadPath(builder);
        configFile = Builder.getConfigFile(builder);
        imageSource = Builder.getImageSource(builder);
        funStickerQuality = Builder.getFunStickerQuality(builder);
        userId = Builder.getUserId(builder);
        isDeveloperMode = Builder.isDeveloperMode(builder);
        isMappingMode = Builder.isMappingMode(builder);
        isPreviewMode = Builder.isPreviewMode(builder);
        isAdvancedFaceTrackingMode = Builder.isAdvancedFaceTrackingMode(builder);
        skinCareSurveyId = Builder.getSkinCareSurveyId(builder);
        skinCareSettingId = Builder.getSkinCareSettingId(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // The configFile field is listed under the key configurationFile.
        return MoreObjects.toStringHelper("Configuration")
                .add("modelPath", modelPath)
                .add("preloadPath", preloadPath)
                .add("configurationFile", configFile)
                .add("imageSource", imageSource)
                .add("funStickerQuality", funStickerQuality)
                .add("userId", userId)
                .add("isDeveloperMode", isDeveloperMode)
                .add("isMappingMode", isMappingMode)
                .add("isPreviewMode", isPreviewMode)
                .add("isAdvancedFaceTrackingMode", isAdvancedFaceTrackingMode)
                .add("skinCareSurveyId", skinCareSurveyId)
                .add("skinCareSettingId", skinCareSettingId)
                .toString();
    }


    @Keep
    @KeepPublicClassMembers
    public enum ImageSource {
        FILE,
        URL,
    }

    @Keep
    @KeepPublicClassMembers
    public enum FunStickerQuality {
        SD,
        HD,
    }


    /**
     * Mutable, and each setter returns the builder for chaining. One builder can produce several
     * Configurations, each a copy of its state at build time.
     */
    @Keep
    @KeepPublicClassMembers
    public static final class Builder {
        private ModelPath modelPath;
        private Path preloadPath;
        private Path configFile;
        private ImageSource imageSource = ImageSource.FILE;
        private FunStickerQuality funStickerQuality = FunStickerQuality.SD;
        private String userId;
        private boolean isDeveloperMode;
        private boolean isMappingMode;
        private boolean isPreviewMode;
        /**
         * The only flag that starts true; the others start false.
         */
        private boolean isAdvancedFaceTrackingMode = true;
        private String skinCareSurveyId;
        private String skinCareSettingId;

        /**
         * Public static accessors read a given builder's fields, which lets the Configuration
         * constructor copy them while the fields stay private.
         */
        public static ModelPath getModelPath(Builder builder) {
            return builder.modelPath;
        }

        public static Path getPreloadPath(Builder builder) {
            return builder.preloadPath;
        }

        public static Path getConfigFile(Builder builder) {
            return builder.configFile;
        }

        public static ImageSource getImageSource(Builder builder) {
            return builder.imageSource;
        }

        public static FunStickerQuality getFunStickerQuality(Builder builder) {
            return builder.funStickerQuality;
        }

        public static String getUserId(Builder builder) {
            return builder.userId;
        }

        public static boolean isDeveloperMode(Builder builder) {
            return builder.isDeveloperMode;
        }

        public static boolean isMappingMode(Builder builder) {
            return builder.isMappingMode;
        }

        public static boolean isPreviewMode(Builder builder) {
            return builder.isPreviewMode;
        }

        public static boolean isAdvancedFaceTrackingMode(Builder builder) {
            return builder.isAdvancedFaceTrackingMode;
        }

        public static String getSkinCareSurveyId(Builder builder) {
            return builder.skinCareSurveyId;
        }

        public static String getSkinCareSettingId(Builder builder) {
            return builder.skinCareSettingId;
        }

        /**
         * Later setter calls on this builder do not change the returned Configuration, whose
         * fields were copied at this call.
         */
        public Configuration build() {
            return new Configuration(this);
        }

        public Builder setAdvancedFaceTrackingMode(boolean isAdvancedFaceTrackingMode) {
            this.isAdvancedFaceTrackingMode = isAdvancedFaceTrackingMode;
            return this;
        }

        /**
         * Accepts null, which clears a previously set file; setPreloadPath and setUserId behave
         * the same way.
         */
        public Builder setConfigFile(Path configFile) {
            this.configFile = configFile;
            return this;
        }

        /**
         * Sets developer mode.
         *
         * @see #setModelPath
         */
        public Builder setDeveloperMode(boolean isDeveloperMode) {
            this.isDeveloperMode = isDeveloperMode;
            return this;
        }

        public Builder setFunStickerQuality(FunStickerQuality funStickerQuality) {
            // Null is rejected, so funStickerQuality and imageSource are never null in a built
            // Configuration.
            this.funStickerQuality = Objects.requireNonNull(funStickerQuality, "funStickerQuality can't be null");
            return this;
        }

        /**
         * Sets which image source to use.
         */
        public Builder setImageSource(ImageSource imageSource) {
            this.imageSource = Objects.requireNonNull(imageSource, "imageSource can't be null");
            return this;
        }

        public Builder setMappingMode(boolean isMappingMode) {
            this.isMappingMode = isMappingMode;
            return this;
        }

        public Builder setModelPath(ModelPath path) {
            // Rejecting null here surfaces the mistake at the call instead of at build.
            this.modelPath = Objects.requireNonNull(path, "modelPath can't be null");
            return this;
        }

        public Builder setPreloadPath(Path path) {
            this.preloadPath = path;
            return this;
        }

        public Builder setPreviewMode(boolean isPreviewMode) {
            this.isPreviewMode = isPreviewMode;
            return this;
        }

        /**
         * Both ids are set together and each must be non-null, so once set they cannot be cleared
         * back to null through this builder.
         */
        public Builder setSkinCareRecommendationId(String surveyId, String settingId) {
            this.skinCareSurveyId = Objects.requireNonNull(surveyId);
            this.skinCareSettingId = Objects.requireNonNull(settingId);
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
