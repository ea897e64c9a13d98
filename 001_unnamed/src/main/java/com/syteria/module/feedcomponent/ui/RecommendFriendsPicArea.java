/*
 * Shows one picture at a caller-given size, fetched from a URL through ImageLoader or set
 * directly. Each loadPic call makes a fresh PicListener and records it as pendingListener. When a
 * load finishes, onImageLoaded checks that its listener is still the pending one, then stores the
 * drawable and posts message 1 with this area to AreaManager's main handler. setPicDrawable clears
 * pendingListener, so a directly set image is not replaced by a load still in flight.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.tencent.component.media.image.ImageLoader;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader.Options;
import mqq.app.MobileQQ;

public class RecommendFriendsPicArea extends SubArea {


    private final PicListener picListener = new PicListener();
    /**
     * Marks the only load whose result may still replace the picture; null means none.
     */
    private PicListener pendingListener;
    private Drawable picDrawable;
    private int picHeight;
    private int picWidth;

    public RecommendFriendsPicArea(int areaId) {
        super();
        this.areaType = areaId;
    }

    @Override
    public int getContentHeight() {
        // Height and width are the inherited fields, set only by loadPic and setPicDrawable, since
        // onMeasure does nothing.
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void onMeasure(int maxWidth, int mode) {

    }


    @Override
    public void cancelPress() {

    }

    @Override
    public boolean drawContent(Canvas canvas, Paint defaultPaint) {
        if (picDrawable != null) {
            // Bounds are passed as (width, height).
            picDrawable.setBounds(0, 0, width, height);
            picDrawable.draw(canvas);
        }
        return true;
    }


    /**
     * 推荐好友 加载图片
     *
     * @param height height
     * @param width  width
     */
    public void loadPic(String url, int height, int width) {
        // A null url changes nothing; otherwise the size is stored first, so the picture is drawn
        // at that size whatever its own dimensions.
        if (url != null) {
            this.height = height;
            this.width = width;
            PicListener listener = new PicListener();
            pendingListener = listener;
            // Whatever loadImage returns at once, a drawable or null, replaces the current
            // picture; with null, nothing is drawn until the listener delivers the image.
            picDrawable = ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(url, listener);
            if (picDrawable != null) {
            }
        }
    }

    /**
     * 设置图片
     *
     * @param height height
     * @param width  width
     */
    public void setPicDrawable(Drawable drawable, int height, int width) {
        // A null drawable is ignored and keeps both the current picture and any pending load.
        if (drawable != null) {
            pendingListener = null;
            picDrawable = drawable;
            this.height = height;
            this.width = width;
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    public class PicListener implements ImageLoader.ImageLoadListener {


        public void a(String url, ImageLoader.Options options) {
        }


        public void b(String url, ImageLoader.Options options) {
        }


        /**
         * This callback stores the drawable and posts the redraw without the pendingListener check
         * that onImageLoaded makes.
         */
        public void a(String sUrl, Drawable drawable, ImageLoader.Options options) {

            picDrawable = drawable;
            AreaManager.sMainHandler.obtainMessage(1,
                    RecommendFriendsPicArea.this).sendToTarget();
        }


        public void a(String url, float progress, ImageLoader.Options options) {
        }

    /**
     * Area that the callbacks write into; the no-argument constructor binds it to the enclosing
     * instance.
     */
    final RecommendFriendsPicArea owner;

    public PicListener() {
        this(RecommendFriendsPicArea.this);
    }

    public PicListener(RecommendFriendsPicArea area) {
        this.owner = area;
        // Naming MobileQQ.class loads that class when sForceLoadMobileQQ is set; the returned name
        // is discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onImageCanceled(String uri, ImageLoader.Options options) {
    }

    @Override
    public void onImageFailed(String uri, ImageLoader.Options options) {
    }

    @Override
    public void onImageLoaded(String uri, Drawable drawable, ImageLoader.Options options) {
        // The drawable is stored on the owner right away if this load is still current. The redraw
        // is posted to the UI handler as message 1 rather than done in this callback.
        if (this.owner.pendingListener != this) {
            return;
        }
        this.owner.picDrawable = drawable;
        AreaManager.sMainHandler.obtainMessage(1, this.owner).sendToTarget();
    }

    @Override
    public void onImageProgress(String uri, float progress, ImageLoader.Options options) {
    }
    }
}
