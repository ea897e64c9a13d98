package unnamed;

import android.content.res.Resources;

import com.syteria.util.image.ImageUtil;
import com.syteria.widget.FeedImageView;

/**
 * Runs on the background thread when a FeedImageView is set up. It decodes the shared
 * placeholder and type-icon bitmaps that are still missing, so drawing does not have to decode
 * them. The checked placeholder is decoded together with the default one.
 */
public class FeedImageDefaultLoader implements Runnable {
    final FeedImageView view;

    public FeedImageDefaultLoader(FeedImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Resources res = view.getResources();
        if (FeedImageView.getDefaultBitmap() == null) {
            FeedImageView.setDefaultBitmap(ImageUtil.decodeResource(res, 2130842212));
            FeedImageView.setCheckedBitmap(ImageUtil.decodeResource(res, 2130842214));
        }
        // These ids are the ones the view decodes itself when it draws a type icon.
        if (FeedImageView.getTypeOneBitmap() == null) {
            FeedImageView.setTypeOneBitmap(ImageUtil.decodeResource(res, 2130841616));
        }
        if (FeedImageView.getTypeTwoBitmap() == null) {
            FeedImageView.setTypeTwoBitmap(ImageUtil.decodeResource(res, 2130841617));
        }
        if (FeedImageView.getTypeSixBitmap() == null) {
            FeedImageView.setTypeSixBitmap(ImageUtil.decodeResource(res, 2130841912));
        }
        if (FeedImageView.getTypeSevenBitmap() == null) {
            FeedImageView.setTypeSevenBitmap(ImageUtil.decodeResource(res, 2130841911));
        }
        if (FeedImageView.getTypeEightBitmap() == null) {
            FeedImageView.setTypeEightBitmap(ImageUtil.decodeResource(res, 2130841909));
        }
        if (FeedImageView.getTypeNineBitmap() == null) {
            FeedImageView.setTypeNineBitmap(ImageUtil.decodeResource(res, 2130841910));
        }
    }
}
