/*
 * Keeps a snapshot of the camera's beauty settings in plain fields that other code reads between
 * refreshes. Each implementation holds the LiveSettingCtrl it was built with, only reads from it,
 * and rewrites its cached values when update() runs. Reshape fills an enabled flag and an
 * intensity for each face, eye, lip and nose adjustment. Eyebrow swaps in one immutable Setting
 * object, or a neutral default. Nothing is read until update() is called, so callers should call
 * it before reading: Reshape starts at false/0 and Eyebrow starts at DEFAULT.
 */
package com.renvivel.syvera.makeupcam.camera;

import com.renvivel.annotation.proguard.KeepClassMembers;
import com.renvivel.syvera.jniproxy.VN_EyebrowMode;
import com.renvivel.syvera.ymk.model.BeautyMode;

@FunctionalInterface
public interface LiveParameters {
	/**
	 * Re-reads the controller and overwrites every cached value. Values read after this call
	 * reflect the controller's state at the time of the call.
	 */
	void update();

	@KeepClassMembers
	final class Reshape implements LiveParameters {

		final LiveSettingCtrl liveSettingCtrl;

		public Reshape(LiveSettingCtrl liveSettingCtrl) {
			this.liveSettingCtrl = liveSettingCtrl;
		}

		/**
		 * Grouped modes (whole, left, right) get one shared flag that is true if any of the three
		 * is enabled, but each intensity comes only from its own mode and is 0 when that mode is
		 * off. Example: FACE_RESHAPE off, FACE_RESHAPE_LEFT on at 30 and RIGHT off gives
		 * is_face_reshape_enabled true, face_reshape_intensity 0, left 30 and right 0.
		 */
		private void updateFace() {
			final LiveSettingCtrl liveSettingCtrl = this.liveSettingCtrl;

			final boolean is_face_reshape_enabled = liveSettingCtrl.isEnabled(BeautyMode.FACE_RESHAPE);
			final boolean is_face_reshape_left_enabled = liveSettingCtrl.isEnabled(BeautyMode.FACE_RESHAPE_LEFT);
			final boolean is_face_reshape_right_enabled = liveSettingCtrl.isEnabled(BeautyMode.FACE_RESHAPE_RIGHT);
			// The locals shadow the fields of the same name. The field receives the OR of the
			// three, while the next three lines test the local per-mode flags. Renaming a local
			// would make a line test the OR'd field and read an intensity for a disabled mode.
			this.is_face_reshape_enabled = is_face_reshape_enabled || is_face_reshape_left_enabled || is_face_reshape_right_enabled;
			this.face_reshape_intensity = is_face_reshape_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.FACE_RESHAPE) : 0;
			this.face_reshape_left_intensity = is_face_reshape_left_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.FACE_RESHAPE_LEFT) : 0;
			this.face_reshape_right_intensity = is_face_reshape_right_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.FACE_RESHAPE_RIGHT) : 0;

			this.is_cheekbones_enabled = liveSettingCtrl.isEnabled(BeautyMode.FACE_CHEEKBONE);
			// No local exists here, so the condition reads the field just assigned on the line
			// above.
			this.cheekbones_intensity = is_cheekbones_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.FACE_CHEEKBONE) : 0;

			this.is_chin_length_enabled = liveSettingCtrl.isEnabled(BeautyMode.CHIN_LENGTH);
			this.chin_length_intensity = is_chin_length_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.CHIN_LENGTH) : 0;

			final boolean is_chin_reshape_enabled = liveSettingCtrl.isEnabled(BeautyMode.CHIN_RESHAPE);
			final boolean is_chin_reshape_left_enabled = liveSettingCtrl.isEnabled(BeautyMode.CHIN_RESHAPE_LEFT);
			final boolean is_chin_reshape_right_enabled = liveSettingCtrl.isEnabled(BeautyMode.CHIN_RESHAPE_RIGHT);
			this.is_chin_reshape_enabled = is_chin_reshape_enabled || is_chin_reshape_left_enabled || is_chin_reshape_right_enabled;
			this.chin_reshape_intensity = is_chin_reshape_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.CHIN_RESHAPE) : 0;
			this.chin_reshape_left_intensity = is_chin_reshape_left_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.CHIN_RESHAPE_LEFT) : 0;
			this.chin_reshape_right_intensity = is_chin_reshape_right_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.CHIN_RESHAPE_RIGHT) : 0;

			this.is_face_width_enabled = liveSettingCtrl.isEnabled(BeautyMode.FACE_WIDTH);
			this.face_width_intensity = is_face_width_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.FACE_WIDTH) : 0;

			this.is_jaw_enabled = liveSettingCtrl.isEnabled(BeautyMode.FACE_JAW);
			this.jaw_intensity = is_jaw_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.FACE_JAW) : 0;
		}

		/**
		 * Same pattern as the face group: EYE_SIZE with its left and right variants share one
		 * flag, and the remaining eye modes each have their own flag and intensity.
		 */
		private void updateEye() {
			final LiveSettingCtrl liveSettingCtrl = this.liveSettingCtrl;
			final boolean is_enlarge_eye_enabled = liveSettingCtrl.isEnabled(BeautyMode.EYE_SIZE);
			final boolean is_enlarge__left_eye_enabled = liveSettingCtrl.isEnabled(BeautyMode.EYE_SIZE_LEFT);
			final boolean is_enlarge__right_eye_enabled = liveSettingCtrl.isEnabled(BeautyMode.EYE_SIZE_RIGHT);
			// True if any of the whole, left or right size modes is on. The three intensities
			// below are still gated separately by their own local flags.
			this.is_enlarge_eye_enabled = is_enlarge_eye_enabled || is_enlarge__left_eye_enabled || is_enlarge__right_eye_enabled;
			this.enlarge_eye_intensity = is_enlarge_eye_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.EYE_SIZE) : 0;
			this.enlarge_eye_left_intensity = is_enlarge__left_eye_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.EYE_SIZE_LEFT) : 0;
			this.enlarge_eye_right_intensity = is_enlarge__right_eye_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.EYE_SIZE_RIGHT) : 0;

			this.is_eye_distance_enabled = liveSettingCtrl.isEnabled(BeautyMode.EYE_DISTANCE);
			this.eye_distance_intensity = is_eye_distance_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.EYE_DISTANCE) : 0;

			this.is_eye_height_enabled = liveSettingCtrl.isEnabled(BeautyMode.EYE_HEIGHT);
			this.eye_height_intensity = is_eye_height_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.EYE_HEIGHT) : 0;

			this.is_eye_slant_enabled = liveSettingCtrl.isEnabled(BeautyMode.EYE_SLANT);
			this.eye_slant_intensity = is_eye_slant_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.EYE_SLANT) : 0;

			this.is_eye_width_enabled = liveSettingCtrl.isEnabled(BeautyMode.EYE_WIDTH);
			this.eye_width_intensity = is_eye_width_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.EYE_WIDTH) : 0;
		}

		/**
		 * LIP_HEIGHT is grouped with an upper and a lower variant rather than left and right; the
		 * OR-flag and per-mode gating work as in updateFace.
		 */
		private void updateLip() {
			final LiveSettingCtrl liveSettingCtrl = this.liveSettingCtrl;
			final boolean is_mouth_height_enabled = liveSettingCtrl.isEnabled(BeautyMode.LIP_HEIGHT);
			final boolean is_mouth_height_upper_enabled = liveSettingCtrl.isEnabled(BeautyMode.LIP_HEIGHT_UPPER);
			final boolean is_mouth_height_lower_enabled = liveSettingCtrl.isEnabled(BeautyMode.LIP_HEIGHT_LOWER);
			this.is_mouth_height_enabled = is_mouth_height_enabled || is_mouth_height_upper_enabled || is_mouth_height_lower_enabled;
			this.mouth_height_intensity = is_mouth_height_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.LIP_HEIGHT) : 0;
			this.mouth_height_upper_intensity = is_mouth_height_upper_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.LIP_HEIGHT_UPPER) : 0;
			this.mouth_height_lower_intensity = is_mouth_height_lower_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.LIP_HEIGHT_LOWER) : 0;

			this.is_mouth_size_enabled = liveSettingCtrl.isEnabled(BeautyMode.LIP_SIZE);
			this.mouth_size_intensity = is_mouth_size_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.LIP_SIZE) : 0;

			this.is_mouth_width_enabled = liveSettingCtrl.isEnabled(BeautyMode.LIP_WIDTH);
			this.mouth_width_intensity = is_mouth_width_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.LIP_WIDTH) : 0;

			// LIP_PEAK is stored in the mshaped_lip fields.
			this.is_mshaped_lip_enabled = liveSettingCtrl.isEnabled(BeautyMode.LIP_PEAK);
			this.mshaped_lip_intensity = is_mshaped_lip_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.LIP_PEAK) : 0;
		}

		/**
		 * Every nose mode stands alone, with no grouped flags. NOSE_BRIDGE fills nose_bridge_width
		 * and NOSE_WIDTH fills nose_tip_width.
		 */
		private void updateNose() {
			final LiveSettingCtrl liveSettingCtrl = this.liveSettingCtrl;
			this.is_nose_bridge_width_enabled = liveSettingCtrl.isEnabled(BeautyMode.NOSE_BRIDGE);
			this.nose_bridge_width_intensity = is_nose_bridge_width_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.NOSE_BRIDGE) : 0;

			this.is_nose_length_enabled = liveSettingCtrl.isEnabled(BeautyMode.NOSE_LENGTH);
			this.nose_length_intensity = is_nose_length_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.NOSE_LENGTH) : 0;

			this.is_nose_size_enabled = liveSettingCtrl.isEnabled(BeautyMode.NOSE_SIZE);
			this.nose_size_intensity = is_nose_size_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.NOSE_SIZE) : 0;

			this.is_nose_tip_enabled = liveSettingCtrl.isEnabled(BeautyMode.NOSE_TIP);
			this.nose_tip_intensity = is_nose_tip_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.NOSE_TIP) : 0;

			this.is_nose_tip_width_enabled = liveSettingCtrl.isEnabled(BeautyMode.NOSE_WIDTH);
			this.nose_tip_width_intensity = is_nose_tip_width_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.NOSE_WIDTH) : 0;

			this.is_nose_wing_enabled = liveSettingCtrl.isEnabled(BeautyMode.NOSE_WING);
			this.nose_wing_intensity = is_nose_wing_enabled ? liveSettingCtrl.getReshapeIntensity(BeautyMode.NOSE_WING) : 0;
		}

		/**
		 * Invariant after update(): each intensity is 0 whenever its own mode is disabled. A
		 * grouped flag can be true while one or two of its intensities are 0.
		 */
		boolean is_face_reshape_enabled;
		int face_reshape_intensity;
		int face_reshape_left_intensity;
		int face_reshape_right_intensity;

		boolean is_chin_reshape_enabled;
		int chin_reshape_intensity;
		int chin_reshape_left_intensity;
		int chin_reshape_right_intensity;

		boolean is_enlarge_eye_enabled;
		int enlarge_eye_intensity;
		int enlarge_eye_left_intensity;
		int enlarge_eye_right_intensity;

		boolean is_cheekbones_enabled;
		int cheekbones_intensity;

		boolean is_chin_length_enabled;
		int chin_length_intensity;

		boolean is_face_width_enabled;
		int face_width_intensity;

		boolean is_jaw_enabled;
		int jaw_intensity;

		boolean is_eye_width_enabled;
		int eye_width_intensity;

		boolean is_eye_distance_enabled;
		int eye_distance_intensity;

		boolean is_eye_height_enabled;
		int eye_height_intensity;

		boolean is_eye_slant_enabled;
		int eye_slant_intensity;

		boolean is_mouth_height_enabled;
		int mouth_height_intensity;
		int mouth_height_upper_intensity;
		int mouth_height_lower_intensity;

		boolean is_mouth_size_enabled;
		int mouth_size_intensity;

		boolean is_mouth_width_enabled;
		int mouth_width_intensity;

		boolean is_nose_length_enabled;
		int nose_length_intensity;

		boolean is_nose_bridge_width_enabled;
		int nose_bridge_width_intensity;

		boolean is_nose_size_enabled;
		int nose_size_intensity;

		boolean is_nose_tip_enabled;
		int nose_tip_intensity;

		boolean is_nose_tip_width_enabled;
		int nose_tip_width_intensity;

		boolean is_nose_wing_enabled;
		int nose_wing_intensity;

		boolean is_mshaped_lip_enabled;
		int mshaped_lip_intensity;

		@Override
		public void update() {
			updateFace();
			updateEye();
			updateLip();
			updateNose();
		}
	}

	/**
	 * Holds a single Setting reference that update() replaces as a whole. A caller that keeps the
	 * object from getSetting() therefore sees one consistent set of final values.
	 */
	final class Eyebrow implements LiveParameters {

		/**
		 * Starts as DEFAULT, so getSetting() returns a usable object even before the first
		 * update().
		 */
		private Setting setting = Setting.DEFAULT;

		final LiveSettingCtrl liveSettingCtrl;

		public Eyebrow(LiveSettingCtrl liveSettingCtrl) {
			this.liveSettingCtrl = liveSettingCtrl;
		}

		public Setting getSetting() {
			return setting;
		}

		@Override
		public void update() {
			final LiveSettingCtrl liveSettingCtrl = this.liveSettingCtrl;
			// When EYE_BROW is off, DEFAULT replaces whatever setting the controller holds, so a
			// disabled eyebrow always reports the original mode with zero values.
			if (liveSettingCtrl.isEnabled(BeautyMode.EYE_BROW)) {
				this.setting = liveSettingCtrl.getEyebrowSetting();
			} else {
				this.setting = Setting.DEFAULT;
			}
		}

		/**
		 * Immutable value object: every field is final and set once in the constructor. mode and
		 * intensity have no getter and are read through the public fields.
		 */
		public static final class Setting {
			/**
			 * Original mode, every number 0 and both flags false. It is package-private, so
			 * outside this package it is reached only through getSetting().
			 */
			static final Setting DEFAULT = new Setting(VN_EyebrowMode.EYEBROW_ORIGINAL_MODE, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false);
			public final VN_EyebrowMode mode;
			public final int intensity;
			public final int positionX;
			public final int positionY;
			public final int thickness;
			public final int curvature;
			public final int definition;
			public final int oversizedRatio;
			public final int headLocation;
			public final int tailLocation;
			public final boolean isGoldenRatio;
			public final boolean isMatchOriginalThickness;

			// @formatter:off
			public Setting(VN_EyebrowMode mode, int intensity, int positionX, int positionY, int thickness, int curvature, int definition,
			               int oversizedRatio, int headLocation, int tailLocation, boolean isGoldenRatio, boolean isMatchOriginalThickness) {
				// @formatter:on
				this.mode = mode;
				this.intensity = intensity;
				this.positionX = positionX;
				this.positionY = positionY;
				this.thickness = thickness;
				this.curvature = curvature;
				this.definition = definition;
				this.oversizedRatio = oversizedRatio;
				this.headLocation = headLocation;
				this.tailLocation = tailLocation;
				this.isGoldenRatio = isGoldenRatio;
				this.isMatchOriginalThickness = isMatchOriginalThickness;
			}

			//region Getter
			public int getCurvature() {
				return this.curvature;
			}

			public int getDefinition() {
				return this.definition;
			}

			public int getHeadLocation() {
				return this.headLocation;
			}

			public int getOversizedRatio() {
				return this.oversizedRatio;
			}

			public int getPositionX() {
				return this.positionX;
			}

			public int getPositionY() {
				return this.positionY;
			}

			public int getTailLocation() {
				return this.tailLocation;
			}

			public int getThickness() {
				return this.thickness;
			}

			public boolean isGoldenRatio() {
				return this.isGoldenRatio;
			}

			public boolean isMatchOriginalThickness() {
				return this.isMatchOriginalThickness;
			}
			//endregion
		}
	}
}
