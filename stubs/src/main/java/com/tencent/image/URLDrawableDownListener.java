// Stand-in for the host messenger app's image library: hears a URLImageView's picture loading.
package com.tencent.image;

import android.view.View;

public interface URLDrawableDownListener {
    void onLoadProgressed(View view, URLDrawable drawable, int progress);

    void onLoadSuccessed(View view, URLDrawable drawable);

    void onLoadFailed(View view, URLDrawable drawable, Throwable cause);

    void onLoadCanceled(View view, URLDrawable drawable);
}
