/*
 * Base for decoded images: each subclass reports its memory in bytes, releases it and tells
 * whether it has been released. MetaInfo holds a width and height and can be constructed only
 * inside this package.
 */
package com.tencent.component.media.image.image;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public abstract class Image {

    public abstract int getByteCount();

    public abstract void recycle();

    public abstract boolean isRecycled();

    public Image() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static class MetaInfo {

        MetaInfo() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        public int width;
        public int height;
    }

}
