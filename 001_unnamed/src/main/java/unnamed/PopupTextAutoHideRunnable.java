/*
 * Runnable that dismisses the popup of the PopupTextShowAutoHideRunnable that posted it, reading
 * the popup through that runnable at run time.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 *  {@link PopupTextShowAutoHideRunnable}延时隐藏PopupText用的线程类
 */
class PopupTextAutoHideRunnable implements Runnable {
    final PopupTextShowAutoHideRunnable showRunnable;

    PopupTextAutoHideRunnable(PopupTextShowAutoHideRunnable runnable) {
        showRunnable = runnable;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Runs after the show runnable's 4000 ms delay; nothing here checks whether the popup is
        // still showing.
        showRunnable.popupText.dismiss();
    }
}
