/*
 * Abstract drawable that forwards drawing, bounds, visibility, alpha, filters, state and level to
 * the one drawable held in its DrawableContainerState, and as that drawable's Callback relays its
 * invalidate and scheduling requests to its own callback. Subclasses must call setState or
 * setContainerState before use, because nearly every method dereferences state.drawable; only the
 * minimum-size getters allow a null drawable. The same state object is handed out as the
 * ConstantState.
 */
package com.tencent.component.media.image.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.DrawableContainerState;

public abstract class DrawableContainer extends Drawable implements Drawable.Callback {
    private DrawableContainerState state;
    private boolean mutated;

    public DrawableContainer() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void invalidateDrawable(Drawable who) {
        // Redraws the container whenever any child asks, whichever drawable that is.
        invalidateSelf();
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    public void draw(Canvas canvas) {
        this.state.drawable.draw(canvas);
    }

    public int getChangingConfigurations() {
        // Combines the container's own flags, those saved in the state and the child's current
        // ones.
        return super.getChangingConfigurations() | this.state.changingConfigurations
                | this.state.drawable.getChangingConfigurations();
    }

    public boolean getPadding(Rect padding) {
        return this.state.drawable.getPadding(padding);
    }

    public boolean setVisible(boolean visible, boolean restart) {
        // The container's visibility is updated first and its change flag is returned; the child's
        // result is ignored.
        boolean changed = super.setVisible(visible, restart);
        this.state.drawable.setVisible(visible, restart);
        return changed;
    }

    public void setAlpha(int alpha) {
        this.state.drawable.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.state.drawable.setColorFilter(colorFilter);
    }

    public void setDither(boolean dither) {
        this.state.drawable.setDither(dither);
    }

    public int getOpacity() {
        return this.state.drawable.getOpacity();
    }

    public boolean isStateful() {
        return this.state.drawable.isStateful();
    }

    protected boolean onStateChange(int[] state) {
        boolean changed = this.state.drawable.setState(state);
        // Re-applies the current bounds after the child's state changes.
        onBoundsChange(getBounds());
        return changed;
    }

    protected boolean onLevelChange(int level) {
        this.state.drawable.setLevel(level);
        invalidateSelf();
        // Reports a change for every level, whatever the child does with it.
        return true;
    }

    protected void onBoundsChange(Rect bounds) {
        this.state.drawable.setBounds(bounds);
    }

    public int getIntrinsicWidth() {
        return this.state.drawable.getIntrinsicWidth();
    }

    public int getIntrinsicHeight() {
        return this.state.drawable.getIntrinsicHeight();
    }

    public int getMinimumWidth() {
        // 0 when the state holds no drawable.
        return this.state.drawable != null ? this.state.drawable.getMinimumWidth() : 0;
    }

    public int getMinimumHeight() {
        return this.state.drawable != null ? this.state.drawable.getMinimumHeight() : 0;
    }

    public Drawable.ConstantState getConstantState() {
        if (this.state.hasConstantState()) {
            // Saves the combined flags into the state before returning it as the ConstantState.
            this.state.changingConfigurations = getChangingConfigurations();
            return this.state;
        }
        return null;
    }

    public Drawable mutate() {
        // The child is mutated only the first time, and only when super.mutate returns this
        // container.
        if (!this.mutated && super.mutate() == this) {
            this.state.drawable.mutate();
            mutated = true;
        }
        return this;
    }

    public Drawable getCurrentDrawable() {
        return this.state.drawable;
    }

    protected void setState(DrawableContainerState state) {
        this.state = state;
    }

    /**
     * Narrows setState to ContainerState subclasses.
     */
    protected void setContainerState(ContainerState state) {
        setState(state);
    }

    /**
     * The shared state of a container drawable: the wrapped drawable, reporting to its container.
     * Subclasses add what their container needs to copy.
     */
    public abstract static class ContainerState extends DrawableContainerState {
        protected ContainerState(Drawable drawable, DrawableContainer owner) {
            super(drawable, owner);
        }

        /**
         * Builds a state for owner from orig and the given Resources.
         */
        protected ContainerState(ContainerState orig, DrawableContainer owner, android.content.res.Resources res) {
            super(orig, owner, res);
        }
    }
}
