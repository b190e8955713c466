package com.renvivel.syvera.makeupcam.camera;

/**
 * Immutable snapshot of the eyebrow parameters taken from a Builder. No range checks are applied
 * here.
 */
public final class EyebrowPayload {
    /**
     * Brow position x
     */
    private final int browPositionX;
    /**
     * Brow position y
     */
    private final int browPositionY;
    /**
     * Brow thickness
     */
    private final int browThickness;
    /**
     * Brow curvature
     */
    private final int browCurvature;
    /**
     * Brow definition
     */
    private final int browDefinition;
    /**
     * Brow head location
     */
    private final int browHeadLocation;
    /**
     * Brow tail location
     */
    private final int browTailLocation;

    /**
     * Copies the builder fields when created, so changing the builder later does not affect this
     * payload.
     */
    private EyebrowPayload(Builder builder) {
        this.browPositionX = Builder.getBrowPositionX2(builder);
        this.browPositionY = Builder.getBrowPositionY2(builder);
        this.browThickness = Builder.getBrowThickness2(builder);
        this.browCurvature = Builder.getBrowCurvature2(builder);
        this.browDefinition = Builder.getBrowDefinition2(builder);
        this.browHeadLocation = Builder.getBrowHeadLocation2(builder);
        this.browTailLocation = Builder.getBrowTailLocation2(builder);
    }

    /**
     * @see #browCurvature
     */
    public int getBrowCurvature() {
        return browCurvature;
    }

    /**
     * @see #browDefinition
     */
    public int getBrowDefinition() {
        return browDefinition;
    }

    /**
     * @see #browHeadLocation
     */
    public int getBrowHeadLocation() {
        return browHeadLocation;
    }

    /**
     * @see #browPositionX
     */
    public int getBrowPositionX() {
        return browPositionX;
    }

    /**
     * @see #browPositionY
     */
    public int getBrowPositionY() {
        return browPositionY;
    }

    /**
     * @see #browTailLocation
     */
    public int getBrowTailLocation() {
        return browTailLocation;
    }

    /**
     * @see #browThickness
     */
    public int getBrowThickness() {
        return browThickness;
    }

    /**
     * Unset fields default to 0.
     */
    public static class Builder {
        private int browPositionX;
        private int browPositionY;
        private int browThickness;
        private int browCurvature;
        private int browDefinition;
        private int browHeadLocation;
        private int browTailLocation;

        /**
         * Set brow curvature.
         * 
         * @param browCurvature
         *            brow curvature.
         * @return this object
         */
        public Builder browCurvature(int browCurvature) {
            this.browCurvature = browCurvature;
            return this;
        }

        /**
         * Set brow definition.
         * 
         * @param browDefinition
         *            brow definition
         * @return this object
         */
        public Builder browDefinition(int browDefinition) {
            this.browDefinition = browDefinition;
            return this;
        }

        /**
         * Set brow head location.
         * 
         * @param browHeadLocation
         *            brow head location
         * @return this object
         */
        public Builder browHeadLocation(int browHeadLocation) {
            this.browHeadLocation = browHeadLocation;
            return this;
        }

        /**
         * Set brow position x.
         * 
         * @param browPositionX
         *            brow position x
         * @return this object
         */
        public Builder browPositionX(int browPositionX) {
            this.browPositionX = browPositionX;
            return this;
        }

        /**
         * Set brow position y.
         * 
         * @param browPositionY
         *            brow position y
         * @return this object
         */
        public Builder browPositionY(int browPositionY) {
            this.browPositionY = browPositionY;
            return this;
        }

        /**
         * Set brow tail location.
         * 
         * @param browTailLocation
         *            brow tail location
         * @return this object
         */
        public Builder browTailLocation(int browTailLocation) {
            this.browTailLocation = browTailLocation;
            return this;
        }

        /**
         * @see #browThickness
         */
        public Builder browThickness(int browThickness) {
            this.browThickness = browThickness;
            return this;
        }

        /**
         * Return a {@link EyebrowPayload} object.
         * 
         * @return {@link EyebrowPayload} object.
         */
        public EyebrowPayload create() {
            return new EyebrowPayload(this);
        }

        /**
         * These static accessors exist so that the payload constructor can read the builder's
         * private fields.
         */
        public static int getBrowPositionX2(EyebrowPayload.Builder self) {
            return self.browPositionX;
        }

        public static int getBrowPositionY2(EyebrowPayload.Builder self) {
            return self.browPositionY;
        }

        public static int getBrowThickness2(EyebrowPayload.Builder self) {
            return self.browThickness;
        }

        public static int getBrowCurvature2(EyebrowPayload.Builder self) {
            return self.browCurvature;
        }

        public static int getBrowDefinition2(EyebrowPayload.Builder self) {
            return self.browDefinition;
        }

        public static int getBrowHeadLocation2(EyebrowPayload.Builder self) {
            return self.browHeadLocation;
        }

        public static int getBrowTailLocation2(EyebrowPayload.Builder self) {
            return self.browTailLocation;
        }
    }
}
