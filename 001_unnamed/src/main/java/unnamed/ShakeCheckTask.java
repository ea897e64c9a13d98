package unnamed;

import com.syteria.common.activities.base.ShakeScreenShotLogic;

/**
 * The shake check of a ShakeScreenShotLogic: registers its shake listener (made once) on the
 * accelerometer, so a shake takes a screenshot.
 */
public class ShakeCheckTask implements Runnable {
    final ShakeScreenShotLogic logic;

    public ShakeCheckTask(ShakeScreenShotLogic logic) {
        this.logic = logic;
    }

    @Override
    public void run() {
        new ShakeSensorRegisterTask(this.logic).run();
    }
}
