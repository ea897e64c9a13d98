package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.common.galleryactivity.UrlGalleryAdapter;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawableDownListener;

/**
 * Download of one gallery page's picture: its progress (the drawable reports it in hundredths of
 * a percent) and its end are passed to the adapter for that page; a downloaded picture also gets
 * its view's tags (animation, rotation).
 */
public class ProgressListener implements URLDrawableDownListener {
    final UrlGalleryAdapter adapter;
    final int position;
    final ViewGroup parent;

    public ProgressListener(UrlGalleryAdapter adapter, int position, ViewGroup parent) {
        this.adapter = adapter;
        this.position = position;
        this.parent = parent;
    }

    @Override
    public void onLoadProgressed(View view, URLDrawable drawable, int progress) {
        adapter.setProgress(position, progress / 100);
    }

    @Override
    public void onLoadSuccessed(View view, URLDrawable drawable) {
        adapter.setDone(position, true);
        if (view != null && drawable != null) {
            adapter.applyTags(view, drawable);
        }
    }

    @Override
    public void onLoadFailed(View view, URLDrawable drawable, Throwable cause) {
        adapter.setDone(position, false);
    }

    @Override
    public void onLoadCanceled(View view, URLDrawable drawable) {
        adapter.setDone(position, false);
    }
}
