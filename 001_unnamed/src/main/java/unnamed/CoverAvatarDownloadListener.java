/*
 * Receives file download callbacks for the avatar animation. Start, cancel and failure are only
 * logged, and progress is ignored. On success the downloaded AnimationDrawable is stored on the
 * widget, set up and started, and then a redraw is requested.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.syteria.component.cache.file.FileLoader;
import com.syteria.cover.ui.CoverAvatarWidget;
import com.syteria.util.QZLog;

public class CoverAvatarDownloadListener implements FileLoader.FileLoadListener {
	final CoverAvatarWidget widget;

	public CoverAvatarDownloadListener(CoverAvatarWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onStart(String url) {
		QZLog.debug("CoverAvatarWidget", "onDownloadStart");
	}

	@Override
	public void onProgress(String url, float percent, long speed) {
	}

	@Override
	public void onSuccess(AnimationDrawable resultDrawable, String url, String savePath) {
		QZLog.debug("CoverAvatarWidget", "onDownloadSucceed");
		// The animation is stored first, so setupAnimationDrawable and startAnimation can read it.
		CoverAvatarWidget.setAnimationDrawable(widget, resultDrawable);
		CoverAvatarWidget.setupAnimationDrawable(widget);
		widget.startAnimation();
		// postInvalidate, not invalidate, so the redraw request also works when this callback runs
		// off the UI thread.
		widget.postInvalidate();
	}

	public void onDownloadCanceled(String url) {
		QZLog.debug("CoverAvatarWidget", "onDownloadCanceled");
	}

	@Override
	public void onFailed(String url) {
		QZLog.debug("CoverAvatarWidget", "onDownloadFailed");
	}
}
