/*
 * Adapts the video player's element-click callback to the feed's own click listener. Each video
 * element constant is translated to the matching feed element, and view, position and data are
 * passed on unchanged.
 */
package com.syteria.proxy.feedcomponent.adapter;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.tencent.mobileqq.qzoneplayer.video.FeedVideoElement;
import com.tencent.mobileqq.qzoneplayer.video.OnFeedVideoElementClickListener;

import mqq.app.MobileQQ;

public class OnFeedVideoElementClickListenerImpl implements OnFeedVideoElementClickListener {
    /**
     * Receives every forwarded click; if it is null, onClick throws NullPointerException.
     */
    OnFeedElementClickListener clickListener;

    public OnFeedVideoElementClickListenerImpl(OnFeedElementClickListener clickListener) {
        // keeps a reference to MobileQQ for the dalvik verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view, FeedVideoElement videoElement, int position, Object data) {
        FeedElement element = null;
        // Constants not listed below leave element null, and the click is still forwarded with
        // that null. A null videoElement makes this switch throw NullPointerException.
        switch (videoElement) {
            case AUTO_VIDEO:
                element = FeedElement.AUTO_VIDEO;
                break;
            case AUTO_VIDEO_CLICK:
                element = FeedElement.AUTO_VIDEO_CLICK;
                break;
            case ADV_MICRO:
                element = FeedElement.ADV_MICRO_VIDEO;
                break;
            case VIDEO_REMARK:
                element = FeedElement.VIDEO_REMARK;
                break;
            case AUTO_VIDEO_ADV_GET_MORE:
                element = FeedElement.AUTO_VIDEO_ADV_GET_MORE;
                break;
        }
        this.clickListener.onClick(view, element, position, data);
    }
}
