/*
 * Reacts to an asynchronous image load by revealing the loaded image, hiding two companion views
 * stored as tags on it, and resizing the surrounding container to fit the picture. On load, the
 * drawable's intrinsic size is scaled by screen density and passed to
 * ImageCalculateUtil.calculateImageSize together with the stored width, height and margin bounds.
 * The resulting layout params are applied to both the container and the image view. The setters
 * change the bounds used by the next load.
 */
package com.syteria.detail.manager;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.config.BaseConfig;
import com.syteria.detail.utils.ImageCalculateUtil;
import com.syteria.detail.utils.ViewUtil;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;
import com.tencent.util.Pair;

/**
 * 图片加载完毕，填充到container里，并设置大小.
 */
public class FeedDetailSingleImageListener implements AsyncImageable.AsyncImageListener
{
    /**
     * Its layout params are rewritten on each load; when null, sizing is skipped and only
     * visibility changes happen.
     */
    private ViewGroup container;
    private int maxWidth;
    private int maxHeight;
    private int sideMargin;
    
    public FeedDetailSingleImageListener(ViewGroup container, int maxWidth, int maxHeight, int sideMargin) {
        this.container = container;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.sideMargin = sideMargin;
    }

    @Override
    public void onImageStart(AsyncImageable asyncImageable)
    {
    }

    @Override
    public void onImageLoaded(AsyncImageable asyncImageable)
    {
        try
        {
            AsyncImageView imageView = (AsyncImageView) asyncImageable;
            // Both views are looked up by tag keys on the image view and may be absent, hence the
            // null checks before hiding them.
            ImageView imageCoverView = (ImageView) ViewUtil.getTag(imageView, 2131299803);
            LinearLayout imageLoadingView = (LinearLayout) ViewUtil.getTag(imageView, 2131299802);
            imageView.setVisibility(View.VISIBLE);
            
            if(imageCoverView != null)
                imageCoverView.setVisibility(View.GONE);
            if(imageLoadingView != null)
                imageLoadingView.setVisibility(View.GONE);

            // 计算图片的大小
            Drawable bitmap = imageView.getDrawable();
            // With no container or drawable there is nothing to measure, so only a layout pass is
            // requested for the now-visible image.
            if(container == null || bitmap == null)
            {
                imageView.requestLayout();
                return;
            }
            PictureUrl url = new PictureUrl();
            // Intrinsic size is scaled by density, e.g. a 300x200 drawable at density 2 is passed
            // in as 600x400.
            url.width = (int) (bitmap.getIntrinsicWidth() * BaseConfig.getDensity());
            url.height = (int) (bitmap.getIntrinsicHeight() * BaseConfig.getDensity());
            Pair<Integer, Integer> wh = ImageCalculateUtil.calculateImageSize(url, false, maxWidth, maxHeight, sideMargin);
            // Any exception in this block, including a failed cast here, is caught below, leaving
            // the sizes unchanged.
            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            // A zero from the calculator falls back to MATCH_PARENT for width and WRAP_CONTENT for
            // height.
            param.width = wh.first == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : wh.first;
            param.height = wh.second == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : wh.second;
            container.setLayoutParams(param);
            // The same params object is shared by the container and the image view, so both get
            // identical size values.
            imageView.setLayoutParams(param);
            imageView.requestLayout();
        }catch(Exception e) {
        }
    }

    @Override
    public void onImageProgress(AsyncImageable asyncImageable, float progress)
    {
    }

    @Override
    public void onImageFailed(AsyncImageable asyncImageable)
    {
    }
    
    /** The widest the picture may be laid out (the caller's available width). */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Takes effect on the next onImageLoaded call and does not resize anything already laid out.
     */
    public void setSideMargin(int margin) {
        this.sideMargin = margin;
    }
    
}
