/*
 * Keeps one cover at a time and switches between still, moving and jigsaw covers. setCacheCover
 * with data stores it in coverData, maps it to a numeric type with resolveCoverType, and sends
 * that type to the screen's handler. That handler's handleMessage then calls the matching show
 * method, which reuses the current cover if it is of the right class or else releases it and
 * builds a new one from coverData. Without data, a CoverCacheTask is posted to the background
 * thread instead. onDraw paints black and then the current cover, and the screen lifecycle calls
 * resume, pause, release or destroy on it.
 */
package com.syteria.cover.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.account.LoginData;
import com.syteria.config.BaseConfig;
import com.syteria.proxy.covercomponent.ui.IQZoneCoverContainer;
import com.syteria.util.QZLog;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.util.scheme.QZoneUrlCommUtils;

import cooperation.qzone.QUA;

import cooperation.qzone.model.CoverCacheData;

import unnamed.CoverCacheTask;

/**
 * Hosts exactly one cover implementation at a time, swapping it when the resolved cover type
 * changes. It is the frame the feed lists look a cover video up in (getCoverView), and draws the
 * cover itself.
 */
public class QZoneCoverContainer extends android.widget.FrameLayout implements CoverBaseView.CoverBaseParent, IQZoneCoverContainer
{
    public static final String TAG = "QZoneCoverContainer";
    /**
     * Image used for covers of type "default", whenever the cover path comes back empty, and by
     * setEmptyCover.
     */
    public static final String DEFAULT_COVER_URL = "https://static.example/cover/cover_default.jpg";
    /**
     * Read by CoverStillImageView to size its image; set by setActivity and cleared by
     * releaseCover, so it is null after a release until set again.
     */
    public Activity activity;

    /**
     * Receives the cover type resolved in setCacheCover, and handleMessage acts on it. It is null
     * until setHandler and again after destroy, and while null no switch is sent.
     */
    private Handler handler;
    private CoverBaseView currentCover;
    /**
     * Last cover data given to setCacheCover. The show methods read their url and photo wall from
     * it, so it must be set before their message is handled.
     */
    private CoverCacheData coverData;

    /**
     * Static bridges to private members for code outside this class; accessSetCoverData returns
     * the value it stored.
     */
    public static int accessResolveCoverType(QZoneCoverContainer container, CoverCacheData data)
    {
        return container.resolveCoverType(data);
    }

    public static Handler accessHandler(QZoneCoverContainer container)
    {
        return container.handler;
    }

    public static CoverCacheData accessCoverData(QZoneCoverContainer container)
    {
        return container.coverData;
    }

    public static CoverCacheData accessSetCoverData(QZoneCoverContainer container, CoverCacheData coverData)
    {
        container.coverData = coverData;
        return coverData;
    }

    /**
     * A cover page url with its common placeholders filled: the client version ("{qua}") and a
     * "{uin}" still left, with the logged-in account.
     */
    public static String fillCommonParams(String url)
    {
        // A null url is returned as is; otherwise "{qua}" is replaced first and formatUrl formats
        // the result.
        if (url == null)
        {
            return null;
        }
        String result = QZoneUrlCommUtils.replaceParam(url, "{qua}", QUA.getQua());
        return QZoneUrlCommUtils.formatUrl(result);
    }

    public QZoneCoverContainer(Context context)
    {
        super(context);
        // A FrameLayout skips onDraw by default, so drawing is turned on here and in each
        // constructor; without it the cover would never paint.
        setWillNotDraw(false);
    }

    public QZoneCoverContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public QZoneCoverContainer(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Opaque black fills the frame first, so it shows while no cover exists or the cover draws
        // nothing.
        canvas.drawColor(0xff000000);
        if (currentCover != null)
        {
            currentCover.drawCover(canvas);
        }
    }

    public void setCacheCover(long uin)
    {
        // The task runs on the shared background thread named "BackGround_HandlerThread", not on
        // the caller's thread.
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new CoverCacheTask(this,uin));
    }

    /** Same as setCacheCover(long) for a uin given as text; text that is no number is ignored. */
    public void setCacheCover(String uin)
    {
        try
        {
            setCacheCover(Long.parseLong(uin));
        }
        catch (NumberFormatException e)
        {
            QZLog.e(TAG, "setCacheCover: bad uin " + uin);
        }
    }

    /**
     * A cover just received for this uin: stored in the cover cache, then shown. Without one the
     * cached cover is shown.
     */
    public void setCacheCover(long uin, CoverCacheData data)
    {
        if (data == null)
        {
            setCacheCover(uin);
            return;
        }
        // Data without an owner takes the uin given here before it is stored and saved.
        if (data.uin == 0)
        {
            data.uin = uin;
        }
        this.coverData = data;
        // The type is resolved now but acted on in handleMessage. For example, a PhotoWallCover
        // with photos and isJigsawOpen 0 sends type 1, which leads to showMovingCover.
        int type = resolveCoverType(data);
        if (handler != null)
        {
            handler.obtainMessage(1000024, type, 0).sendToTarget();
        }
        // Saving is posted after the message, with the same data object that coverData now refers
        // to.
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new CoverSaveTask(data));
    }

    public void setCacheCover(String uin, CoverCacheData data)
    {
        try
        {
            setCacheCover(Long.parseLong(uin), data);
        }
        catch (NumberFormatException e)
        {
            QZLog.e(TAG, "setCacheCover: bad uin " + uin);
        }
    }

    /**
     * A cover made by a web page: its still images stand as the high and low resolution cover
     * urls and the page address is kept as the jump url, then it is shown and cached like any
     * received cover.
     */
    public void setCustomWebviewCover(long uin, String pageUrl, String highUrl, String lowUrl)
    {
        CoverCacheData data = new CoverCacheData();
        data.uin = uin;
        // This type matches none of the names resolveCoverType tests, so the result is 0 when
        // getCoverPath finds a path and 4 otherwise; both end in showStillCover.
        data.type = "CustomWebviewCover";
        data.urls.put(QZoneCoverService.HIGH_RESOLUTION_COVER, highUrl);
        data.urls.put(QZoneCoverService.LOW_RESOLUTION_COVER, lowUrl);
        // An empty page url leaves extendInfo without a jumpUrl entry.
        if (!TextUtils.isEmpty(pageUrl))
        {
            data.extendInfo.put("jumpUrl", pageUrl);
        }
        setCacheCover(uin, data);
    }

    /** Writes a received cover to the cover cache off the UI thread. */
    private static class CoverSaveTask implements Runnable
    {
        private final CoverCacheData data;

        CoverSaveTask(CoverCacheData data)
        {
            this.data = data;
        }

        @Override
        public void run()
        {
            QZoneCoverService.getInstance().saveCover(data);
        }
    }

    // The screen-facing side (IQZoneCoverContainer), as the feed screens drive it.

    /** The header that holds this container is built: the cached cover is shown. */
    @Override
    public void onContainerInited()
    {
        loadCover();
    }

    @Override
    public void onResume()
    {
        resumeCover();
    }

    @Override
    public void onPause()
    {
        pauseCover();
    }

    @Override
    public void onDestroy()
    {
        destroy();
    }

    @Override
    public boolean isPaused()
    {
        return isCoverPaused();
    }

    @Override
    public void refresh()
    {
        loadCover();
    }

    @Override
    public View getCoverView()
    {
        // The container is its own cover view.
        return this;
    }

    @Override
    public android.graphics.drawable.Drawable getCoverBackground()
    {
        return getBackground();
    }

    /** The parent's layout changed: the cover is measured and drawn again. */
    @Override
    public void updateCover(android.view.ViewGroup parent)
    {
        requestLayout();
        invalidate();
    }

    /** Shows the logged-in account's cover from the cache (the server's answer follows later). */
    public void loadCover()
    {
        setCacheCover(LoginData.getInstance().getUin());
    }

    public Activity getActivity()
    {
        return activity;
    }

    /**
     * Alpha (0 to 255) for the title bar drawn over the cover: 0 while the cover is fully shown,
     * rising to 255 once the list has scrolled the cover out of view.
     */
    public int coverAlpha = 0;

    /** The list moved: scroll is its offset, padding the part of the cover hidden under the title. */
    public void updateScroll(int scroll, int padding)
    {
        // Before the first layout the height is 0, so the service's cover height is used.
        int coverHeight = getHeight() > 0 ? getHeight() : QZoneCoverService.getCoverHeight();
        // range is at least 1, so the division cannot be by zero when padding reaches the cover
        // height. Example: height 600, padding 100 and scroll -250 give range 500, scrolled 250
        // and alpha 250 * 255 / 500 = 127. Any scroll of 500 or more gives 255.
        int range = Math.max(1, coverHeight - padding);
        int scrolled = Math.min(range, Math.abs(scroll));
        coverAlpha = scrolled * 255 / range;
    }

    public boolean isCoverPaused()
    {
        // False while no cover exists.
        return currentCover != null && currentCover.isPaused();
    }

    public void release()
    {
        releaseCover();
    }

    /** The screen is destroyed: the cover stops and no message goes to its handler any more. */
    public void destroy()
    {
        // releaseCover also drops the activity. currentCover and handler are then cleared, so
        // later calls find nothing to drive and send nothing.
        releaseCover();
        currentCover = null;
        handler = null;
    }

    /**
     * 把 config 转换成 type
     */
    private int resolveCoverType(CoverCacheData data)
    {
        // PhotoWallCover with at least one photo gives 2 if isJigsawOpen is positive, else 1, and
        // without photos keeps 4. GameStaticCover gives 5 with game info and 3 without. Any other
        // data gives 0 when getCoverPath returns a non-empty path, else 3 for type "default" and 4
        // otherwise.
        int coverType = 4;

        if (data.type != null && data.type.equals("PhotoWallCover"))
        {
            if (data.photoWall != null && data.photoWall.size() > 0)
            {
                coverType = data.isJigsawOpen > 0 ? 2 : 1;

            }
        }
        else if (data.type != null && data.type.equals("GameStaticCover"))
        {
            if (data.gameCoverInfo != null)
                coverType = 5;
            else
                coverType = 3;
        }
        else if (!TextUtils.isEmpty(QZoneCoverService.getCoverPath(getContext(), data)))
        {
            coverType = 0;
        }
        else if (data.type != null&&data.type.equals("default"))
        {
            coverType = 3;
        }

        return coverType;
    }

    //顶和底
    public void setVisiblePadding(int top, int bottom)
    {
        // Scrolls by half of top minus bottom, with 0.5 added before truncation; for example, top
        // 101 and bottom 40 give 30.5 + 0.5, truncated to 31.
        scrollTo(0, (int) ((top - bottom) / 2f + 0.5f));
    }

    //顶部向下移动的高度
    public void setVisiblePadding(int top)
    {
        int heiht = QZoneCoverService.getCoverHeight();
        int scorllY;
        // Game covers shift the content down by the full top amount. Others scroll by half of what
        // remains of the cover height; for example, height 600 and top 200 give 200.
        if (coverData != null && "GameStaticCover".equals(coverData.type))
        {
            scorllY = -top;
        }
        else
        {
            scorllY = (int) ((heiht - top) / 2f + 0.5f);
        }
        scrollTo(0, scorllY);
    }

    public void setHandler(Handler handler)
    {
        this.handler = handler;
    }

    public void resumeCover()
    {
        if (currentCover != null)
        {
            currentCover.resume();
        }
    }

    public void pauseCover()
    {
        if (currentCover != null)
        {
            currentCover.pause();
        }
    }

    public void releaseCover()
    {
        if (currentCover != null)
        {
            currentCover.release();
        }
        this.activity = null;
    }

    public void handleMessage(Message message)
    {
        if (message != null)
        {
            if (1000024 == message.what)
            {
                // arg1 carries the type from resolveCoverType: 0, 3, 4 and 5 become a still cover,
                // 1 a moving cover and 2 a jigsaw cover. Any other value is ignored.
                int type = message.arg1;
                switch (type)
                {
                    case 0:
                    case 3:
                    case 4:
                    case 5:
                        showStillCover(type);
                        break;
                    case 1:
                        showMovingCover();
                        break;
                    case 2:
                        showJigsawCover();
                        break;
                }
            }
            else if (message.what == 1192)
            {
                // This message only redraws; the cover itself is left as it is.
                invalidate();
            }
        }
    }

    //测量
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The parent's specs are ignored: the size is always the screen width by the service's
        // cover height.
        int width = BaseConfig.getScreenWidth();
        int height = QZoneCoverService.getCoverHeight();

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    private void showStillCover(int type)
    {
        // A cover of another class is released before it is replaced; a still cover already
        // present is reused and only reloaded.
        if (currentCover != null && !(currentCover instanceof CoverStillImageView))
        {
            currentCover.release();
        }

        if (currentCover == null || !(currentCover instanceof CoverStillImageView))
        {

            CoverStillImageView coverStillImage = new CoverStillImageView();
            // loadPhoto checks parent for this container when sizing its bounds, so the parent is
            // set first.
            coverStillImage.setParent(this);
            String coverUrl;
            if (coverData != null && coverData.type != null && coverData.type.equals("default"))
            {
                coverUrl = DEFAULT_COVER_URL;
            }
            else
            {
                coverUrl = QZoneCoverService.getCoverPath(getContext(), coverData);
            }
            // An empty path falls back to the default image.
            String bigUrl = TextUtils.isEmpty(coverUrl) ? DEFAULT_COVER_URL : coverUrl;
            coverStillImage.loadPhoto(bigUrl);
            // Only type 5 keeps the game tap region. Other types clear it, so a region left from
            // an earlier game cover does not stay active.
            if (type == 5)
                coverStillImage.setGameCoverInfo(coverData.gameCoverInfo);
            else
                coverStillImage.setGameCoverInfo(null);
            currentCover = coverStillImage;
        }
        else if (currentCover instanceof CoverStillImageView)
        {
            CoverStillImageView coverStillImage = (CoverStillImageView) currentCover;
            String coverUrl;
            if (coverData != null && coverData.type != null && coverData.type.equals("default"))
            {
                coverUrl = DEFAULT_COVER_URL;
            }
            else
            {
                coverUrl = QZoneCoverService.getCoverPath(getContext(), coverData);
            }
            String bigUrl = TextUtils.isEmpty(coverUrl) ? DEFAULT_COVER_URL : coverUrl;
            coverStillImage.loadPhoto(bigUrl);
            if (type == 5)
                coverStillImage.setGameCoverInfo(coverData.gameCoverInfo);
            else
                coverStillImage.setGameCoverInfo(null);


        }
    }

    private void showMovingCover()
    {
        if (currentCover != null && !(currentCover instanceof CoverMovingView))
        {
            currentCover.release();
        }
        if (currentCover == null || !(currentCover instanceof CoverMovingView))
        {
            CoverMovingView coverMoving = new CoverMovingView(getContext());
            coverMoving.setParent(this);
            // Type 1 only comes from a PhotoWallCover with photos, so coverData and its photoWall
            // are set here.
            coverMoving.initPhotos(coverData.photoWall);
            currentCover = coverMoving;
        }
        else if (currentCover instanceof CoverMovingView)
        {
            CoverMovingView coverMoving = (CoverMovingView) currentCover;
            coverMoving.initPhotos(coverData.photoWall);
        }
    }

    private void showJigsawCover()
    {
        if (currentCover != null && !(currentCover instanceof CoverJigsawView))
        {
            currentCover.release();
        }
        if (currentCover == null || !(currentCover instanceof CoverJigsawView))
        {
            CoverJigsawView coverJigsaw = new CoverJigsawView();
            coverJigsaw.setParent(this);
            // As with the moving cover, a new jigsaw cover is built only when the current one is
            // of another class; otherwise its photos are reset.
            coverJigsaw.initPhotos(coverData.photoWall);
            currentCover = coverJigsaw;
        }
        else if (currentCover instanceof CoverJigsawView)
        {
            CoverJigsawView coverJigsaw = (CoverJigsawView) currentCover;
            coverJigsaw.initPhotos(coverData.photoWall);
        }
    }

    public CoverCacheData getCoverData()
    {
        return coverData;
    }

    public boolean isCoverLoaded()
    {
        // No current cover counts as not loaded.
        boolean result = (currentCover == null) ? false : currentCover.isLoaded();
        return result;
    }

    public void setEmptyCover()
    {

        // Shows the default image through a still cover, reusing the current one if it is already
        // still; no game info is set on a new one.
        if (currentCover != null && !(currentCover instanceof CoverStillImageView))
        {
            currentCover.release();
        }

        if (currentCover == null || !(currentCover instanceof CoverStillImageView))
        {
            CoverStillImageView coverStillImage = new CoverStillImageView();
            coverStillImage.setParent(this);
            String bigUrl = DEFAULT_COVER_URL;
            coverStillImage.loadPhoto(bigUrl);
            currentCover = coverStillImage;
        }
        else if (currentCover instanceof CoverStillImageView)
        {
            CoverStillImageView coverStillImage = (CoverStillImageView) currentCover;
            String bigUrl = DEFAULT_COVER_URL;
            coverStillImage.loadPhoto(bigUrl);
        }
    }

    @Override
    public void onCoverChanged()
    {
        // postInvalidate may be called from any thread, unlike the invalidate in onCoverLoaded,
        // which must run on the UI thread.
        super.postInvalidate();

    }

    @Override
    public void onCoverLoaded()
    {
        super.invalidate();

    }
}
