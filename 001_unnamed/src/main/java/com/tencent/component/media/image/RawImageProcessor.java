package com.tencent.component.media.image;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.annotation.Public;

import mqq.app.MobileQQ;

/**
 * Marker subtype that adds no behaviour to its parent.
 */
@Public
public abstract class RawImageProcessor extends SecondImageProcessor {

    public RawImageProcessor() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Works on the decoded bitmap before it is cached; returns the input when nothing changes.
     */
    public abstract android.graphics.Bitmap process(android.graphics.Bitmap src);

    /**
     * Tells apart the outputs of differently configured processors in the cache.
     */
    public abstract String getCacheKey();

    @Override
    public BitmapReference transform(BitmapReference src) {
        android.graphics.Bitmap bitmap = src == null ? null : src.getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            return src;
        }
        android.graphics.Bitmap result = process(bitmap);
        return result == null || result == bitmap ? src : BitmapReference.getBitmapReference(result);
    }

    @Override
    public String getName() {
        return getClass().getName() + "#" + getCacheKey();
    }
}
