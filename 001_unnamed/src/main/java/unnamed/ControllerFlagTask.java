/*
 * Runnable that sets the controller's toastShown flag to true; code reading the flag sees the
 * change only after this task has been posted and run.
 */
package unnamed;

import com.syteria.preview.business.BasePicureViewController;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ControllerFlagTask implements Runnable {
    final BasePicureViewController controller;
    public ControllerFlagTask(BasePicureViewController con) {controller=con;}

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD666uQqq8P2TIj5SEXvWWragNpPaYxWXSyHVlMntBXPWqetpw7LCLbM6S0jTc53aFFowfhZcUJZ4WsZeGflagK8xHunoQZHLHLUT9j8u13OuGUxZ/nOBZFvPH/0RN7dzy6A==",0);

        controller.toastShown = true;
    }
}
