/*
 * Image listener for the cover widget detail. When an image loads and both the root view and the
 * detail's handler exist, the drawable is handed to CoverWidgetDetailImageTask, which is posted on
 * that handler to apply it; otherwise the result is dropped. Progress, cancel and failure are
 * ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.cover.ui.QZoneCoverWidgetDetail;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.ImageLoadListener;

public class CoverWidgetDetailImageListener implements ImageLoadListener {
	final QZoneCoverWidgetDetail detail;

	public CoverWidgetDetailImageListener(QZoneCoverWidgetDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onImageProgress(String url, float progress, ImageLoader.Options options) {
	}

	@Override
	public void onImageLoaded(String url, Drawable resultDrawable, ImageLoader.Options options) {
		if ((detail.rootView != null) && (QZoneCoverWidgetDetail.getHandler(detail) != null)) {
			QZoneCoverWidgetDetail.getHandler(detail).post(new CoverWidgetDetailImageTask(this, resultDrawable));
		}
	}

	@Override
	public void onImageCanceled(String url, ImageLoader.Options options) {
	}

	@Override
	public void onImageFailed(String url, ImageLoader.Options options) {
	}
}
