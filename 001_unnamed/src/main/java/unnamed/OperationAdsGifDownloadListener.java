/*
 * Download callback for the operation ads GIF, in which only success does anything. On success it
 * sizes the GIF view to the screen width, pads the container, attaches the listener that opens the
 * ad and shows the banner. Start, failure and progress do nothing, so a failed download leaves the
 * banner as it was.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.syteria.component.banner.OperationAdsBanner;
import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.drawable.AutoGifDrawable;

import mqq.app.MobileQQ;

public class OperationAdsGifDownloadListener implements AutoGifDrawable.GifDownloadCallBackListener {
    final OperationAdsBanner banner;

    public OperationAdsGifDownloadListener(OperationAdsBanner banner) {
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onDownloadStart(String url, ImageLoader.Options options) {
        // do nothing
    }

    @Override
    public void onDownloadFailed(String url, ImageLoader.Options options) {
        // do nothing
    }

    @Override
    public void onDownloadSuccess(String url, Drawable drawable, ImageLoader.Options options) {
        // The result is dropped if the banner has lost its struct or isBannerShown is false.
        if (OperationAdsBanner.accessBannerStruct(banner) == null || !banner.isBannerShown()) {
            return;
        }
        if (drawable != null) {
            int sreenW = BaseConfig.getScreenWidth();
            int imageW = drawable.getIntrinsicWidth();
            int imageH = drawable.getIntrinsicHeight();
            int height;
            height = 0;
            if (imageW != 0) {
                // The height keeps the image's aspect ratio at screen width. For a 1080-wide
                // screen and a 540x200 image, 200*1080/540 gives 400. A zero intrinsic width skips
                // the resize, which avoids dividing by zero, yet the banner is still shown.
                height = (int) (((float) imageH) * sreenW / imageW);
                ViewGroup.LayoutParams params = OperationAdsBanner.accessGifImageView(banner).getLayoutParams();
                params.width = sreenW;
                params.height = height;
                OperationAdsBanner.accessGifImageView(banner).setLayoutParams(params);
                // The padding scales with accessScale: 15 units above and 1 below.
                OperationAdsBanner.accessContainer(banner).setPadding(0, (int) (OperationAdsBanner.accessScale(banner) * 15), 0,
                        (int) (OperationAdsBanner.accessScale(banner) * 1));
                drawable.setBounds(0, 0, sreenW, height);
            }
            OperationAdsBanner.accessGifImageView(banner).setOnClickListener(new OperationAdsCloseClickListener(this));
            banner.show();
        }
    }

    @Override
    public void onDownloadProgress(String url, float ratio, ImageLoader.Options options) {
        // do nothing
    }
}
