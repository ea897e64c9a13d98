/*
 * Attaches a loaded image to the title's name view as a side drawable, then relayouts and redraws
 * that view; the cancel, failure and progress callbacks do nothing, so a failed load leaves the
 * name view unchanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedTitleContainer;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class TitleImageLoadListener implements ImageLoader.ImageLoadListener {

    final FeedTitleContainer container;

    public TitleImageLoadListener(FeedTitleContainer container) {
        this.container = container;
        // 引用其他dex中的类，避免类被预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onImageCanceled(String url, ImageLoader.Options options) {
    }

    @Override
    public void onImageFailed(String url, ImageLoader.Options options) {
    }

    @Override
    public void onImageLoaded(String url, Drawable d, ImageLoader.Options options) {
        if (d != null) {
            // Bounds are set to the intrinsic size first, since a drawable whose bounds were never
            // set has empty bounds and draws nothing.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // Tag 101 is the one TitleSideDrawableClickListener maps to the medal jump URL, so
            // clicks on this image open that URL.
            FeedTitleContainer.getNameView(container).addSideDrawable(d,
                    101);
            // requestLayout lets the view remeasure for the added drawable, and invalidate redraws
            // it.
            FeedTitleContainer.getNameView(container).requestLayout();
            FeedTitleContainer.getNameView(container).invalidate();
        }

    }

    @Override
    public void onImageProgress(String url, float progress, ImageLoader.Options options) {

    }


}
