/*
 * Uses a loaded image as the background of a photo row's date view and sizes the view from it.
 * Width and height are half the drawable's intrinsic size, treated as dp and converted to pixels
 * by AlbumEnv. Gravity 17, the value of Gravity.CENTER, centres the view in its LinearLayout
 * parent.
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

public class PhotoHolderLoadListener
  extends QZoneAlbumUtil.OnLoadImageListener
{
  final PhotoListAdapter adapter;
  final PhotoListAdapter.QZPhotoHolder holder;
  
  public PhotoHolderLoadListener(PhotoListAdapter adapter, PhotoListAdapter.QZPhotoHolder holder)
  {
    super();
    this.adapter = adapter;
    this.holder = holder;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onLoadSuccess(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
  {
    this.holder.dateView.setBackgroundDrawable(paramDrawable);
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.holder.dateView.getLayoutParams();
    // The halving is integer division done before the float cast, so an intrinsic width of 45
    // gives 22 dp, not 22.5.
    localLayoutParams.width = AlbumEnv.getInstance().dpToPx((float)(paramDrawable.getIntrinsicWidth() / 2));
    localLayoutParams.height = AlbumEnv.getInstance().dpToPx((float)(paramDrawable.getIntrinsicHeight() / 2));
    localLayoutParams.gravity = 17;
    this.holder.dateView.setLayoutParams(localLayoutParams);
  }
}
