/*
 * Sizes and centers a template decoration view once its decoration drawable has loaded. The
 * drawable becomes the view's background, and the view takes half the drawable's intrinsic width
 * and height, treated as dp and converted to pixels.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.adapter.BigTemplatePhotoListAdapter;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class TemplatePhotoImageLoadListener extends QZoneAlbumUtil.OnLoadImageListener
{
  final BigTemplatePhotoListAdapter adapter;
  final BigTemplatePhotoListAdapter.QZBigPhotoHolder holder;

  public TemplatePhotoImageLoadListener(BigTemplatePhotoListAdapter paramBigTemplatePhotoListAdapter, BigTemplatePhotoListAdapter.QZBigPhotoHolder paramQZBigPhotoHolder)
  {
    adapter = paramBigTemplatePhotoListAdapter;
    holder = paramQZBigPhotoHolder;
    // keeps a reference to MobileQQ for class verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onLoadSuccess(String paramString, Drawable paramDrawable, ImageLoader.Options paramOptions)
  {
    // The loaded drawable is set as the background directly, without a copy.
    holder.templateDecorView.setBackgroundDrawable(paramDrawable);
    // The decoration view must sit in a LinearLayout, or this cast throws ClassCastException.
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)holder.templateDecorView.getLayoutParams();
    // Integer division runs before the float conversion. For example, an intrinsic width of 101
    // gives dpToPx(50). A drawable with no intrinsic size reports -1, which divides to 0.
    localLayoutParams.width = AlbumEnv.getInstance().dpToPx((float)(paramDrawable.getIntrinsicWidth() / 2));
    localLayoutParams.height = AlbumEnv.getInstance().dpToPx((float)(paramDrawable.getIntrinsicHeight() / 2));
    // 17 is Gravity.CENTER, the horizontal and vertical centering flags combined.
    localLayoutParams.gravity = 17;
    holder.templateDecorView.setLayoutParams(localLayoutParams);
  }
}
