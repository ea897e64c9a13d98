package com.syteria.qun.ui.activity;

import com.syteria.album.business.model.BusinessAlbumInfo;

/**
 * Strategy for the list screen's mode; subclasses override the type and the action taken when an
 * album is chosen.
 */
public abstract class QZoneTroopAlbumListActivity$State
{
  protected QZoneTroopAlbumListActivity activity;

  public QZoneTroopAlbumListActivity$State(QZoneTroopAlbumListActivity paramQZoneTroopAlbumListActivity)
    throws Exception
  {
    // Fails fast so subclasses can always rely on activity being set.
    if (paramQZoneTroopAlbumListActivity == null)
      throw new Exception("mActivity is null!");
    this.activity = paramQZoneTroopAlbumListActivity;
  }

  /**
   * 0 is the normal type; the activity's layout and paging rules compare against 0, 1 and 2.
   */
  public int getStateType()
  {
    return 0;
  }

  public String getSubtitle()
  {
    return this.activity.getResources().getString(2131365114);
  }

  public String getTitle()
  {
    return this.activity.getQunName();
  }

  public boolean isVisible()
  {
    return true;
  }

  public abstract void onAlbumSelected(BusinessAlbumInfo paramBusinessAlbumInfo);
}
