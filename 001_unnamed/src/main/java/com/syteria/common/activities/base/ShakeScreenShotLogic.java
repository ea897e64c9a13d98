/*
 * Schedules a shake-check task on the Normal handler thread and hands screenshot paths to a
 * ScreenShotTask on that same thread. The class holds one ScreenShot, which either release method
 * frees and clears. stopShakeDetection undoes detection by removing the pending check and
 * unregistering shakeListener from the sensor service; startShakeDetection must have run for the
 * removal to find a task.
 */
package com.syteria.common.activities.base;

import android.content.Context;
import android.hardware.SensorManager;
import android.text.TextUtils;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.ScreenShot;
import com.tencent.mobileqq.app.ShakeListener;

import mqq.app.MobileQQ;

import unnamed.ScreenShotTask;
import unnamed.ShakeCheckTask;

public class ShakeScreenShotLogic {
    public ShakeListener shakeListener;

    private ScreenShot   screenShot;

    Runnable             shakeRunnable;

    public ShakeScreenShotLogic() {
        // 仅引用MobileQQ类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Static accessors read or write the private screenShot field of the given instance; the
     * setter returns the value it stores.
     */
    public static ScreenShot getScreenShot(ShakeScreenShotLogic logic) {
        return logic.screenShot;
    }

    public static ScreenShot setScreenShot(ShakeScreenShotLogic logic, ScreenShot screenShot) {
        logic.screenShot = screenShot;
        return screenShot;
    }

    public void startShakeDetection() {
        scheduleShakeCheck();
    }

    public void handleScreenShot(String path) {

        // Null or empty paths are dropped; otherwise a ScreenShotTask for this path runs on the
        // Normal handler thread.
        if (!TextUtils.isEmpty(path)) {
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new ScreenShotTask(this, path));
        }
    }

    public void releaseScreenShot() {
        // Released once and cleared, so later calls find null and do nothing; recycleScreenShot
        // does the same.
        if (null != screenShot) {
            screenShot.release();
            screenShot = null;
        }
    }

    public void recycleScreenShot() {
        if (null != screenShot) {
            screenShot.release();
            screenShot = null;
        }
    }

    public void stopShakeDetectionSafely() {
        // Any exception from removing the task or unregistering is printed and swallowed, so
        // callers need no handling.
        try {
            stopShakeDetection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleShakeCheck() {
        postShakeCheck();
    }

    public void postShakeCheck() {

        // Created once and reused, so stopShakeDetection removes the same Runnable instance that
        // was posted.
        if (null == shakeRunnable) {
            shakeRunnable = new ShakeCheckTask(this);
        }

        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(shakeRunnable);
    }

    public void stopShakeDetection() {
        if (shakeRunnable != null) { // 移除尚未执行的摇一摇检测任务
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").remove(shakeRunnable);
        }

        // shakeListener is never assigned in this class; when set, it is unregistered from all
        // sensors of the app's SensorManager.
        if (shakeListener != null) {
            SensorManager sm = (SensorManager) BaseApplicationImpl.getContext().getSystemService(Context.SENSOR_SERVICE);
            sm.unregisterListener(shakeListener);
        }

    }

}
