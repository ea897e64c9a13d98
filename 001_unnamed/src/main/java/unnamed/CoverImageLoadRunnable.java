/*
 * Starts loading a cover image by URL and hands the result to the header view. The loader gets
 * fresh options with a picture-viewer processor, plus a CoverImageLoadListener2 for later
 * delivery.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.view.PictureViewerImageProcessor;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class CoverImageLoadRunnable
  implements Runnable
{
  final QZoneAlbumHeaderView headerView;
  final String imageUrl;

  public CoverImageLoadRunnable(QZoneAlbumHeaderView headerView, String imageUrl)
  {
    this.headerView = headerView;
    this.imageUrl = imageUrl;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void run()
  {
    ImageLoader.Options localOptions = ImageLoader.Options.obtain();
    localOptions.processor = new PictureViewerImageProcessor();
    Drawable localDrawable = ImageLoader.getInstance().loadImage(this.imageUrl, new CoverImageLoadListener2(this), localOptions);
    // The value loadImage returns right away is dispatched as is, null included; the listener
    // dispatches again when a load completes, so the header can receive a dispatch from both
    // paths.
    QZoneAlbumHeaderView.dispatchCoverDrawable(this.headerView, localDrawable);
  }
}
