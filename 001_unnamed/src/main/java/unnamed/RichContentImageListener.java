package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailRichContentAdapter;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.AsyncImageable.AsyncImageListener;

import mqq.app.MobileQQ;

/**
 * Resizes rich content images to their real aspect ratio once loading finishes; cancel, progress
 * and failure need no action.
 */
public class RichContentImageListener implements AsyncImageable.AsyncImageListener {
    final FeedDetailRichContentAdapter adapter;

    @Override
    public void onLoadCancelled(AsyncImageable asyncImageable) {
    }

    private RichContentImageListener(FeedDetailRichContentAdapter feedDetailRichContentAdapter) {
        this.adapter=feedDetailRichContentAdapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public RichContentImageListener(FeedDetailRichContentAdapter feedDetailRichContentAdapter, RichContentCellListener access) {
        this(feedDetailRichContentAdapter);
    }

    @Override
    public void onLoadProgress(AsyncImageable asyncImageable, float f) {
    }

    @Override
    public void onLoadFailed(AsyncImageable asyncImageable) {
    }

    @Override
    public void onLoadSucceeded(AsyncImageable asyncImageable) {
        // Only FeedImageView targets are resized; other image holders keep their layout.
        if (asyncImageable != null && (asyncImageable instanceof FeedImageView)) {
            FeedImageView feedImageView = (FeedImageView) asyncImageable;
            // FIT_XY is used because the new layout params are derived from the drawable's own
            // size, so stretching does not distort the image.
            feedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Drawable drawable = feedImageView.getDrawable();
            // A load can succeed with no drawable set; the layout is then left unchanged.
            if (drawable != null) {
                feedImageView.setLayoutParams(this.adapter.resizeImageLayoutParams(feedImageView, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            }
        }
    }
}
