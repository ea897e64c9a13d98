/*
 * Base for bitmap processors. Subclasses supply transform and getName, and the final process
 * method wraps transform with null handling and optional release of the source.
 */
package com.tencent.component.media.image;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.annotation.Public;

import mqq.app.MobileQQ;

/**
 * Base class for processors that turn one bitmap reference into another.
 */
public abstract class SecondImageProcessor {

    public SecondImageProcessor() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Public
    public abstract BitmapReference transform(BitmapReference src);

    @Public
    public abstract String getName();

    /**
     * Returns src when transform yields null or src itself. Otherwise src is recycled only if
     * recycleSrc is set and it is not cached, so a cached bitmap stays usable.
     */
    public final BitmapReference process(BitmapReference src, boolean recycleSrc) {
        if (src == null) {
            return null;
        }
        BitmapReference result = transform(src);
        if (result != null && result != src) {
            if (recycleSrc && !src.isCached()) {
                src.recycle();
            }
            return result;
        }
        return src;
    }
}
