/*
 * Receives sensor events and writes the x and y readings into the helper's gravity array after
 * rotating them to match the display rotation. z is copied unchanged.
 */
package com.renvivel.syvera.makeupcam.camera;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Surface;

/**
 * Stores the sensor values rotated to match the current display rotation.
 */
/* package */class OrientationSensorListener implements SensorEventListener
{
    final LivePreviewHelper helper;

    public OrientationSensorListener(final LivePreviewHelper helper)
    {
        this.helper = helper;
    }

    @Override
    public void onSensorChanged(final SensorEvent event)
    {
        // Held for the whole write, so anyone reading gravity under the same lock sees all three
        // values from one event.
        synchronized (LivePreviewHelper.getLock(helper))
        {
            // A rotation value not listed below leaves the array as it was.
            switch (LivePreviewHelper.getWindowManager(helper).getDefaultDisplay().getRotation())
            {
                case Surface.ROTATION_0:
                    LivePreviewHelper.getGravity(helper)[0] = event.values[0];
                    LivePreviewHelper.getGravity(helper)[1] = event.values[1];
                    LivePreviewHelper.getGravity(helper)[2] = event.values[2];
                    break;

                // Example: a reading of (x=1, y=2) is stored as (-2, 1).
                case Surface.ROTATION_90:
                    LivePreviewHelper.getGravity(helper)[0] = -event.values[1];
                    LivePreviewHelper.getGravity(helper)[1] = event.values[0];
                    LivePreviewHelper.getGravity(helper)[2] = event.values[2];
                    break;

                case Surface.ROTATION_180:
                    LivePreviewHelper.getGravity(helper)[0] = -event.values[0];
                    LivePreviewHelper.getGravity(helper)[1] = -event.values[1];
                    LivePreviewHelper.getGravity(helper)[2] = event.values[2];
                    break;

                // Example: a reading of (x=1, y=2) is stored as (2, -1).
                case Surface.ROTATION_270:
                    LivePreviewHelper.getGravity(helper)[0] = event.values[1];
                    LivePreviewHelper.getGravity(helper)[1] = -event.values[0];
                    LivePreviewHelper.getGravity(helper)[2] = event.values[2];
                    break;
            }
        }
    }

    /**
     * Accuracy changes are ignored; only new readings update gravity.
     */
    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy)
    {
    }
}
