package com.tencent.component.media.image.image;

import android.graphics.Bitmap;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.utils.AssertUtils;

import mqq.app.MobileQQ;

/**
 * One decoded frame; the bitmap is required non-null.
 */
public class GifImage$Frame {

    /**
     * 图像数据
     */
    public final Bitmap bitmap;

    /**
     * 前一帧和当前帧之间的间隔(毫秒)
     */
    public final int delay;

    /**
     * @param bitmap 图像
     * @param delay 前一帧和当前帧之间的间隔(毫秒)
     */
    public GifImage$Frame(Bitmap bitmap, int delay) {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
        AssertUtils.assertTrue(bitmap != null);
        this.bitmap = bitmap;
        this.delay = delay;
    }
}
