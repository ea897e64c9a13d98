/*
 * Handles delivery of the static avatar frame. A delivery of the drawable already held is ignored.
 * Otherwise the code logs, calls FileLoader.createStaticFile for the URL inside the debug string,
 * stores the new drawable and requests a redraw. The createStaticFile call runs on every new
 * delivery, because Java evaluates the log argument before the call. Cancel and progress are
 * ignored, and failure is only logged.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.component.cache.file.FileLoader;
import com.syteria.cover.ui.CoverAvatarWidget;
import com.syteria.util.QZLog;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.ImageLoadListener;

/**
 * Stores the loaded static avatar frame and sizes it to the widget's frame width and height.
 */
public class CoverAvatarStaticImageListener implements ImageLoadListener {
	final CoverAvatarWidget widget;

	public CoverAvatarStaticImageListener(CoverAvatarWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
		// This is a reference comparison: the same drawable object delivered twice is skipped, but
		// a new instance of an equal image is processed again.
		if (CoverAvatarWidget.getFrameDrawable(widget) != drawable) {
			QZLog.debug("CoverAvatarWidget", "avatar onImageLoaded");
			QZLog.debug("CoverAvatarWidget", "processStaticAvatar|onImageLoaded|createStaticFile is " + FileLoader.createStaticFile(url));
			CoverAvatarWidget.setFrameDrawable(widget, drawable);
			// A null drawable is still stored, which clears the frame, but it gets no bounds.
			if (CoverAvatarWidget.getFrameDrawable(widget) != null) {
				// Example: a frame width and height of 120 give bounds (0, 0, 120, 120), anchored
				// at the drawable's own origin.
				CoverAvatarWidget.getFrameDrawable(widget).setBounds(0, 0, CoverAvatarWidget.getFrameWidth(widget), CoverAvatarWidget.getFrameHeight(widget));
			}
			widget.postInvalidate();
		}
	}

	@Override
	public void onImageCanceled(String url, ImageLoader.Options options) {
	}

	@Override
	public void onImageProgress(String url, float progress, ImageLoader.Options options) {
	}

	@Override
	public void onImageFailed(String url, ImageLoader.Options options) {
		QZLog.debug("CoverAvatarWidget", "avatar onImageFailed");
	}
}
