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

    Drawable getCoverBackground();

    void setCacheCover(long uin, CoverCacheData coverData);

    void setEmptyCover();

    void setVisiblePadding(int offset, int padding);

    void updateCover(ViewGroup parent);
}
