// Stand-in for the host messenger app's image view that fades from one picture to the next.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that cross-fades to each new picture it is given; {@link #getCurrentDrawable()} is
 * the picture it shows (or fades to), null after it was cleared.
 */
public class TransitionImageView extends ImageView {
    private static final int FADE_MS = 300;
    private Drawable current;

    public TransitionImageView(Context context) {
        super(context);
    }

    public TransitionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransitionImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable previous = current;
        current = drawable;
        if (drawable == null || previous == null || previous == drawable) {
            super.setImageDrawable(drawable);
            return;
        }
        TransitionDrawable fade = new TransitionDrawable(new Drawable[] {
                previous, drawable != null ? drawable : new ColorDrawable(Color.TRANSPARENT)});
        fade.setCrossFadeEnabled(true);
        super.setImageDrawable(fade);
        fade.startTransition(FADE_MS);
    }

    /** The picture shown, or null. */
    public Drawable getCurrentDrawable() {
        return current;
    }
}
