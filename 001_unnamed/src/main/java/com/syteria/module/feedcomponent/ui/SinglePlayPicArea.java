/*
 * Shows one picture in a fixed slot half the text width wide, loading it through ImageLoader and
 * showing a placeholder until it arrives. bindPicture starts a load tagged with a new request id;
 * the listener takes a result only while that id is still current, then posts message 1 with this
 * area to AreaManager's main handler. refreshPicture retries a load that left the placeholder
 * showing and rescales to the loaded image. recycle cancels the load and clears the picture, and a
 * tap inside the picture reaches the shell as a click.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.tencent.component.media.image.ImageLoader;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader.Options;
import mqq.app.MobileQQ;

public class SinglePlayPicArea extends SubArea implements RecycleableWrapper {
    /**
     * Example: if sTextWidth minus sPadding is 560, picWidth is 280 and picHeight is 280 * 200 /
     * 270 = 207 after integer division, a 270:200 slot.
     */
    static final int picWidth = (AreaManager.sTextWidth - AreaManager.sPadding) / 2;
    static final int picHeight = picWidth * 200 / 270;
    private final PicListener picListener = new PicListener();
    private ImageLoader.Options loadOptions;
    private String currentUrl;
    private int drawHeight;
    private int drawWidth;
    /**
     * -1 before any bind; ids from nextRequestId start at 2 and keep rising, so a real id never
     * equals -1.
     */
    private int requestId = -1;
    private Drawable picDrawable = AreaManager.sDrawable7;

    public SinglePlayPicArea() {
        drawHeight = picHeight;
        drawWidth = picWidth;
        areaType = 20;
    }

    /**
     * One counter shared by every instance, so two areas never get the same id from it.
     */
    private static int sequence = 1;

    private static int nextRequestId() {
        return ++sequence;
    }

    @Override
    public int getContentHeight() {
        return drawHeight;
    }

    @Override
    public boolean drawContent(Canvas canvas, Paint defaultPaint) {
        if (picDrawable != null) {
            picDrawable.setBounds(0, 0, drawWidth, drawHeight);
            picDrawable.draw(canvas);
        }
        return true;
    }

    @Override
    public void onMeasure(int maxWidth, int widthMode) {

    }


    @Override
    public void cancelPress() {

    }

    /**
     * Bounds are exclusive on all four sides and use the current draw size, not the slot
     * constants.
     */
    private boolean isInside(float x, float y) {
        if (x > 0 && x < drawWidth && y > 0 && y < drawHeight)
            return true;
        else
            return false;
    }

    @Override
    public boolean dispatchTouch(MotionEvent event, SubAreaShell shell, boolean forceClick) {
        // A touch outside the picture returns false so the caller can fall back; inside, every
        // action is consumed and only ACTION_UP clicks.
        if (!isInside(event.getX(), event.getY())) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (shell != null)
                shell.performClick(this, null);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
        } else if (event.getAction() == 4) {
        }
        return true;
    }


    public void release() {
    }

    public void bindPicture(PictureItem picture) {
        String sUrl = null;
        int width = picWidth;
        int height = picHeight;
        int myRequestId;
        ImageLoader.Options options = ImageLoader.Options.obtain();
        // The new id is stored before the load starts, so a result for an earlier bind arrives
        // with an old id and the listener drops it.
        myRequestId = requestId = nextRequestId();
        // A null picture or URL still goes to loadImage with a null url; draw size and placeholder
        // are set either way.
        if(picture != null && picture.getCurrentUrl() != null) {
            sUrl = picture.getCurrentUrl().url;
        }
        options.extraData = Integer.valueOf(myRequestId);
        // The clip size asks the loader for an image at the slot size.
        options.clipHeight = height;
        options.clipWidth = width;
        options.fitSize = false;
        Drawable drawable = ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(sUrl, picListener, options);

        drawHeight = height;
        drawWidth = width;
        // No ready drawable means the placeholder shows until the listener delivers one.
        if (drawable == null) {
            drawable = AreaManager.sDrawable7;
        }
        picDrawable = drawable;
        currentUrl = sUrl;
        loadOptions = options;
    }

    @Override
    public int getWidth() {
        return drawWidth;
    }

    @Override
    public void recycle() {
        // The in-flight load is cancelled only when FeedEnv does not ask to keep loading and a
        // bind has happened; the fields are cleared either way, so the area draws nothing until it
        // is bound again.
        if (!FeedEnv.shouldKeepImageLoading() && loadOptions != null) {
            ImageLoader.getInstance(GlobalEnv.getContext()).cancel(currentUrl, picListener, loadOptions);
        }
        loadOptions = null;
        currentUrl = null;
        picDrawable = null;
    }


    public void refreshPicture() {
        // Retries only while the placeholder is shown and a bind left options behind; after
        // recycle, loadOptions is null and nothing is loaded.
        if (picDrawable == AreaManager.sDrawable7 && loadOptions != null) {
            Drawable drawable = ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(currentUrl, picListener, loadOptions);
            if (drawable != null) {
                int height = drawable.getIntrinsicHeight();
                int width = drawable.getIntrinsicWidth();
                // Width is capped at sContentWidth and height scaled by the same ratio; example:
                // an 800 by 600 image with sContentWidth 600 becomes 600 by 450, while a 400 by
                // 300 one keeps its size.
                width = Math.min(width, AreaManager.sContentWidth);
                height = height * width / drawable.getIntrinsicWidth();
                drawWidth = width;
                drawHeight = height;
                picDrawable = drawable;
            } else {
                picDrawable = AreaManager.sDrawable7;
            }
        }

        // A redraw is requested only for a real picture, not for the placeholder or a cleared
        // area.
        if (picDrawable != null && picDrawable != AreaManager.sDrawable7) {
            invalidate();
        }
    }


    public class PicListener implements ImageLoader.ImageLoadListener {

        public void a(String url, ImageLoader.Options options) {
        }

        public void b(String url, ImageLoader.Options options) {

        }

        public void a(String sUrl, Drawable drawable, ImageLoader.Options options) {
            // only the result of the latest request is used
            if (options != null && options.extraData != null && options.extraData instanceof Integer && drawable != null) {
                Integer currentRequestId = (Integer) options.extraData;
                if (requestId == currentRequestId.intValue()) {
                    picDrawable = drawable;
                    AreaManager.sMainHandler.obtainMessage(1, SinglePlayPicArea.this).sendToTarget();
                }
            }
        }

        public void a(String url, float progress, ImageLoader.Options options) {
        }

    /**
     * Area that the callbacks write into; the no-argument constructor binds it to the enclosing
     * instance.
     */
    final SinglePlayPicArea owner;

    public PicListener() {
        this(SinglePlayPicArea.this);
    }

    public PicListener(SinglePlayPicArea area) {
        this.owner = area;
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
    public void onImageLoaded(String imageUri, Drawable drawable, ImageLoader.Options options) {
        // only the latest request of the area may replace its picture
        if (options != null && options.extraData != null && (options.extraData instanceof Integer) && drawable != null && this.owner.requestId == ((Integer) options.extraData).intValue()) {
            // The drawable replaces the placeholder but the draw size stays as bound, so it is
            // stretched to the slot.
            this.owner.picDrawable = drawable;
            AreaManager.sMainHandler.obtainMessage(1, this.owner).sendToTarget();
        }
    }

    @Override
    public void onImageProgress(String uri, float progress, ImageLoader.Options options) {
    }
    }
}
