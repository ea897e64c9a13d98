package com.syteria.cover.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * One layer of the decorations drawn around a user's avatar on the cover (the avatar itself, the
 * facade frame, the VIP banner): a square view that draws its own drawables and then the layer
 * chained after it (setComponentView), so later layers cover earlier ones. The sizes are worked
 * out from the view's size when it is laid out.
 */
public class QzoneComponentDecorator extends View {
    /** Side of the square the decorations are drawn in. */
    protected int frameSize;
    /** Side of the avatar ring, inside the frame. */
    protected int ringSize;
    /** The badge region under the avatar. */
    protected int regionWidth;
    protected int regionHeight;
    protected int regionTop;
    /** The layer's background; null when the layer draws nothing of its own. */
    protected volatile Drawable backgroundDrawable;
    /** The user whose avatar is decorated, and whether it is the logged-in user. */
    public String ownerUin;
    public boolean isOwner;

    private QzoneComponentDecorator component;

    public QzoneComponentDecorator(Context context) {
        super(context);
        init();
    }

    public QzoneComponentDecorator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QzoneComponentDecorator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        computeSizes((int) (100 * getResources().getDisplayMetrics().density));
    }

    private void computeSizes(int size) {
        this.frameSize = size;
        this.ringSize = size * 4 / 5;
        this.regionWidth = size * 3 / 5;
        this.regionHeight = size / 5;
        this.regionTop = this.ringSize - this.regionHeight / 2;
    }

    /** Chains the layer drawn after (over) this one; null for none. */
    public void setComponentView(QzoneComponentDecorator component) {
        this.component = component;
        if (component != null) {
            component.computeSizes(this.frameSize);
            component.ownerUin = this.ownerUin;
            component.isOwner = this.isOwner;
        }
        invalidate();
    }

    public QzoneComponentDecorator getComponentView() {
        return this.component;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = Math.min(w, h);
        if (size > 0) {
            computeSizes(size);
            for (QzoneComponentDecorator next = this.component; next != null; next = next.component) {
                next.computeSizes(size);
            }
            updateAllResources();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    /** Draws the layer's background, then the chained layer over it. */
    protected void drawContent(Canvas canvas) {
        Drawable background = this.backgroundDrawable;
        if (background != null) {
            canvas.translate((this.frameSize - this.ringSize) / 2, 0);
            background.draw(canvas);
            canvas.translate(-(this.frameSize - this.ringSize) / 2, 0);
        }
        QzoneComponentDecorator next = this.component;
        if (next != null && next.getVisibility() == VISIBLE) {
            next.drawContent(canvas);
        }
    }

    /** Takes the layer's data anew (the layers override it with their own); redraws. */
    protected void updateData() {
        postInvalidate();
    }

    /** Sizes the layer's drawables to the frame. */
    protected void prepareBounds() {
        if (this.backgroundDrawable != null) {
            this.backgroundDrawable.setBounds(0, 0, this.ringSize, this.ringSize);
        }
    }

    /** Sizes everything anew and redraws, this layer and the chained ones. */
    protected void updateAllResources() {
        prepareBounds();
        if (this.component != null) {
            // the chained layers show the same owner, which may have changed since they were chained
            this.component.ownerUin = this.ownerUin;
            this.component.isOwner = this.isOwner;
            this.component.updateAllResources();
        }
        postInvalidate();
    }

    /** Lets go of the layer's drawables (and the chained layers'). */
    protected void releaseResources() {
        this.backgroundDrawable = null;
        if (this.component != null) {
            this.component.releaseResources();
        }
        postInvalidate();
    }

    public void notifyUpdateAllResource() {
        updateData();
        updateAllResources();
    }

    public void show() {
        setVisibility(VISIBLE);
        postInvalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Forgets whose decoration is shown. */
    public void reset() {
        this.ownerUin = null;
        this.isOwner = false;
        postInvalidate();
    }

    public void release() {
        releaseResources();
    }
}
