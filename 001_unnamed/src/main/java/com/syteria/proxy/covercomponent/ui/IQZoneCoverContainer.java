package com.syteria.proxy.covercomponent.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import cooperation.qzone.model.CoverCacheData;

/**
 * The cover area at the top of a home page as the page's header panel sees it: it is given the
 * activity, a handler and the cover data, follows the page's life cycle, and puts its view into
 * the list's parent.
 */
public interface IQZoneCoverContainer {
    void setActivity(Activity activity);

    Activity getActivity();

    void setHandler(Handler handler);

    void handleMessage(Message msg);

    void onContainerInited();

    void onResume();

    void onPause();

    void onDestroy();

    boolean isPaused();

    void refresh();

    View getCoverView();

    /**
     * The cover's current opacity as an alpha from 0 (faded out) to 255 (opaque), as the title bar
     * and the feeds under it follow it; 255 while there is no cover view.
     */
    default int getTitleAlpha() {
        View coverView = getCoverView();
        return coverView == null ? 255 : Math.round(coverView.getAlpha() * 255);
    }

    Drawable getCoverBackground();

    void setCacheCover(long uin, CoverCacheData coverData);

    /** Shows the cover cached for this uin. */
    void setCacheCover(long uin);

    /** The list scrolled: scroll is the offset and padding the visible cover padding. */
    void updateScroll(int scroll, int padding);

    /** Shows the logged-in account's cover from the cache. */
    void loadCover();

    /** Shows a cover drawn from a web page address, with its still image as the cover picture. */
    void setCustomWebviewCover(long uin, String pageUrl, String highUrl, String lowUrl);

    void setEmptyCover();

    void setVisiblePadding(int offset, int padding);

    void updateCover(ViewGroup parent);
}
