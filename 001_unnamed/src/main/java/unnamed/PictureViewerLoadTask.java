/*
 * Decides whether the picture viewer should show its loading indicator for one photo and posts
 * that choice to the viewer's message handler. Photos of type 2 with an origin URL always hide it;
 * for any other photo the indicator depends on the URLs, the image cache and the photo's state.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;
import com.tencent.component.media.image.ImageLoader;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

public class PictureViewerLoadTask implements Runnable {
	final QzonePictureViewer viewer;
	final PhotoInfo info;

	public PictureViewerLoadTask(QzonePictureViewer viewer, PhotoInfo info){
		this.viewer = viewer;
		this.info = info;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run(){
		// Photos of type 2 with an origin URL never show progress; the hide is posted, not run
		// directly.
		if(info.type == 2
				&& !TextUtils.isEmpty(info.originUrl))
		{
			viewer.getMessageHandler().post(new PictureViewerHideProgressTask(this));
		} else {
			// Progress is shown only for a distinct original image that is not cached yet
			boolean showProgress = !TextUtils.isEmpty(info.originUrl)
					&& !info.originUrl.equals(info.url)
					&& ImageLoader.getInstance().getCachedDrawable(info.originUrl) == null
					&& info.state != 1;

			// For example, a different origin URL with no cached drawable and a state other than 1
			// gives true.
			viewer.getMessageHandler().post(new PictureViewerSetProgressTask(this, showProgress));
		}
	}
}
