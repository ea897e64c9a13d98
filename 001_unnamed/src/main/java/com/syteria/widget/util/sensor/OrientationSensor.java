package com.syteria.widget.util.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the device's orientation (azimuth, pitch and roll in degrees) while started, worked out
 * from the accelerometer and the magnetic field sensor.
 */
public class OrientationSensor implements SensorEventListener {

    /** The orientation changed: azimuth, pitch and roll in degrees. */
    public interface OnOrientationCallBack {
        void onOrientationChanged(float azimuth, float pitch, float roll);
    }

    private final SensorManager sensorManager;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;
    private boolean started;
    private OnOrientationCallBack callBack;

    public OrientationSensor(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationCallBack(OnOrientationCallBack callBack) {
        this.callBack = callBack;
    }

    /** Starts listening; without sensors (or a sensor service) nothing is reported. */
    public void start() {
        if (started || sensorManager == null) {
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (magnetic != null) {
            sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
        started = true;
    }

    public void stop() {
        if (started && sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        started = false;
        hasGravity = false;
        hasGeomagnetic = false;
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        if (!hasGravity || !hasGeomagnetic || callBack == null) {
            return;
        }
        if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            SensorManager.getOrientation(rotation, orientation);
            callBack.onOrientationChanged((float) Math.toDegrees(orientation[0]),
                    (float) Math.toDegrees(orientation[1]), (float) Math.toDegrees(orientation[2]));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
