/*
 * On a successful image load, uses the drawable as a photo holder's date view background and
 * resizes the view from the drawable's intrinsic size.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class PhotoImageListener extends QZoneAlbumUtil.OnLoadImageListener
{
  final PhotoListAdapter adapter;
  final PhotoListAdapter.QZPhotoHolder holder;

  public PhotoImageListener(PhotoListAdapter adapter, PhotoListAdapter.QZPhotoHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onLoadSuccess(String url, Drawable drawable, ImageLoader.Options options)
  {
    this.holder.dateView.setBackgroundDrawable(drawable);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.holder.dateView.getLayoutParams();
    // Width and height are half the intrinsic size, taken with integer division and then treated
    // as dp. An intrinsic width of 121 gives 60 dp, which the display helper converts to pixels.
    layoutParams.width = AlbumEnv.getDisplayHelper().dpToPx((float)(drawable.getIntrinsicWidth() / 2));
    layoutParams.height = AlbumEnv.getDisplayHelper().dpToPx((float)(drawable.getIntrinsicHeight() / 2));
    layoutParams.gravity = 17;
    // The changed params are set back on the view so the new size takes effect.
    this.holder.dateView.setLayoutParams(layoutParams);
  }
}
