/*
 * Listener for emoticon image loads that fills in the EmoCell passed through options.extraData.
 * The drawable's bounds are set for targetWidth, the cell is marked loaded, and the owning text
 * layout is redrawn if it is still alive. Cancel, failure and progress events are ignored, so the
 * cell stays unloaded on those paths.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.EmoCell;
import com.syteria.proxy.feedcomponent.adapter.text.EmoObjectPool;
import com.syteria.proxy.feedcomponent.adapter.text.TextLayoutBase;
import com.tencent.component.media.image.ImageLoader;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

/**
 * 下载表情图片的监听
 */
public class EmoImageLoadListener implements ImageLoader.ImageLoadListener {
    final EmoObjectPool pool;
    /**
     * Weak, so a pending load does not keep the layout alive; once the layout is collected the
     * cell is still updated but nothing is redrawn.
     */
    private WeakReference layoutRef;
    private int targetWidth;

    /**
     * Constructor
     * @param pool
     * @param targetWidth
     * @param layout
     */
    public EmoImageLoadListener(EmoObjectPool pool, int targetWidth, TextLayoutBase layout) {
        this.pool = pool;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.targetWidth = targetWidth;
        this.layoutRef = new WeakReference(layout);
    }

    @Override
    public void onImageCanceled(String url, ImageLoader.Options options) {
    }

    @Override
    public void onImageFailed(String url, ImageLoader.Options options) {
    }

    @Override
    public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
        // Options.extraData must carry the target EmoCell; without it the loaded drawable is dropped.
        if ((options != null) && (options.extraData != null)) {
            // extraData must be an EmoCell, since any other type throws ClassCastException here.
            EmoCell emoCell = (EmoCell) options.extraData;
            if (drawable != null) {
                EmoObjectPool.setDrawableBounds(drawable, this.targetWidth);
                emoCell.emoDrawable = drawable;
                emoCell.isDrawableLoaded = true;
                if (this.layoutRef != null) {
                    TextLayoutBase layout = (TextLayoutBase) this.layoutRef.get();
                    if (layout != null) {
                        // If the bounds came out at a width other than targetWidth, say 32 against
                        // 40, line positions may shift, so the layout is rebuilt before the
                        // redraw; an exact match only needs the redraw.
                        if (drawable.getBounds().width() != this.targetWidth) {
                            layout.updateLayout();
                            layout.postInvalidate();
                        } else {
                            layout.postInvalidate();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onImageProgress(String url, float progress, ImageLoader.Options options) {
    }
}
