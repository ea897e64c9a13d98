/*
 * Task that registers the shake logic's listener with the accelerometer, creating the listener on
 * the first run and reusing it on later runs.
 */
package unnamed;

import android.hardware.SensorManager;

import com.syteria.common.activities.base.ShakeScreenShotLogic;
import com.tencent.common.app.BaseApplicationImpl;

public class ShakeSensorRegisterTask
  implements Runnable
{
  final ShakeScreenShotLogic shakeLogic;

  public ShakeSensorRegisterTask(ShakeScreenShotLogic shakeLogic)
  {
    this.shakeLogic = shakeLogic;
  }

  public void run()
  {
    SensorManager localSensorManager = (SensorManager)BaseApplicationImpl.getContext().getSystemService("sensor");
    if (this.shakeLogic.shakeListener == null)
      this.shakeLogic.shakeListener = new ShakeSensorListener(this);
    // Sensor type 1 is the accelerometer, and delay 0 requests the fastest rate.
    localSensorManager.registerListener(this.shakeLogic.shakeListener, localSensorManager.getDefaultSensor(1), 0);
  }
}
