/*
 * Image load listener for the avatar picture: a non-null loaded drawable replaces the widget's
 * avatar drawable, and a redraw is requested either way; cancel, progress and failure are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.cover.ui.CoverAvatarWidget;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.ImageLoadListener;

public class CoverAvatarImageListener implements ImageLoadListener {
	final CoverAvatarWidget widget;

	public CoverAvatarImageListener(CoverAvatarWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
		// A null drawable keeps the previous avatar instead of clearing it.
		if (drawable != null) {
			CoverAvatarWidget.setAvatarDrawable(widget, drawable);
		}
		widget.postInvalidate();
	}

	@Override
	public void onImageCanceled(String url, ImageLoader.Options options) {
	}

	@Override
	public void onImageProgress(String url, float progress, ImageLoader.Options options) {
	}

	@Override
	public void onImageFailed(String url, ImageLoader.Options options) {
	}
}
