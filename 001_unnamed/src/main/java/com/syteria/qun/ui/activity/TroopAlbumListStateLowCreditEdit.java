/*
 * Defines a list state for the troop album activity that is hidden and shows one string resource
 * as both title and subtitle. Picking a real album starts the album's photo view screen.
 */
package com.syteria.qun.ui.activity;

import android.content.Intent;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class TroopAlbumListStateLowCreditEdit extends QZoneTroopAlbumListActivity.State
{
  public TroopAlbumListStateLowCreditEdit(QZoneTroopAlbumListActivity paramQZoneTroopAlbumListActivity)
  {
    super(paramQZoneTroopAlbumListActivity);
    // The class literal is printed only when this flag is set, which makes the runtime load
    // MobileQQ at this point.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  @Override
  public String getSubtitle()
  {
    return this.activity.getResources().getString(2131366269);
  }

  @Override
  public String getTitle()
  {
    return this.activity.getResources().getString(2131366269);
  }

  @Override
  public int getStateType()
  {
    return 0;
  }

  @Override
  public boolean isVisible()
  {
    return false;
  }

  @Override
  public void onAlbumSelected(BusinessAlbumInfo paramBusinessAlbumInfo)
  {
    // Locked albums are not opened: a placeholder album is not on the server yet.
    if (!paramBusinessAlbumInfo.isFake)
    {
      // The intent combines the activity's group id with the album's id, name, cover URL and
      // owner, and passes the constant 3 unchanged.
      Intent localIntent = IntentFactory.createTroopAlbumViewPhotoIntent(this.activity, 3, this.activity.getQunId(), paramBusinessAlbumInfo.albumId, paramBusinessAlbumInfo.albumName, paramBusinessAlbumInfo.coverUrl, paramBusinessAlbumInfo.ownerUin);
      this.activity.startActivity(localIntent);
    }
  }
}
