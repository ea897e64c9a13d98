/*
 * Runnable that dismisses one PopupText when run; the popup is fixed at construction.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.PopupText;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 关闭PopupText的线程类
 */
public class PopupTextCancelRunnable implements Runnable {
    final PopupText popupText;

    public PopupTextCancelRunnable(PopupText text) {
        popupText = text;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The constructor does not check for null, so popupText must be non-null by the time this
        // runs.
        popupText.dismiss();
    }
}
