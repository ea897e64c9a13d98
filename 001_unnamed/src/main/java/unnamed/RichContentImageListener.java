package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.view.ViewGroup;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.adapter.FeedDetailRichContentAdapter;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.AsyncImageable.AsyncImageListener;
import com.tencent.util.Pair;

import mqq.app.MobileQQ;

/**
 * Resizes rich content images to their real aspect ratio once loading finishes; cancel, progress
 * and failure need no action.
 */
public class RichContentImageListener implements AsyncImageable.AsyncImageListener {
    final FeedDetailRichContentAdapter adapter;
    /** The size the adapter laid the picture out at (width, height), or null when unknown. */
    private Pair imageSize;

    /** Set by the adapter with the size it used for the picture's layout params. */
    public static void setImageSize(RichContentImageListener listener, Pair size) {
        listener.imageSize = size;
    }

    @Override
    public void onLoadCancelled(AsyncImageable asyncImageable) {
    }

    public RichContentImageListener(FeedDetailRichContentAdapter feedDetailRichContentAdapter) {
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
                resizeToImage(feedImageView, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
    }

    /**
     * Keeps the laid-out width (the adapter's size, else the view's current width) and sets the
     * height from the decoded picture's aspect ratio: a 1000x500 picture laid out 600 wide
     * becomes 600x300. Unknown sizes leave the layout as it is.
     */
    private void resizeToImage(FeedImageView feedImageView, int intrinsicWidth, int intrinsicHeight) {
        ViewGroup.LayoutParams params = feedImageView.getLayoutParams();
        if (params == null || intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            return;
        }
        int width = params.width;
        if (this.imageSize != null && this.imageSize.first instanceof Integer && ((Integer) this.imageSize.first).intValue() > 0) {
            width = ((Integer) this.imageSize.first).intValue();
        }
        if (width <= 0) {
            width = feedImageView.getWidth();
        }
        if (width <= 0) {
            return;
        }
        params.width = width;
        params.height = (int) ((long) width * intrinsicHeight / intrinsicWidth);
        feedImageView.setLayoutParams(params);
    }
}
