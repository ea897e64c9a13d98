/*
 * BitmapDrawable that keeps the BitmapReference its bitmap came from, so callers can check whether
 * that bitmap is still valid.
 */
package com.tencent.component.media.image.drawable;

import android.graphics.drawable.BitmapDrawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.BitmapReference;

import mqq.app.MobileQQ;

public class BitmapRefDrawable extends BitmapDrawable {
    private BitmapReference reference;

    public BitmapRefDrawable() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public BitmapRefDrawable(BitmapReference reference) {
        // A null reference gives super a null bitmap.
        super((reference == null) ? null : reference.getBitmap());
        this.reference = reference;
    }

    public BitmapReference getReference() {
        return this.reference;
    }

    public boolean isBitmapValid() {
        // False for a null reference as well as for an invalid one.
        return (this.reference != null) && (this.reference.isValid());
    }
}
