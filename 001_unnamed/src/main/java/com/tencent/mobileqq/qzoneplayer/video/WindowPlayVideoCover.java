package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The cover of the window player. While the window opens or closes (coverVisible) the picture is
 * drawn over the video whatever the play state, so the moving window does not show a stale frame.
 */
public class WindowPlayVideoCover extends BaseVideoCover {
    public boolean coverVisible;

    public WindowPlayVideoCover(Context context, BaseVideo video) {
        super(context, video);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.coverVisible && this.picDrawable != null) {
            drawPicture(canvas);
            return;
        }
        super.onDraw(canvas);
    }
}
