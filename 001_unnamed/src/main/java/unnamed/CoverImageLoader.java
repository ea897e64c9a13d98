/*
 * Starts loading the header's cover image from a url when run and reports the result to the
 * header's cover dispatch. That dispatch can be reached twice: once right away with whatever
 * loadImage returns, and again when CoverImageLoadListener receives the loaded image.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.view.PictureViewerImageProcessor;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class CoverImageLoader
  implements Runnable
{
  final QZoneAlbumHeaderView headerView;
  final String url;

  public CoverImageLoader(QZoneAlbumHeaderView headerView, String url)
  {
    this.headerView = headerView;
    this.url = url;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    ImageLoader.Options options = ImageLoader.Options.obtain();
    // Each run obtains its own options and attaches a fresh processor to them.
    options.processor = new PictureViewerImageProcessor();
    Drawable drawable = ImageLoader.getInstance().loadImage(this.url, new CoverImageLoadListener(this), options);
    QZoneAlbumHeaderView.dispatchCoverDrawable(this.headerView, drawable);
  }
}
