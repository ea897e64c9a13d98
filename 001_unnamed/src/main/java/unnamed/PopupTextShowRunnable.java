/*
 * Runnable that shows a PopupText's popup window as a dropdown under an anchor view at fixed
 * offsets. It then makes the window focusable and outside-touchable and refreshes it. Unlike the
 * auto-hide variant, it schedules no dismissal.
 */
package unnamed;

import android.view.View;

import com.syteria.commoncode.module.videorecommend.widget.PopupText;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

/**
 * 展示PopupText的线程类
 */
public class PopupTextShowRunnable implements Runnable {
    final PopupText popupText;
    //模式
    final int mode;
    final View anchor;
    final int xOffset;
    final int yOffset;

    public PopupTextShowRunnable(PopupText text, int showMode, View anchorView, int offsetX, int offsetY) {
        popupText = text;
        mode = showMode;
        anchor = anchorView;
        xOffset = offsetX;
        yOffset = offsetY;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Mode 1 only adds the environment lookup before showing; any other mode shows the same
        // way.
        if(mode == 1)
        {
            FeedEnv.getInstance();
        }
        PopupText.getPopupWindow(popupText).showAsDropDown(anchor, xOffset, yOffset);
        PopupText.getPopupWindow(popupText).setFocusable(true);
        PopupText.getPopupWindow(popupText).setOutsideTouchable(true);
        // update() applies the focus and touch flags to the already showing window; an exception
        // from it is logged and not rethrown.
        try
        {
            PopupText.getPopupWindow(popupText).update();
        }
        catch (Exception e)
        {
            QZLog.error("exception", "PopupText.update() exception:", e);
        }
    }
}
