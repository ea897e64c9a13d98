/*
 * Draws a decoration strip as wide as the screen and turns a finger lift on it into an area click.
 * Its height is fixed at 60/640 of the screen width, in integer math; for example, 101 px on a
 * 1080 px screen. The strip starts with a shared drawable from AreaManager. loadImage swaps in a
 * drawable fetched by ImageLoader, tagging each request with a fresh id so that only the newest
 * result is kept, and then posts message 1 to AreaManager's main handler. drawArea paints whatever
 * drawable is current, shifted up or down by AreaManager.dp2 according to the flip angle.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;
import com.tencent.component.media.image.ImageLoader.Options;

public class FeedHabitedArea extends SubArea {

    private final PicListener picListener = new PicListener();
    private Drawable drawable;
    private int viewHeight;
    private int viewWidth;
    /**
     * The value -1 never equals an id from nextSequence, so no load result is accepted before
     * loadImage has run.
     */
    private int requestId = -1;
    static int screenWidth = GlobalEnv.getScreenWidth();//屏幕宽度
    static int areaHeight = screenWidth * 60 / 640;//区域高度
    static int iconSize = FeedUIHelper.dpToPx(18.0F);

    public static final float FLIP_ANGLE = 13.92f;

    /** The width the feed's title takes beside the decoration: the screen's width. */
    public static int sViewWidth = screenWidth;
    /** The space above a feed's title, under the decoration: 12dp. */
    public static int sTitlePaddingTop = FeedUIHelper.dpToPx(12.0F);

    /**
     * What a tap on the decoration does (the element type handed to the click listener: 35 the
     * decoration, 61 its right end that opens the decoration's page), and the decoration's title.
     */
    private int clickType = 35;
    private String habitText;

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public int getClickType() {
        return this.clickType;
    }

    public void setHabitText(String text) {
        this.habitText = text;
    }

    public String getHabitText() {
        return this.habitText;
    }

    /**
     * The counter is shared by every instance. nextSequence pre-increments it, so the first id
     * handed out is 2.
     */
    private static int sequence = 1;

    private static int nextSequence() {
        return ++sequence;
    }

    public FeedHabitedArea() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        drawable = AreaManager.sDrawable7;
        viewHeight = areaHeight;
        viewWidth = screenWidth;
        // offsetY is inherited; it starts at 35 here and changes only through setOffset.
        offsetY = 35;
    }

    @Override
    public int getHeight() {
        return viewHeight;
    }

    @Override
    public boolean drawArea(Canvas canvas, Paint paint) {
        if (drawable != null) {
            // The flip angle is compared exactly against 13.92. On a match the canvas moves up by
            // dp2; any other value moves it down by dp2. The translation is applied to the
            // caller's canvas and is not undone here.
            if (FLIP_ANGLE == FeedEnv.getFlipAngle())
                canvas.translate(0, -AreaManager.dp2);
            else
                canvas.translate(0, AreaManager.dp2);
            // Bounds are reset on every draw, so a drawable swapped in by the loader is stretched
            // to the area's size whatever its own size.
            drawable.setBounds(0, 0, viewWidth, viewHeight);
            drawable.draw(canvas);
        }
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h) {
    }

    @Override
    public void reset() {
    }

    public void loadImage(String uri) {
        ImageLoader.Options options = ImageLoader.Options.obtain();
        // The new id is stored before the request starts, so an earlier request still in flight
        // fails the id check in the listener when it completes.
        requestId = nextSequence();
        options.tag = requestId;
        options.ignoreCache = false;
        options.config = Bitmap.Config.ARGB_8888;
        options.reqHeight = viewHeight;
        options.reqWidth = viewWidth;
        // The memory cache is switched off for this load, although ignoreCache is false; the
        // requested size matches the area.
        options.useMemoryCache = false;
        // Whatever the loader returns at once replaces the current drawable, including the
        // AreaManager default. If that value is null, nothing is drawn until the listener supplies
        // a drawable.
        drawable = ImageLoader.getInstance(GlobalEnv.getContext()).loadDrawableWithListenerAndOptions(uri, picListener, options);
    }

    public void onRelease() {

    }

    @Override
    public int getWidth() {
        return viewWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, SubAreaShell areaShell, boolean isOutside) {
        // Every action is consumed by returning true. Only ACTION_UP does anything: it reports a
        // click to the shell, with null as the extra data.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (areaShell != null) {
                areaShell.onAreaClick(this, null);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

        } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {

        }

        return true;
    }

    public void setOffset(int offset) {
        this.offsetY = offset;
    }

    /**
     * The listener has two constructors and two success callbacks. Both constructors set host, and
     * the no-argument one sets it to the enclosing area. Both success methods accept a drawable
     * only when its tag is an Integer equal to that area's current requestId.
     */
    public class PicListener implements ImageLoader.ImageLoadListener {

        public PicListener() {
            host = FeedHabitedArea.this;
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public void onLoadStart(String s, ImageLoader.Options options) {
        }

        @Override
        public void onLoadFailed(String s, ImageLoader.Options options) {
        }

        @Override
        public void onLoadSuccess(String s, Drawable drawable, ImageLoader.Options options) {
            if (options != null && options.tag != null && options.tag instanceof Integer && drawable != null) {
                Integer requestId = (Integer) options.tag;
                if (FeedHabitedArea.this.requestId == requestId.intValue()) {
                    FeedHabitedArea.this.drawable = drawable;
                    // The drawable is swapped before message 1 is sent, so the handler that
                    // receives this area already sees the new image.
                    AreaManager.sMainHandler.obtainMessage(1, FeedHabitedArea.this).sendToTarget();
                }
            }
        }

        @Override
        public void onLoadProgress(String s, float progress, ImageLoader.Options options) {
        }

    final FeedHabitedArea host;

    public PicListener(FeedHabitedArea paramFeedHabitedArea)
    {
        host = paramFeedHabitedArea;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    public void onLoadSucceeded(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
    {
        if ((paramOptions == null) || (paramOptions.tag == null) || (!(paramOptions.tag instanceof Integer)) || (paramDrawable == null))
            return;
        Integer localInteger = (Integer) paramOptions.tag;

        if (host.requestId != localInteger.intValue())
            return;
        host.drawable = paramDrawable;
        // Same check and hand-off as onLoadSuccess, but made through host rather than the
        // enclosing instance.
        AreaManager.sMainHandler.obtainMessage(1, host).sendToTarget();
    }

    public void onLoadCancel(String paramString, ImageLoader.Options paramOptions)
    {
    }
    }

}
