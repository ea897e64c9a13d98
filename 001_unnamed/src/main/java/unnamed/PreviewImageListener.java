package unnamed;

import android.view.View;

import com.syteria.cover.ui.QZoneCoverPreviewItemView;
import com.syteria.widget.AsyncImageable;

/**
 * Load of a cover preview page's picture: the spinner shows while it loads and goes away when it
 * ends; a finished load is also told to the page's load callback.
 */
public class PreviewImageListener implements AsyncImageable.AsyncImageListener {
    final QZoneCoverPreviewItemView itemView;

    public PreviewImageListener(QZoneCoverPreviewItemView itemView) {
        this.itemView = itemView;
    }

    private void setProgressVisible(final boolean visible) {
        itemView.post(new Runnable() {
            @Override
            public void run() {
                if (itemView.progressBar != null) {
                    itemView.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onImageStarted(AsyncImageable imageable) {
        setProgressVisible(true);
    }

    @Override
    public void onImageLoaded(AsyncImageable imageable) {
        setProgressVisible(false);
        itemView.post(new Runnable() {
            @Override
            public void run() {
                if (itemView.imageLoadListener != null) {
                    itemView.imageLoadListener.onLoadComplete();
                }
            }
        });
    }

    @Override
    public void onImageFailed(AsyncImageable imageable) {
        setProgressVisible(false);
    }

    @Override
    public void onImageCanceled(AsyncImageable imageable) {
        setProgressVisible(false);
    }
}
