/*
 * Builds a looping frame animation from a decoded GifImage, one frame per non-null image frame
 * with its delay, and reports the image's byte count as its size.
 */
package com.tencent.component.media.image.drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.image.GifImage;
import com.tencent.component.media.image.image.GifImage.Frame;

import java.util.List;

import mqq.app.MobileQQ;

public class GifImageDrawable extends GifDrawable {
    private final GifImage image;

    public GifImageDrawable(GifImage image) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.image = image;
        // Runs after GifDrawable's constructor; a null or empty frame list adds nothing, leaving
        // the intrinsic size at -1.
        setup();
    }

    private void setup() {
        List<GifImage.Frame> frames = this.image.getFrames();
        if (frames == null || frames.size() <= 0) {
            return;
        }
        for (GifImage.Frame f : frames) {
            if (f != null) {
                addBitmapFrame(f.bitmap, f.delay);
            }
        }
    }

    public int getImageSize() {
        return (this.image != null) ? this.image.getByteCount() : 0;
    }
}
