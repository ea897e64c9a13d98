package com.syteria.feed.ui.component;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.image.ImageLoader$ImageLoadListener;
import com.syteria.component.cache.image.ImageLoader$Options;

/**
 * Applies a loaded thumbnail drawable to its LeftThumbView.
 */
public class LeftThumbView$PicListener implements ImageLoader$ImageLoadListener
{
    final LeftThumbView host;

    public LeftThumbView$PicListener(LeftThumbView thumbview)
    {
        host = thumbview;
    }

    @Override
    public void onLoadStarted(String s, ImageLoader$Options options)
    {
    }

    @Override
    public void onLoadFailed(String s, ImageLoader$Options options)
    {
    }

    @Override
    public void onLoadSucceeded(String s, Drawable drawable, ImageLoader$Options options)
    {
        // Results whose token differs from the host's loadToken are dropped, so a load started for
        // earlier content cannot replace the current thumbnail.
        if (drawable != null && host.loadToken == options.loadToken)
        {
            host.thumbDrawable = drawable;
            host.invalidate();
        }
    }

    @Override
    public void onLoadProgress(String s, float f, ImageLoader$Options options)
    {
    }
}
