/*
 * Installs a loaded frame drawable as a photo frame's background and pads the frame by the
 * drawable's own padding. This makes the frame's child content sit inside the border that the
 * drawable draws.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.adapter.BigTemplatePhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.widget.NinePatchRefDrawable;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class TemplatePhotoPaddingListener extends QZoneAlbumUtil.OnLoadImageListener
{
  final BigTemplatePhotoListAdapter adapter;
  final BigTemplatePhotoListAdapter.QZBigPhotoHolder holder;

  public TemplatePhotoPaddingListener(BigTemplatePhotoListAdapter paramBigTemplatePhotoListAdapter, BigTemplatePhotoListAdapter.QZBigPhotoHolder paramQZBigPhotoHolder)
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
    Drawable localDrawable;
    // The drawable is copied so this frame gets its own instance. A drawable that is not a
    // NinePatchRefDrawable must return a non-null getConstantState.
    if (paramDrawable instanceof NinePatchRefDrawable)
      localDrawable = ((NinePatchRefDrawable)paramDrawable).copyDrawable();
    else
      localDrawable = paramDrawable.getConstantState().newDrawable();
    holder.photoFrame.setBackgroundDrawable(localDrawable);
    Rect localRect = new Rect();
    // getPadding fills the rect with the drawable's padding. For example, a nine-patch padded 12,
    // 8, 12 and 16 gives the frame exactly those paddings.
    localDrawable.getPadding(localRect);
    holder.photoFrame.setPadding(localRect.left, localRect.top, localRect.right, localRect.bottom);
  }
}
