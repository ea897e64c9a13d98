// Stand-in for the host messenger app's skin engine: a bitmap drawable the skin engine can swap.
package com.tencent.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class SkinnableBitmapDrawable extends BitmapDrawable {
    public SkinnableBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
