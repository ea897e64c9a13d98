package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.view.View;

/**
 * The cover of a full-width feed video: the picture fills the whole view (the video view sizes it
 * to the video's shape), with the play, loading and error states of the base cover on top.
 */
public class AutoVideoCoverFull extends BaseVideoCover {

    public AutoVideoCoverFull(Context context, BaseVideo video) {
        super(context, video);
    }

    /** Takes the size the video view gives, instead of the picture's own size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(this.coverWidth, widthMeasureSpec);
        int height = View.getDefaultSize(this.coverHeight, heightMeasureSpec);
        this.viewWidth = width;
        this.viewHeight = height;
        setMeasuredDimension(width, height);
    }

    /**
     * Measures the cover again after the view changed shape (full screen on or off): the picture
     * size is recomputed for the new width and the view is laid out and drawn anew.
     */
    public void refreshLayout() {
        if (this.picDrawable != null && this.picDrawable.getIntrinsicWidth() > 0 && this.picDrawable.getIntrinsicHeight() > 0) {
            measureCover(this.picDrawable.getIntrinsicWidth(), this.picDrawable.getIntrinsicHeight());
        }
        requestLayout();
        invalidate();
    }
}
