/*
 * Base for cover views: a subclass draws and switches covers while this class handles lifecycle,
 * timed switching and photo loading. switchCover posts switchRunnable to CoverEnv's switch handler
 * with a 5000 ms delay, but only while switching is enabled and the view is not paused. onPause
 * and onDestroy remove that pending runnable. loadPhoto queues a LoadPhotoTask on the load
 * handler. The listener, loading map, counter and mode are shared with those tasks through the
 * static accessors.
 */
package com.syteria.module.covercomponent.ui;

import android.app.Activity;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.covercomponent.adapter.CoverJumpAction;
import com.syteria.proxy.covercomponent.env.CoverEnv;
import com.syteria.proxy.covercomponent.model.LoadPhotoState;
import com.syteria.proxy.covercomponent.ui.ICoverBaseParent;
import com.syteria.proxy.covercomponent.ui.ICoverBaseView;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.component.media.image.ImageLoader;

import cooperation.qzone.model.CoverCacheData;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import mqq.app.MobileQQ;

import unnamed.PhotoImageLoadListener;
import unnamed.LoadPhotoTask;
import unnamed.SwitchCoverTask;

public abstract class CoverBaseView implements ICoverBaseView {
    public static final String TAG = "CoverBaseView";
    protected static final int SWITCH_DELAY_MS = 5000;
    /**
     * Static, so every instance shares it: each constructor overwrites it, and initMode reads the
     * value just written.
     */
    protected static int coverType = 0;
    private ICoverBaseParent parent;
    private ImageLoader.ImageLoadListener imageLoadListener;
    private int mode;
    private ConcurrentHashMap loadingPhotos;
    private AtomicInteger counter;
    private boolean switchEnabled;
    /**
     * Volatile so that tasks on other threads see pause and destroy as soon as they are written.
     */
    protected volatile boolean paused;
    /** Set once the view is destroyed: pending loads and animations stop working on it. */
    protected volatile boolean isAbandoned;
    Runnable switchRunnable;

    // Accessors used by the helper tasks in package unnamed.
    public static int getMode(CoverBaseView view) {
        return view.mode;
    }

    public static ImageLoader.ImageLoadListener getImageLoadListener(CoverBaseView view) {
        return view.imageLoadListener;
    }

    public static ConcurrentHashMap getLoadingPhotos(CoverBaseView view) {
        return view.loadingPhotos;
    }

    public static AtomicInteger getCounter(CoverBaseView view) {
        return view.counter;
    }

    public static boolean isSwitchEnabled(CoverBaseView view) {
        return view.switchEnabled;
    }

    public CoverBaseView(int type) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.imageLoadListener = new PhotoImageLoadListener(this, null);
        this.loadingPhotos = new ConcurrentHashMap();
        this.counter = new AtomicInteger(0);
        this.switchEnabled = false;
        this.paused = false;
        this.switchRunnable = new SwitchCoverTask(this);
        // Must be set before initMode, which switches on this static value rather than on the
        // parameter.
        coverType = type;
        initMode();
    }

    /**
     * Type 1 gives mode 1 and type 2 gives mode 3. Types 0, 6, 7 and 9 keep the default mode 0.
     * Types 3, 4, 5 and 8, and any unlisted value, throw, so construction fails for them.
     */
    private void initMode() {
        switch (coverType) {
            case 7:
            case 9:
            case 6:
                break;
            case 1:
                this.mode = 1;
                break;
            case 2:
                this.mode = 3;
                break;
            case 0:
                break;
            case 3:
            case 4:
            case 5:
            case 8:
            default:
                throw new IllegalStateException("不可识别的Cover类型");
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }

    @Override
    public void onResume() {
        if (FLog.isDebugEnabled()) {
            FLog.log(TAG, FLog.LEVEL_VERBOSE, "onResume");
        }
        // Clear the flag before calling switchCover, which refuses to schedule while paused.
        this.paused = false;
        switchCover();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {
        this.paused = true;
        // Drops a switch that is already scheduled, so no cover change fires while paused.
        CoverEnv.getSwitchHandler().removeCallbacks(this.switchRunnable);
    }

    @Override
    public void onDestroy() {
        if (FLog.isDebugEnabled()) {
            FLog.log(TAG, FLog.LEVEL_VERBOSE, "onDestory");
        }
        // Tasks that fetch the listener through getImageLoadListener after this point get null.
        this.imageLoadListener = null;
        // Set together with isAbandoned so that a later switchCover call schedules nothing.
        this.paused = true;
        this.isAbandoned = true;
        CoverEnv.getSwitchHandler().removeCallbacks(this.switchRunnable);
    }

    @Override
    public void invalidate() {
        if (this.parent != null) {
            this.parent.invalidate();
        }
    }

    @Override
    public void refresh() {
        if (this.parent != null) {
            this.parent.refresh();
        }
    }

    @Override
    public void setParent(ICoverBaseParent parent) {
        this.parent = parent;
    }

    @Override
    public void setNeedSwitch(boolean enable) {
        this.switchEnabled = enable;
    }

    @Override
    public void switchCover() {
        if (FLog.isDebugEnabled()) {
            FLog.log(TAG, FLog.LEVEL_VERBOSE, "switchCover, need switch=" + this.switchEnabled + ", is pause=" + this.paused);
        }
        if (this.switchEnabled && !this.paused) {
            // The delay equals SWITCH_DELAY_MS. A paused or switch-disabled view posts nothing,
            // and a later onResume is what schedules it again.
            CoverEnv.getSwitchHandler().postDelayed(this.switchRunnable, 5000L);
        }
    }

    @Override
    public boolean loadPhoto(LoadPhotoState task) {
        // Invalid requests return false without queueing anything. A true result only means the
        // load was posted, not that it finished.
        if (task == null || TextUtils.isEmpty(task.url) || task.listener == null) {
            return false;
        }
        CoverEnv.getLoadHandler().post(new LoadPhotoTask(this, task));
        return true;
    }

    @Override
    public boolean isPaused() {
        return this.paused;
    }

    @Override
    public boolean onCoverClick(Activity activity, View v, MotionEvent event, CoverCacheData coverData) {
        // The user's own cover opens the "qzone" intent (code 1) inside a Qzone activity, and the
        // "userhome" intent (code 2) elsewhere. coverData must be non-null.
        if (coverData.uin == CoverEnv.getLoginUin()) {
            CoverEnv.RDMCollector.reportClick(TAG, v);
            activity.startActivity(CoverEnv.isQzoneActivity(activity) ? CoverJumpAction.createIntent(1, "qzone", coverData.uin) : CoverJumpAction.createIntent(2, "userhome", coverData.uin));
        } else if (coverData.extras.containsKey("act_jump")) {
            CoverEnv.RDMCollector.reportClick(TAG, v);
            String jumpScript = (String) coverData.extras.get("act_jump");
            // If the "act_jump" key maps to null, the click is still reported but no activity
            // starts.
            if (jumpScript != null) {
                activity.startActivity(CoverJumpAction.createJumpIntent(jumpScript));
            }
        } else {
            CoverEnv.RDMCollector.reportClick(TAG, v);
            activity.startActivity(CoverEnv.isQzoneActivity(activity) ? CoverJumpAction.createIntent(1, "qzone", coverData.uin) : CoverJumpAction.createIntent(2, "userhome", coverData.uin));
        }
        // Returns true on every branch, so the click always counts as handled.
        return true;
    }

    public abstract void onCoverSwitch();

    protected abstract void drawCover(Canvas canvas);
}
