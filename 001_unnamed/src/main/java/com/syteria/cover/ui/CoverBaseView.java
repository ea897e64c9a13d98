/*
 * Base class for photo covers. Photo loads are posted to a background handler thread. A switch
 * task is posted with a 5 second delay to a shared handler thread, and only while auto-switching
 * is on and the view is not paused. Subclasses supply drawing and showNextPhoto, and report
 * changes to an optional parent through CoverBaseParent. The lifecycle order matters: onResume
 * clears the paused flag before posting, while onPause and onDestroy set it and remove any pending
 * switch. openCover opens one of two screens, chosen by whether the cover's uin is the logged-in
 * account's.
 */
package com.syteria.cover.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.QZLog;
import com.tencent.component.media.image.ImageLoader;

import cooperation.qzone.RDMEtraMsgCollector;
import cooperation.qzone.model.CoverCacheData;
import cooperation.qzone.util.PerfTracer;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CoverSwitchTask;
import unnamed.LoadPhotoTask;
import unnamed.PhotoImageLoadListener;
import java.lang.ref.SoftReference;
import android.graphics.drawable.Drawable;

public abstract class CoverBaseView {
    public static final String COVER_TAG = "CoverBaseView";

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MULTI = 2;

    /** 最大显示图片数量 */
    public static final int PHOTO_COUNT_SMALL = 3;
    public static final int FLAG_4 = 4;
    public static final int FLAG_5 = 5;
    public static final int PHOTO_COUNT_MAX = 8;
    /** 普通网络 */
    public static final int PHOTO_COUNT_DEFAULT = PHOTO_COUNT_SMALL;
    /** wifi网络 */
    public static final int PHOTO_COUNT_LARGE = PHOTO_COUNT_MAX;
    /**
     * The delay passed to postDelayed in switchCover before switchTask runs.
     */
    protected static final int SWITCH_DELAY_MS = 5000;
    public static final int REPORT_ID = 1192;
    /** 2:拼图相册 */
    protected static int coverType = TYPE_DEFAULT;
    /**
     * Receives change and loaded callbacks; while it is null, notifyCoverChanged and
     * notifyCoverLoaded do nothing.
     */
    protected CoverBaseView.CoverBaseParent parent;
    /**
     * 最大支持显示的照片数
     */
    private int maxPhotos;
    /**
     * Set to null in onDestroy, so getImageLoadListener returns null after the view is destroyed.
     */
    private ImageLoader.ImageLoadListener imageLoadListener = new PhotoImageLoadListener(this, null);
    private ConcurrentHashMap pendingLoads = new ConcurrentHashMap();
    private AtomicInteger loadCounter = new AtomicInteger(0);
    private boolean autoSwitchEnabled = false;
    /**
     * Checked by switchCover before posting and by subclasses before switching; it is volatile so
     * that writes made on one thread are seen on others.
     */
    protected volatile boolean paused = false;
    /**
     * One instance is kept so that removeTask in onPause and onDestroy cancels the same Runnable
     * that switchCover posted.
     */
    Runnable switchTask = new CoverSwitchTask(this);

    /**
     * These static accessors give code outside this class read access to private fields.
     */
    public static int getMaxPhotos(CoverBaseView view) {
        return view.maxPhotos;
    }

    public static ImageLoader.ImageLoadListener getImageLoadListener(CoverBaseView view) {
        return view.imageLoadListener;
    }

    public static ConcurrentHashMap getPendingLoads(CoverBaseView view) {
        return view.pendingLoads;
    }

    public static AtomicInteger getLoadCounter(CoverBaseView view) {
        return view.loadCounter;
    }

    public static boolean isAutoSwitchEnabled(CoverBaseView view) {
        return view.autoSwitchEnabled;
    }

    /**
     * coverType is static, so each construction overwrites the type seen by every instance before
     * maxPhotos is derived from it.
     */
    public CoverBaseView(int type) {
        coverType = type;
        initMaxPhotos();
    }

    /**
     * TYPE_SINGLE gives 1 and TYPE_MULTI gives 3. TYPE_DEFAULT leaves maxPhotos at 0, and any
     * other value, for example 5, throws.
     */
    private void initMaxPhotos() {
        switch (coverType) {
            case TYPE_SINGLE:
                this.maxPhotos = 1;
                break;
            case TYPE_MULTI:
                this.maxPhotos = 3;
                break;
            case TYPE_DEFAULT:
                break;
            default:
                throw new IllegalStateException("不可识别的Cover类型");
        }
    }

    public abstract void showNextPhoto();

    protected void onResume() {
        QZLog.d("CoverBaseView", "onResume");
        // paused must be cleared before switchCover, because switchCover posts nothing while
        // paused.
        paused = false;
        switchCover();
    }

    protected void onPause() {
        paused = true;
        // Removes a switch that is already queued, so it does not fire while the screen is away.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").removeTask(switchTask);
    }

    protected void onDestroy() {
        QZLog.d("CoverBaseView", "onDestory");
        // After this line, getImageLoadListener returns null.
        imageLoadListener = null;
        paused = true;
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").removeTask(switchTask);
    }

    public void notifyCoverChanged() {
        if (parent != null) {
            parent.onCoverChanged();
        }
    }

    protected void notifyCoverLoaded() {
        if (parent != null) {
            parent.onCoverLoaded();
        }
    }

    public void setParent(CoverBaseView.CoverBaseParent parent) {
        this.parent = parent;
    }

    public void setAutoSwitchEnabled(boolean enable) {
        autoSwitchEnabled = enable;
    }

    /**
     * Posts switchTask once per call. Nothing is queued when auto-switching is off or the view is
     * paused.
     */
    public void switchCover() {
        QZLog.d("CoverBaseView", "switchCover, need switch=" + this.autoSwitchEnabled + ", is pause=" + this.paused);
        // 循环推送
        if (autoSwitchEnabled && !paused) {
            PerfTracer.trace("QzoneCover_switch", "QzoneCover_switch");
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").postDelayed(switchTask, SWITCH_DELAY_MS);
        }
    }

    protected abstract void drawCover(Canvas canvas);

    /**
     * 加载图片
     */
    protected boolean loadPhoto(CoverBaseView.LoadPhotoState state) {
        // Returns true only when a task was posted. That needs a non-null state, a non-empty url
        // and a non-null listener reference. The load itself runs later on the background thread.
        boolean success = false;
        if (state != null && !TextUtils.isEmpty(state.url) && state.listener != null) {
            PerfTracer.trace(null, "QzoneCover_loadPhoto");
            QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new LoadPhotoTask(this, state));
            success = true;
        }
        return success;
    }

    /** Set once the cover's picture is in and drawn; cleared when a new load starts. */
    private volatile boolean loaded = false;

    public boolean isLoaded() {
        return loaded;
    }

    protected void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /** Asks the parent to draw the cover again (a new picture is in). */
    protected void requestRedraw() {
        notifyCoverChanged();
    }

    /** The parent's screen came to the front: switching resumes. */
    public void resume() {
        onResume();
    }

    /** The parent's screen left the front: the pending switch is dropped. */
    public void pause() {
        onPause();
    }

    /** The parent drops this cover: loads and switches stop for good. */
    protected void release() {
        // Clearing loaded before onDestroy means isLoaded reports false from then on.
        loaded = false;
        onDestroy();
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Always returns true. For the logged-in user's own cover, it opens the cover store for a
     * result and passes 1 when called from QZoneFriendFeedActivity, 2 otherwise. Any other uin
     * opens the photo wall screen instead.
     */
    public boolean openCover(Activity activity, View v, MotionEvent event, CoverCacheData cacheData) {
        Intent intent = null;
        if (cacheData.uin == LoginData.getInstance().getUin()) {
            RDMEtraMsgCollector.getInstance().recordClick(COVER_TAG, v);
            if (activity instanceof QZoneFriendFeedActivity)
                intent = IntentFactory.createCoverStoreIntent(activity, cacheData, 1);
            else
                intent = IntentFactory.createCoverStoreIntent(activity, cacheData, 2);
            activity.startActivityForResult(intent, 90336);
        } else {
            RDMEtraMsgCollector.getInstance().recordClick(COVER_TAG, v);
            // The mode is true only for a type exactly equal to "PhotoWallCover"; a null type
            // counts as false. The current cover is attached only outside that mode.
            boolean isPhotoWallMode = cacheData.type != null && (cacheData.type.equals("PhotoWallCover"));
            intent = new Intent(activity, QzoneCoverPhotoWallActivity.class);
            intent.putExtra("cover_uin", cacheData.uin);
            intent.putExtra("photowall_mode", isPhotoWallMode);
            if (!isPhotoWallMode) {
                intent.putExtra("current_cover", cacheData);
            }
            activity.startActivity(intent);
        }
        return true;
    }

/**
 * Implemented by the host of the cover. onCoverChanged is raised by notifyCoverChanged and
 * onCoverLoaded by notifyCoverLoaded.
 */
public abstract interface CoverBaseParent
{
  public abstract void onCoverChanged();

  public abstract void onCoverLoaded();
}

/**
 * 封面加载状态
 *
 */
public static class LoadPhotoState {
	final CoverBaseView owner;
    /**
     * 需要下载图片的url
     */
    public String url;
    /**
     * 图片的下标
     */
    int index;
    /**
     * The listener is held softly, so it can be collected before a load finishes. loadPhoto checks
     * only that this reference exists, not what it points to.
     */
    public SoftReference<CoverBaseView.PhotoLoadedListener> listener;

    public LoadPhotoState(CoverBaseView owner, String url, int index, CoverBaseView.PhotoLoadedListener listener) {
    	this.owner = owner;
        this.url = url;
        this.index = index;
        this.listener = new SoftReference<CoverBaseView.PhotoLoadedListener>(listener);
    }
}

/**
 * The requesting state is handed back, so a receiver can route the drawable by state.index.
 */
public interface PhotoLoadedListener {
	void onPhotoLoaded(CoverBaseView.LoadPhotoState state, Drawable drawable);
}
}
