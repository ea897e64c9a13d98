// Stand-in for the host messenger app's shake detector (com.tencent.mobileqq.app.ShakeListener).
package com.tencent.mobileqq.app;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Accelerometer listener that calls {@link #onShake()} when the device is shaken: the
 * acceleration (without gravity) goes above {@link #SHAKE_THRESHOLD} at least
 * {@link #SHAKE_COUNT} times within {@link #SHAKE_WINDOW_MS}.
 */
public abstract class ShakeListener implements SensorEventListener {
    /** Acceleration above gravity, in m/s², that counts as one jolt. */
    public static final float SHAKE_THRESHOLD = 12.0F;
    /** Jolts that make a shake. */
    public static final int SHAKE_COUNT = 3;
    /** Time the jolts of one shake must fall within. */
    public static final long SHAKE_WINDOW_MS = 1000L;

    private long firstJolt;
    private int jolts;

    /** The device was shaken. */
    public abstract void onShake();

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (force < SHAKE_THRESHOLD) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (jolts == 0 || now - firstJolt > SHAKE_WINDOW_MS) {
            firstJolt = now;
            jolts = 0;
        }
        jolts++;
        if (jolts >= SHAKE_COUNT) {
            jolts = 0;
            onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
