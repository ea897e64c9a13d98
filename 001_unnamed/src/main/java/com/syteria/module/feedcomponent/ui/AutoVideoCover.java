package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoCover;

import mqq.app.MobileQQ;

public class AutoVideoCover extends BaseVideoCover {
    private boolean isForward;
    private boolean coverHidden = false;

    public AutoVideoCover(Context context, BaseVideo video) {
        super(context, video);
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
    }

    public void setIsForward(boolean isForward) {
        this.isForward = isForward;
    }

    @Override
    protected int getLayoutWidth() {
        if (isForward) {
            // Forwarded width is the screen width minus both icon spacings, but a nonzero maxWidth
            // takes precedence over it.
            int width = AreaManager.sScreenWidth - AreaManager.sIconSpacing - AreaManager.sIconSpacingAlt;
            if (maxWidth != 0) {
                return maxWidth;
            }

            return width;
        } else {
            return super.getLayoutWidth();
        }
    }

    @Override
    protected void drawPlayIcon(Canvas canvas) {
        // Only the play icon is hidden; the rest of the cover still draws.
        if (!coverHidden) {
            super.drawPlayIcon(canvas);
        }
    }

    public void setCoverHide(boolean cover) {
        coverHidden = cover;
    }
}
