/*
 * Lets a subclass supply a Drawable transformation, which callers apply through process. Process
 * turns null input into null and keeps the original when transform returns null, so a transform
 * can decline to change an image. Subclasses can override getPriority, which returns MODE_1 unless
 * overridden.
 */
package com.syteria.component.cache.image;

import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public abstract class ImageProcessor {
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;

    public abstract Drawable transform(Drawable paramDrawable);

    /**
     * Package-private and final, so callers in this package get the null handling here whatever
     * transform does.
     */
    final Drawable process(Drawable original) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHIZTZFyJjLOXJltDrrXXNkWsn9GmDIXTLZzNLHRSdJ+hLsIarWCOlUc=", 0);
        if (original == null) {
            return null;
        }
        Drawable transformed = transform(original);
        if (transformed != null) {
            original = transformed;
        }
        return original;
    }

    public int getPriority() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHIZTZFyJjLOXFWjUfGE2eO4Hpmou60vfsw==", 0);
        return MODE_1;
    }
}
