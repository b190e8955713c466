/*
 * Tracks camera and display orientation for a GPU-rendered live preview. onCameraOpened records
 * lens facing, sensor orientation and preview size. applyOnPreview then reads the display
 * rotation, derives cameraRotation, and maps it to a GPU Rotation plus horizontal and vertical
 * flips that the getters expose. onResume and onPause register and unregister an orientation
 * listener on a gravity sensor, falling back to the accelerometer. getDeviceRotation reads the
 * shared gravity array under a lock to estimate how the device is held. onCameraOpened must run
 * before applyOnPreview, or the derivation uses a back camera with orientation 0.
 */
package com.renvivel.syvera.makeupcam.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.torletro.clgpuimage.Rotation;
import com.renvivel.common.PfCommons;
import com.renvivel.common.java7.Objects;
import com.renvivel.common.utility.Log;

public final class LivePreviewHelper {

	// ====================================================================================================
	// ==========  private/protected fields                            ====================================
	// ====================================================================================================

	private volatile int previewWidth;
	/**
	 * Volatile so readers on another thread see the latest write. Width and height are written
	 * separately, though, so a reader can catch a new width paired with an old height.
	 */
	private volatile int previewHeight;

	private volatile boolean frontCamera;
	private volatile int cameraOrientation;

	private volatile int screenRotation; // 0, 90, 180, 270
	private volatile int cameraRotation; // 0, 90, 180, 270

	/**
	 * Stays null until applyOnPreview runs for the first time.
	 */
	private volatile Rotation gpuRotation;
	private volatile boolean flipHorizontal;
	private volatile boolean flipVertical;

	/**
	 * Guards gravity. getDeviceRotation takes this lock, so any code writing gravity through
	 * getGravity should hold it via getLock.
	 */
	private final Object lock = new Object();
	/**
	 * x, y and z components. While they are all zero, computeDeviceRotation returns 90.
	 */
	private final float[] gravity = {0, 0, 0};

	private final SensorEventListener sensorListener = new OrientationSensorListener(this);

	private final Sensor sensor;

	private final WindowManager windowManager;

	// ====================================================================================================
	// ==========  constructor                                         ====================================
	// ====================================================================================================

	public LivePreviewHelper() {
		// Prefers TYPE_GRAVITY and falls back to the accelerometer. When neither exists, the
		// sensor stays null: onResume then registers nothing and computeDeviceRotation always
		// returns 90.
		this.sensorManager = (SensorManager) PfCommons.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
		sensor = sensor != null ? sensor : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			Log.e("LivePreviewHelper", "sensor is null");
		}
		this.sensor = sensor;
		// Throws if the window service is unavailable, because updateScreenRotation depends on it.
		this.windowManager = (WindowManager) Objects.requireNonNull(PfCommons.getApplicationContext().getSystemService(Context.WINDOW_SERVICE), "Can't get WINDOW_SERVICE.");
	}

	public static Object getLock(LivePreviewHelper helper) {
		return helper.lock;
	}

	public static WindowManager getWindowManager(LivePreviewHelper helper) {
		return helper.windowManager;
	}

	public static float[] getGravity(LivePreviewHelper helper) {
		return helper.gravity;
	}

	// ====================================================================================================
	// ==========  internal methods                                    ====================================
	// ====================================================================================================

	private void updateScreenRotation() {
		// Maps the display's Surface constant to degrees, with unknown values treated as 0.
		final int rotation = this.windowManager.getDefaultDisplay().getRotation();
		final int screenRotation;
		switch (rotation) {
			case Surface.ROTATION_0:
				screenRotation = 0;
				break;
			case Surface.ROTATION_90:
				screenRotation = 90;
				break;
			case Surface.ROTATION_180:
				screenRotation = 180;
				break;
			case Surface.ROTATION_270:
				screenRotation = 270;
				break;
			default:
				screenRotation = 0;
				break;
		}

		this.screenRotation = screenRotation;
		// Front camera: (360 - (orientation + screen) % 360) % 360, where the outer % turns 360
		// into 0; for orientation 270 and screen 0 this gives 360 - 270 = 90. Back camera:
		// (orientation - screen + 360) % 360, where the +360 keeps it non-negative; for
		// orientation 90 and screen 90 this gives 0.
		this.cameraRotation = this.frontCamera
				? (360 - (this.cameraOrientation + screenRotation) % 360) % 360
				: (this.cameraOrientation - screenRotation + 360) % 360;
	}

	/**
	 * Any cameraRotation outside 0/90/180/270 falls back to NORMAL. screenRotation is used only to
	 * compute portraitSensor.
	 */
	private void updateGpuRotationAndFlip(int screenRotation, int cameraRotation) {
		switch (cameraRotation) {
			case 0:
				this.gpuRotation = Rotation.NORMAL;
				break;
			case 90:
				this.gpuRotation = Rotation.ROTATION_90;
				break;
			case 180:
				this.gpuRotation = Rotation.ROTATION_180;
				break;
			case 270:
				this.gpuRotation = Rotation.ROTATION_270;
				break;
			default:
				this.gpuRotation = Rotation.NORMAL;
				break;
		}

		final boolean isLandscape = PfCommons.getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// True when the sensor's axis plus the screen rotation is an odd multiple of 90. Example:
		// orientation 90 and screen 0 gives 90 % 180 ≠ 0, so true.
		final boolean portraitSensor = (this.cameraOrientation + screenRotation) % 180 != 0;

		// Tracing all four branches, the result depends only on portraitSensor. The back camera
		// flips both axes when it is true and neither when it is false. The front camera flips
		// only vertically when it is true and only horizontally when it is false.
		if (!this.frontCamera) {
			if ((isLandscape && !portraitSensor) || (!isLandscape && portraitSensor)) {
				if (isLandscape) {
					this.flipHorizontal = false;
					this.flipVertical = false;
				} else {
					this.flipHorizontal = true;
					this.flipVertical = true;
				}
			} else if (!isLandscape) {
				this.flipHorizontal = false;
				this.flipVertical = false;
			} else {
				this.flipHorizontal = true;
				this.flipVertical = true;
			}
		} else {
			if ((isLandscape && !portraitSensor) || (!isLandscape && portraitSensor)) {
				if (isLandscape) {
					this.flipHorizontal = true;
					this.flipVertical = false;
				} else {
					this.flipHorizontal = false;
					this.flipVertical = true;
				}
			} else if (!isLandscape) {
				this.flipHorizontal = true;
				this.flipVertical = false;
			} else {
				this.flipHorizontal = false;
				this.flipVertical = true;
			}
		}
	}

	/**
	 * Returns 90 when there is no sensor, when the reading is near zero, or when |z| exceeds 9.2
	 * (device lying flat). Otherwise the result is a base of 0, 90, 180 or 270 plus the last
	 * cameraRotation, modulo 360.
	 */
	private int computeDeviceRotation(float[] gravity) {
		final double g_EPS = 0.01; // gravity threshold for event filtering
		final float remBound_EPS = 3.0f; // gravity remaining boundary for event filtering
		final float g = 9.2f; // gravity threshold for portrait / landscape detection

		if (this.sensor == null) //Some devices does not have sensor
		{
			return 90;
		}

		//Remove this data
		if (Math.abs(gravity[0]) < g_EPS && Math.abs(gravity[1]) < g_EPS && Math.abs(gravity[2]) < g_EPS) {
			return 90;
		}

		int deviceRotation;
		final float gx = Math.abs(gravity[0]);
		final float gy = Math.abs(gravity[1]);
		final float gz = Math.abs(gravity[2]);

		if (gz > g) // too flat
		{
			deviceRotation = 90;
		} else {
			// Landscape only when |x| beats |y| by more than 3.0, which avoids flapping near 45
			// degrees. Example: (5, 4, 1) gives 5 > 7, false, so portrait. Example: (9, 1, 0.5)
			// with cameraRotation 90 gives (270 + 90) % 360 = 0.
			if (gx > gy + remBound_EPS) // landscape mode
			{
				if (gravity[0] > 0) {
					deviceRotation = (270 + this.cameraRotation) % 360;
				} else {
					deviceRotation = (90 + this.cameraRotation) % 360;
				}
			} else //portrait mode
			{
				// Example: y = 9.5 with cameraRotation 90 returns 90, while y = -9.5 returns (180
				// + 90) % 360 = 270.
				if (gravity[1] > 0) {
					deviceRotation = this.cameraRotation;
				} else {
					deviceRotation = (180 + this.cameraRotation) % 360;
				}
			}
		}

		return deviceRotation;
	}

	// ====================================================================================================
	// ==========  external methods                                    ====================================
	// ====================================================================================================

	/**
	 * Update preview rotation and auto flip for gpuImage.
	 */
	public void applyOnPreview() {
		// Must run first, because it sets the cameraRotation that the next call maps to a GPU
		// rotation.
		updateScreenRotation();
		updateGpuRotationAndFlip(this.screenRotation, this.cameraRotation);
	}

	public boolean flipHorizontal() {
		return this.flipHorizontal;
	}

	public boolean flipVertical() {
		return this.flipVertical;
	}

	public int getCameraOrientation() {
		return this.cameraOrientation;
	}

	public int getCameraRotation() {
		return this.cameraRotation;
	}

	public int getDeviceRotation() {
		// Holding the lock keeps the three components from being read while a writer holding the
		// same lock is halfway through an update.
		synchronized (this.lock) {
			return computeDeviceRotation(this.gravity);
		}
	}

	public Rotation getGpuRotation() {
		return this.gpuRotation;
	}

	public int getPreviewHeight() {
		return this.previewHeight;
	}

	public int getPreviewWidth() {
		return this.previewWidth;
	}

	public int getScreenRotation() {
		return this.screenRotation;
	}

	public boolean isFrontCamera() {
		return this.frontCamera;
	}

	/**
	 * Only stores the values and recomputes nothing; call applyOnPreview afterwards so rotation
	 * and flips match the new camera.
	 */
	public void onCameraOpened(boolean frontCamera, int cameraOrientation, int previewWidth, int previewHeight) {
		this.frontCamera = frontCamera;
		this.cameraOrientation = cameraOrientation;
		this.previewWidth = previewWidth;
		this.previewHeight = previewHeight;
	}

	public void onPause() {
		try {
			// Exceptions are logged and swallowed, so pausing never throws.
			this.sensorManager.unregisterListener(this.sensorListener);
		} catch (final Exception e) {
			Log.e("LivePreviewHelper", "onPause", e);
		}
	}

	public void onResume() {
		try {
			if (this.sensor != null) {
				// Registration is skipped when no sensor exists; the UI delay sets the reading
				// rate.
				this.sensorManager.registerListener(this.sensorListener, this.sensor, SensorManager.SENSOR_DELAY_UI);
			}
		} catch (final Exception e) {
			Log.e("LivePreviewHelper", "onResume", e);
		}
	}

	/**
	 * Obtained in the constructor from the application context and used for sensor lookup and
	 * listener registration.
	 */
	private final SensorManager sensorManager;
}
