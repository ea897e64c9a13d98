package com.syteria.proxy.covercomponent.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.proxy.covercomponent.model.LoadPhotoState;

import cooperation.qzone.model.CoverCacheData;

/**
 * One kind of home page cover (picture, video, animated scene): follows the screen's life cycle,
 * loads its pictures, draws into its parent and takes taps.
 */
public interface ICoverBaseView {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSizeChanged(int width, int height);

    void invalidate();

    void refresh();

    void setParent(ICoverBaseParent parent);

    void setNeedSwitch(boolean enable);

    void switchCover();

    boolean loadPhoto(LoadPhotoState task);

    boolean isPaused();

    boolean onCoverClick(Activity activity, View view, MotionEvent event, CoverCacheData coverData);
}
