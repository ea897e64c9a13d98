/*
 * Runnable that shows a PopupText's popup window below an anchor view at the given offsets, then
 * makes it focusable and outside-touchable and refreshes it. When autoHide is set, it posts a
 * PopupTextAutoHideRunnable on the anchor to dismiss the popup 4 seconds later.
 */
package unnamed;

import android.view.View;

import com.syteria.commoncode.module.videorecommend.widget.PopupText;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

/**
 * 展示并自动隐藏PopupText类线程类
 */
public class PopupTextShowAutoHideRunnable implements Runnable {
    final PopupText popupText;
    final View anchor;
    final int xOffset;
    final int yOffset;
    final boolean autoHide;

    public PopupTextShowAutoHideRunnable(PopupText text, View anchorView, int offsetX, int offsetY, boolean hideLater) {
        popupText = text;
        anchor = anchorView;
        xOffset = offsetX;
        yOffset = offsetY;
        autoHide = hideLater;
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        FeedEnv.getInstance();
        PopupText.getPopupWindow(popupText).showAsDropDown(anchor, xOffset, yOffset);
        // These flags are set after showing, and on a showing PopupWindow they take effect only
        // through update(), which is why update() follows.
        PopupText.getPopupWindow(popupText).setFocusable(true);
        PopupText.getPopupWindow(popupText).setOutsideTouchable(true);
        // A failing update is logged and swallowed, so the auto-hide below is still scheduled.
        try
        {
            PopupText.getPopupWindow(popupText).update();
        }
        catch (Exception e)
        {
            QZLog.error("exception", "PopupText.update() exception:", e);
        }
        // The delay counts from this point on the anchor's message queue, e.g. shown at time t and
        // dismissed near t + 4000 ms.
        if(autoHide)
            anchor.postDelayed(new PopupTextAutoHideRunnable(this), 4000L);
    }
}
