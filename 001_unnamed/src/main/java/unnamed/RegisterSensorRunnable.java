package unnamed;

import android.hardware.SensorManager;

import com.syteria.common.activities.base.BaseActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RegisterSensorRunnable implements Runnable {
    final BaseActivity activity;

    public RegisterSensorRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqQ1R/IuNpOzeTT/SYzMzFbYN3kyD49pwj", 1);
        SensorManager sensorManager = (SensorManager) this.activity.getSystemService("sensor");
        // Sensor type 1 is the accelerometer and delay 0 is SENSOR_DELAY_FASTEST; the listener is
        // a shared static field on BaseActivity.
        sensorManager.registerListener(BaseActivity.shakeListener, sensorManager.getDefaultSensor(1), 0);
    }
}
