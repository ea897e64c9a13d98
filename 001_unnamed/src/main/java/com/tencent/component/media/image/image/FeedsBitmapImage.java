/*
 * Adds no behavior to BitmapImage; the reference is passed up, where it is asserted non-null and
 * its size is recorded.
 */
package com.tencent.component.media.image.image;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.BitmapReference;

import mqq.app.MobileQQ;

public class FeedsBitmapImage extends BitmapImage {

    public FeedsBitmapImage(BitmapReference reference) {
        super(reference);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

}
