package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader$ImageLoadListener;
import com.tencent.component.media.image.ImageLoader$Options;

import mqq.app.MobileQQ;

public class AvatarArea$PicListener implements ImageLoader$ImageLoadListener
{
  final AvatarArea area;

  public AvatarArea$PicListener(AvatarArea area)
  {
	  this.area = area;
	  // class verification workaround
	  if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
	  {
	    System.out.print(MobileQQ.class);
	  }
  }

  public void a(String paramString, ImageLoader$Options paramImageLoader$Options)
  {
  }

  public void a(String paramString, Drawable paramDrawable, ImageLoader$Options paramImageLoader$Options)
  {
    // Applied only when the Long tag matches the pending one. Results of replaced loads are
    // dropped.
    if ((paramImageLoader$Options != null) && (paramImageLoader$Options.a_7 != null) && ((paramImageLoader$Options.a_7 instanceof Long)) && (area.pendingUin == ((Long)paramImageLoader$Options.a_7).longValue()))
    {
      area.avatarDrawable = paramDrawable;
      Message localMessage = AreaManager.mainHandler.obtainMessage(1, area);
      localMessage.sendToTarget();
      // Reset after use so a repeated callback for the same tag is ignored until the next load.
      area.pendingUin = 0L;
    }
  }

  public void a(String paramString, float paramFloat, ImageLoader$Options paramImageLoader$Options)
  {
  }

  public void b(String paramString, ImageLoader$Options paramImageLoader$Options)
  {
  }
}
