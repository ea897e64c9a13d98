// Stand-in for the host messenger app's icon button that fades while pressed or disabled.
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An icon drawn at half opacity while pressed or disabled, at full opacity otherwise. */
public class FadeIconImageView extends ImageView {
    private static final float FADED_ALPHA = 0.5f;

    public FadeIconImageView(Context context) {
        super(context);
    }

    public FadeIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadeIconImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() || !isEnabled() ? FADED_ALPHA : 1.0f);
    }
}
