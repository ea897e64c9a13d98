// Stand-in for the host messenger app's image library: an ImageView showing URLDrawables.
package com.tencent.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that tells its listener how the URLDrawable it shows loads, and redraws it then. */
public class URLImageView extends ImageView {
    private URLDrawableDownListener downListener;

    public URLImageView(Context context) {
        super(context);
    }

    public URLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public URLImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setURLDrawableDownListener(URLDrawableDownListener listener) {
        this.downListener = listener;
        Drawable d = getDrawable();
        if (d instanceof URLDrawable) {
            ((URLDrawable) d).setDownListener(this, listener);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable old = getDrawable();
        if (old instanceof URLDrawable && old != drawable) {
            ((URLDrawable) old).setDownListener(null, null);
        }
        if (drawable instanceof URLDrawable) {
            ((URLDrawable) drawable).setDownListener(this, downListener);
        }
        super.setImageDrawable(drawable);
    }
}
