/*
 * Completes photo loads that the image loader delivers later. The URL is looked up in the view's
 * pending-load map, and the state's listener, if still referenced, receives the drawable. The
 * entry is then removed, and while photo loading is active a shared counter is incremented; when
 * it reaches the view's maximum photo count, onAllPhotosLoaded runs. An empty URL is ignored, and
 * cancel, progress and failure do nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syteria.cover.ui.CoverBaseView;
import com.syteria.util.QZLog;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.ImageLoadListener;

public class CoverPhotoImageListener implements ImageLoadListener {
	final CoverBaseView view;

	private CoverPhotoImageListener(CoverBaseView view) {
		this.view = view;
	}

	/**
	 * The CoverSwitchTask argument is not stored; it only selects this public constructor.
	 */
	public CoverPhotoImageListener(CoverBaseView view, CoverSwitchTask switchTask) {
		this(view);
	}

	@Override
	public void onImageCanceled(String url, ImageLoader.Options options) {
	}

	@Override
	public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		QZLog.debug("CoverBaseView", "onImageLoaded, url:" + url + ", thread:" + Thread.currentThread().getName());
		CoverBaseView.LoadPhotoState state = (CoverBaseView.LoadPhotoState) CoverBaseView.getPendingLoads(view).get(url);
		// A URL with no pending state is just removed and does not count toward the total.
		if (state == null) {
			CoverBaseView.getPendingLoads(view).remove(url);
		} else {
			CoverBaseView.PhotoLoadedListener listener = (CoverBaseView.PhotoLoadedListener) state.listener.get();
			if (listener != null) {
				listener.onPhotoLoaded(state, drawable);
			}
			CoverBaseView.getPendingLoads(view).remove(url);
			if (CoverBaseView.isPhotoLoadingActive(view)) {
				int loadedCount = CoverBaseView.getLoadCounter(view).incrementAndGet();
				// Equality, not >=, means the callback fires once: with a maximum of 4, only the
				// fourth counted load triggers it, and later loads pass 4 without triggering it.
				if (loadedCount == CoverBaseView.getMaxPhotos(view)) {
					view.onAllPhotosLoaded();
				}
			}
		}
	}

	@Override
	public void onImageProgress(String url, float progress, ImageLoader.Options options) {
	}

	@Override
	public void onImageFailed(String url, ImageLoader.Options options) {
	}
}
