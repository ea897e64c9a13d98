/*
 * Extends an image view with four features that share one draw pass. Content swaps can wait for an
 * out animation before the new image is applied. A foreground drawable is drawn over the content,
 * and a rounded clip applies to both. A mode can suppress layout requests while the content is
 * replaced. The animated setters wrap the new content in a task object and pass it to swap, which
 * runs it now or hands it to playAnimation as the end action. Layout suppression happens in the
 * one-argument setters.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;

import unnamed.AnimationEndRunner;
import unnamed.ExtendImageViewBitmapTask;
import unnamed.ExtendImageViewDrawableTask;
import unnamed.ExtendImageViewResourceTask;
import unnamed.ExtendImageViewUriTask;

/**
 * ImageView that can swap its content with an out/in animation pair, draw a foreground drawable
 * (or a plain mask colour) over the content, clip to rounded corners, and optionally keep its
 * size when the content changes.
 */
public class ExtendImageView extends ImageView {

    /**
     * Drawn over the content in onDraw; this view is its callback while it is set.
     */
    private Drawable foreground;
    /**
     * Resource id the current foreground came from, or 0 when it was set as a drawable or cleared;
     * lets setForeground(int) skip reloading the same id.
     */
    private int foregroundResId;
    private float cornerRadius;
    /**
     * Reused on every draw so onDraw allocates nothing; rebuilt from the current size each time.
     */
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();
    private boolean ignoreContentBounds;
    /**
     * True only while a one-argument content setter runs its super call; requestLayout reads it.
     */
    private boolean blockLayout;

    public ExtendImageView(Context context) {
        super(context);
    }

    public ExtendImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ---- content swaps with animation ----

    /**
     * Plays the out animation on the current content (if any), then shows the drawable and plays
     * the in animation. With no out animation the swap happens at once.
     */
    public void setImageDrawable(Drawable drawable, Animation inAnimation, Animation outAnimation) {
        swap(new ExtendImageViewDrawableTask(this, drawable, inAnimation), outAnimation);
    }

    public void setImageBitmap(Bitmap bitmap, Animation inAnimation, Animation outAnimation) {
        swap(new ExtendImageViewBitmapTask(this, bitmap, inAnimation), outAnimation);
    }

    public void setImageResource(int resId, Animation inAnimation, Animation outAnimation) {
        swap(new ExtendImageViewResourceTask(this, resId, inAnimation), outAnimation);
    }

    public void setImageURI(Uri uri, Animation inAnimation, Animation outAnimation) {
        swap(new ExtendImageViewUriTask(this, uri, inAnimation), outAnimation);
    }

    /**
     * clearAnimation stops any animation still running on the view before the new one is set up.
     * With no current drawable there is nothing to animate out, so the new content is applied at
     * once even when an out animation is given.
     */
    private void swap(Runnable applyTask, Animation outAnimation) {
        clearAnimation();
        if (outAnimation != null && getDrawable() != null) {
            playAnimation(this, outAnimation, applyTask);
        } else {
            applyTask.run();
        }
    }

    /** Starts the animation on the view; endAction (may be null) runs when it ends. */
    public static void playAnimation(ExtendImageView view, Animation animation, Runnable endAction) {
        // A missing view or animation still runs the end action, so the swap is not dropped; it
        // just happens without animation.
        if (view == null || animation == null) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        // An Animation holds a single listener, so this replaces whatever listener the caller had
        // set on it.
        animation.setAnimationListener(new AnimationEndRunner(view, endAction));
        view.startAnimation(animation);
    }

    /**
     * These helpers call the one-argument setters, so the layout blocking below applies to them
     * too.
     */
    public static void applyDrawable(ExtendImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public static void applyBitmap(ExtendImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    public static void applyResource(ExtendImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void applyUri(ExtendImageView view, Uri uri) {
        view.setImageURI(uri);
    }

    // ---- content size ----

    /**
     * When set, swapping content does not ask the parent for a new layout; the view keeps the size
     * it was given.
     */
    public void setIgnoreContentBounds(boolean ignore) {
        this.ignoreContentBounds = ignore;
    }

    public boolean isIgnoreContentBounds() {
        return ignoreContentBounds;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Blocks only once the view has a size; before its first layout the view still needs a
        // measure pass. Example: with ignoreContentBounds set but width 0, the layout request goes
        // through as usual.
        boolean block = ignoreContentBounds && getWidth() > 0 && getHeight() > 0;
        blockLayout = block;
        // finally resets the flag even if the super call throws, so later layout requests are not
        // swallowed.
        try {
            super.setImageDrawable(drawable);
        } finally {
            blockLayout = false;
        }
        // With no layout pass, the view still has to redraw to show the new content.
        if (block) {
            invalidate();
        }
    }

    @Override
    public void setImageResource(int resId) {
        boolean block = ignoreContentBounds && getWidth() > 0 && getHeight() > 0;
        blockLayout = block;
        try {
            super.setImageResource(resId);
        } finally {
            blockLayout = false;
        }
        if (block) {
            invalidate();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        boolean block = ignoreContentBounds && getWidth() > 0 && getHeight() > 0;
        blockLayout = block;
        try {
            super.setImageURI(uri);
        } finally {
            blockLayout = false;
        }
        if (block) {
            invalidate();
        }
    }

    @Override
    public void requestLayout() {
        // Swallowed only while a content setter runs with blocking on; every other request goes to
        // the parent.
        if (!blockLayout) {
            super.requestLayout();
        }
    }

    // ---- foreground ----

    public void setForeground(int resId) {
        // Same id with a drawable already loaded: nothing to do. Id 0 clears the foreground.
        if (resId == foregroundResId && foreground != null) {
            return;
        }
        foregroundResId = resId;
        setForeground(resId == 0 ? null : getResources().getDrawable(resId));
        // Set again because the drawable overload resets foregroundResId to 0.
        foregroundResId = resId;
    }

    @Override
    public void setForeground(Drawable drawable) {
        if (foreground == drawable) {
            return;
        }
        // Detaches the old drawable so its invalidations and scheduled frames no longer reach this
        // view.
        if (foreground != null) {
            foreground.setCallback(null);
            unscheduleDrawable(foreground);
        }
        foreground = drawable;
        foregroundResId = 0;
        if (drawable != null) {
            drawable.setCallback(this);
            // Brings a stateful drawable into the view's current state (for example pressed) right
            // away instead of waiting for the next state change.
            if (drawable.isStateful()) {
                drawable.setState(getDrawableState());
            }
        }
        invalidate();
    }

    @Override
    public Drawable getForeground() {
        return foreground;
    }

    /** A plain colour laid over the content, e.g. 0x66FFFFFF to wash a photo out. */
    public void setForgroundMaskColor(int color) {
        // Makes a new ColorDrawable on each call, so it always replaces the current foreground.
        setForeground(new ColorDrawable(color));
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this, invalidations from the foreground's own callback would be ignored, and an
        // animated or state-changing foreground would not redraw.
        return who == foreground || super.verifyDrawable(who);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }
    }

    // ---- rounded corners ----

    /** Radius in pixels of the corners the content is clipped to; 0 for square corners. */
    public void setCornerRadius(float radius) {
        // Negative radii become 0; a redraw happens only when the value changes.
        if (radius < 0) {
            radius = 0;
        }
        if (radius != cornerRadius) {
            cornerRadius = radius;
            invalidate();
        }
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // -1 marks that nothing was saved, so the restore is skipped for square corners.
        int saveCount = -1;
        if (cornerRadius > 0) {
            saveCount = canvas.save();
            clipRect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        // Drawn after the content but inside the clip, so the foreground gets the same rounded
        // corners. Its bounds follow the view size on each draw, and padding is ignored.
        if (foreground != null) {
            foreground.setBounds(0, 0, getWidth(), getHeight());
            foreground.draw(canvas);
        }
        if (saveCount >= 0) {
            canvas.restoreToCount(saveCount);
        }
    }
}
