/*
 * Wraps a BitmapImage as an ImageDrawable over the image's reference and reports the image's byte
 * count as its size.
 */
package com.tencent.component.media.image.drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.image.BitmapImage;

import mqq.app.MobileQQ;

public class BitmapImageDrawable extends ImageDrawable {
    private final BitmapImage image;

    public BitmapImageDrawable(BitmapImage image) {
        this(image, -1, -1);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public BitmapImageDrawable(BitmapImage image, int width, int height) {
        super(image.getReference(), width, height);
        this.image = image;
        // Runs after super has taken width and height, so setTargetSize is last called with the
        // image's meta-info dimensions.
        recomputeSize();
    }

    private void recomputeSize() {
        setTargetSize(this.image.getMetaInfo().width, this.image.getMetaInfo().height);
    }

    public int getImageSize() {
        return (this.image != null) ? this.image.getByteCount() : 0;
    }
}
