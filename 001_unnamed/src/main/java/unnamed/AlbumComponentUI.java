/*
 * Adapts the album component interface to album singletons. Entry intents come from the entry page
 * section's cache intent builder, and each op-right call forwards directly to the personal album
 * op-right manager singleton with the same arguments.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.AlbumComponentModule;
import com.syteria.proxy.albumcomponent.IAlbumComponentUI;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.proxy.albumcomponent.widget.QZonepersonalAlbumOpRightManager;

import mqq.app.MobileQQ;

public class AlbumComponentUI
  implements IAlbumComponentUI
{
  final AlbumComponentModule module;

  public AlbumComponentUI(AlbumComponentModule module)
  {
    this.module = module;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public Intent createEntryIntent(Activity paramActivity, AlbumCacheData paramAlbumCacheData, long paramLong)
  {
    // Passes 0 and null as the third and fourth arguments, and the caller's long goes through as
    // the last.
    Intent localIntent = AlbumEnvEntryPageSection.getInstance().buildAlbumCacheIntent(paramActivity, paramAlbumCacheData, 0, null, paramLong);
    // Marks the built intent so the photo list opens without a title bar.
    localIntent.putExtra("isPhotoListActivityNeedTitleBar", false);
    return localIntent;
  }

  @Override
  public void initOpRight(Context paramContext)
  {
    QZonepersonalAlbumOpRightManager.getInstance().init(paramContext);
  }

  @Override
  public void refreshOpRight()
  {
    QZonepersonalAlbumOpRightManager.getInstance().refresh();
  }

  @Override
  public void releaseOpRight()
  {
    QZonepersonalAlbumOpRightManager.getInstance().release();
  }

  @Override
  public void updateOpRight(String paramString1, Long paramLong, String paramString2)
  {
    // Unboxes the Long before forwarding, so a null value throws NullPointerException here rather
    // than in the manager.
    QZonepersonalAlbumOpRightManager.getInstance().update(paramString1, paramLong.longValue(), paramString2);
  }
}
