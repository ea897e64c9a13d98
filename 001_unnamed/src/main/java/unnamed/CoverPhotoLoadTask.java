package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.cover.ui.CoverBaseView;
import com.tencent.component.media.image.ImageLoader;

/**
 * Loads one cover photo off the main thread and counts it towards the total.
 */
public class CoverPhotoLoadTask implements Runnable {
	final CoverBaseView view;
	final CoverBaseView.LoadPhotoState loadState;

	public CoverPhotoLoadTask(CoverBaseView view, CoverBaseView.LoadPhotoState loadState) {
		this.view = view;
		this.loadState = loadState;
	}

	public void run() {
		ImageLoader.Options options = ImageLoader.Options.obtain();
		options.postToMain = false;
		// stored before loading so the image listener can finish it if the photo arrives early
		CoverBaseView.getPendingLoads(view).putIfAbsent(loadState.url, loadState);
		Drawable drawable = ImageLoader.getInstance().loadImage(loadState.url, CoverBaseView.getImageLoadListener(view), options);
		if (drawable != null) {
			CoverBaseView.getPendingLoads(view).remove(loadState.url, loadState);
			// If the listener reference is cleared, notification is skipped but the photo still
			// counts.
			CoverBaseView.PhotoLoadedListener listener = (CoverBaseView.PhotoLoadedListener) loadState.listener.get();
			if (listener != null) {
				listener.onPhotoLoaded(loadState, drawable);
			}
			if (CoverBaseView.isPhotoLoadingActive(view)) {
				// Counted only while loading is active. onAllPhotosLoaded fires when the count
				// exactly equals the total.
				int loadedCount = CoverBaseView.getLoadCounter(view).incrementAndGet();
				if (loadedCount == CoverBaseView.getMaxPhotos(view)) {
					view.onAllPhotosLoaded();
				}
			}
		} else {
			// not loaded yet; the image listener finishes it when the photo arrives
		}
	}
}
