/*
 * Image-load callback for the operation ads banner, the static-image counterpart of
 * OperationAdsGifDownloadListener. When the image loads, it takes the drawable from the
 * AsyncImageView and sizes the ad view to screen width. It then makes the view visible with that
 * drawable, attaches the listener that jumps to the ad target and shows the banner. The start,
 * progress and failure callbacks are empty.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.component.banner.OperationAdsBanner;
import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;

import mqq.app.MobileQQ;

public class OperationAdsImageListener implements AsyncImageable.AsyncImageListener {
    final OperationAdsBanner banner;

    public OperationAdsImageListener(OperationAdsBanner banner) {
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onImageStarted(AsyncImageable view) {

    }

    @Override
    public void onImageProgress(AsyncImageable view, float ratio) {

    }

    @Override
    public void onImageLoaded(AsyncImageable view) {
        if (OperationAdsBanner.accessBannerStruct(banner) == null || !banner.isBannerShown()) {
            return;
        }
        // The cast requires that this listener is only registered on an AsyncImageView; any other
        // AsyncImageable throws ClassCastException here.
        Drawable drawable = ((AsyncImageView) view).getDrawable();
        if (drawable != null) {
            int sreenW = BaseConfig.getScreenWidth();
            int imageW = drawable.getIntrinsicWidth();
            int imageH = drawable.getIntrinsicHeight();
            int height;
            height = 0;
            if (imageW != 0) {
                // This follows the same aspect-ratio rule as the GIF path. A 720-wide screen and a
                // 360x120 image give 120*720/360 = 240. A zero width leaves the layout unchanged.
                height = (int) (((float) imageH) * sreenW / imageW);
                ViewGroup.LayoutParams params = OperationAdsBanner.accessGifImageView(banner).getLayoutParams();
                params.width = sreenW;
                params.height = height;
                OperationAdsBanner.accessGifImageView(banner).setLayoutParams(params);
                OperationAdsBanner.accessContainer(banner).setPadding(0, (int) (OperationAdsBanner.accessScale(banner) * 15), 0,
                        (int) (OperationAdsBanner.accessScale(banner) * 1));
                drawable.setBounds(0, 0, sreenW, height);
            }
            // Unlike the GIF path, here the view is made visible and the drawable is set on it
            // explicitly.
            OperationAdsBanner.accessGifImageView(banner).setVisibility(View.VISIBLE);
            OperationAdsBanner.accessGifImageView(banner).setImageDrawable(drawable);
            OperationAdsBanner.accessGifImageView(banner).setOnClickListener(new OperationAdsJumpClickListener(this));
            banner.show();
        }
    }

    @Override
    public void onImageFailed(AsyncImageable view) {

    }
}
