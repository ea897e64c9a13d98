package com.syteria.proxy.albumcomponent.controller;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.EventWrapper;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;

import mqq.app.MobileQQ;

/**
 * The logic of one page of the album component (the album section, its tabs, the photo pages),
 * run inside a shell activity of the app that hands it its life cycle, its results, events and
 * messages. The shells call it under several names (attach/onCreate, detach/onDestroy,
 * resume/onResume, saveState/onSaveInstanceState, handleActivityResult/onActivityResult,
 * handleKeyDown/onKeyDown, handleEvent/onEvent/onEventReceived); each leads to the on... method,
 * which a page overrides for what it does at that point. A page with nothing to do at a point
 * leaves it as it is here.
 */
public abstract class AlbumBaseViewController {

    /** The shell activity the page runs in (the same object under the names pages use). */
    public Activity mActivity;
    public Activity activity;
    public Activity hostActivity;

    private boolean visible = true;

    public AlbumBaseViewController(Activity activity) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        setActivity(activity);
    }

    private void setActivity(Activity activity) {
        if (activity != null) {
            this.mActivity = activity;
            this.activity = activity;
            this.hostActivity = activity;
        }
    }

    public Activity getHostActivity() {
        return this.hostActivity;
    }

    // ---- the shell's views and resources ---------------------------------------------------------

    public View findViewById(int id) {
        return this.hostActivity != null ? this.hostActivity.findViewById(id) : null;
    }

    public Resources getResources() {
        return this.hostActivity.getResources();
    }

    public Intent getIntent() {
        return this.hostActivity != null ? this.hostActivity.getIntent() : null;
    }

    public String getString(int resId) {
        return this.hostActivity.getString(resId);
    }

    public View inflateView(Activity activity, int layoutId) {
        return LayoutInflater.from(activity).inflate(layoutId, null);
    }

    public void runOnUiThread(Runnable runnable) {
        if (this.hostActivity != null) {
            this.hostActivity.runOnUiThread(runnable);
        }
    }

    // ---- life cycle ------------------------------------------------------------------------------

    /** The shell was created: the page builds its views in it. */
    public void attach(Activity activity) {
        setActivity(activity);
        initView(activity);
    }

    public void onCreate(Activity activity) {
        attach(activity);
    }

    /** Builds the page's views in the shell. */
    public void initView(Activity activity) {
    }

    public void resume(Activity activity) {
        onResume(activity);
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    /** The shell goes: the page lets go of what it holds. */
    public void detach(Activity activity) {
        onDestroy(activity);
    }

    public void onDestroy(Activity activity) {
        onDestroy();
    }

    public void onDestroy() {
    }

    /** The shell is finishing (before it is destroyed). */
    public void onFinish() {
    }

    public void saveState(Activity activity, Bundle outState) {
        onSaveInstanceState(activity, outState);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void restoreState(Activity activity, Bundle savedState) {
        onRestoreInstanceState(activity, savedState);
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedState) {
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** (handled, result of the key): a page that does not handle the key leaves it to the shell. */
    public Pair<Boolean, Boolean> handleKeyDown(Activity activity, int keyCode, KeyEvent event) {
        return onKeyDown(activity, keyCode, event);
    }

    public Pair<Boolean, Boolean> onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        return new Pair<Boolean, Boolean>(Boolean.FALSE, Boolean.FALSE);
    }

    /** True when the page took the back key (e.g. to leave its edit mode). */
    public boolean onBackPressed(Activity activity) {
        return false;
    }

    /** The tab of the page was shown or hidden. */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    // ---- what reaches the page ---------------------------------------------------------------------

    public void handleEvent(EventWrapper event) {
        onEvent(event);
    }

    public void onEvent(EventWrapper event) {
        onEventReceived(event);
    }

    public void onEventReceived(EventWrapper event) {
    }

    /** A message of the shell's handler (answers of requests made with it). */
    public void handleMessage(Message message) {
    }

    /** The answer of a request, as message what of the shell. */
    public void onResult(ResultWrapper result, int what) {
    }

    /** The network came or went. */
    public void onNetworkStateChanged(boolean connected) {
    }

    /**
     * The shell asks the page for its data: type and subType name the request, refer where it was
     * asked from (a pull, a refresh, the next page).
     */
    public void sendRequest(int type, int subType, String refer) {
    }

    /** Shows the guide banner of the kind at the anchor view (the shell's first visit hint). */
    public void showGuideBanner(int bannerType, int guideType, Integer count, View anchor) {
    }
}
