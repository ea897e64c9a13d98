package unnamed;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.ShakeScreenShotLogic;
import com.tencent.mobileqq.app.ScreenShot;
import com.tencent.mobileqq.app.ShakeListener;

/**
 * Shaking the device takes a screenshot of the screen in front. The listener shared by every
 * activity keeps the picture on that activity; the one made for a ShakeScreenShotLogic keeps it on
 * the logic, which saves it when asked. An older picture is released first.
 */
public class ShakeSensorListener extends ShakeListener {
    final ShakeSensorRegisterTask registerTask;

    public ShakeSensorListener() {
        this(null);
    }

    public ShakeSensorListener(ShakeSensorRegisterTask registerTask) {
        this.registerTask = registerTask;
    }

    @Override
    public void onShake() {
        final BaseActivity activity = BaseActivity.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The window is drawn into the picture, so it is taken on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                ScreenShot shot = new ScreenShot(activity);
                if (registerTask != null && registerTask.shakeLogic != null) {
                    ShakeScreenShotLogic logic = registerTask.shakeLogic;
                    logic.releaseScreenShot();
                    ShakeScreenShotLogic.setScreenShot(logic, shot);
                } else {
                    ScreenShot old = BaseActivity.getScreenShot(activity);
                    if (old != null) {
                        old.release();
                    }
                    BaseActivity.setScreenShot(activity, shot);
                }
            }
        });
    }
}
