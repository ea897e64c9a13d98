/*
 * Exposes a BitmapReference as an Image, reading the byte count and recycled state from the
 * reference each time they are asked for. The width and height in MetaInfo are copied once in the
 * constructor, so they stay available after the reference is released.
 */
package com.tencent.component.media.image.image;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.BitmapReference;
import com.tencent.component.media.utils.AssertUtils;

import mqq.app.MobileQQ;

public class BitmapImage extends Image {

    private final BitmapReference reference;
    private final MetaInfo meta = new MetaInfo();

    public BitmapImage(BitmapReference reference) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // A null reference fails the assertion before any field is read.
        AssertUtils.assertTrue(reference != null);
        this.reference = reference;
        initMetaInfo();
    }

    private void initMetaInfo() {
        meta.width = reference.getWidth();
        meta.height = reference.getHeight();
    }

    @Override
    public int getByteCount() {
        // Example: rowBytes 400 and height 50 give 20000 bytes; a recycled reference counts as 0.
        return reference.isRecycled() ? 0 : reference.getRowBytes() * reference.getHeight();
    }

    @Override
    public void recycle() {
        // The check means repeated calls release the reference at most once.
        if (!reference.isRecycled()) {
            reference.release();
        }
    }

    @Override
    public boolean isRecycled() {
        return reference.isRecycled();
    }

    public BitmapReference getReference() {
        return reference;
    }

    public MetaInfo getMetaInfo() {
        return meta;
    }

}
