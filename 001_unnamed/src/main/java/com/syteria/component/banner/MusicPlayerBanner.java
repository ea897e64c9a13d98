/*
 * Hosts a music player bar obtained from the music manager and shows or hides it together with
 * itself, ignoring bound banner data. inflate creates the bar with hotBannerDisplay, attaches it
 * hidden and sets isInflated only if a bar came back. Without a bar every other method returns
 * early.
 */
package com.syteria.component.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.music.IHotBannerDisplay;
import com.syteria.music.QQMusicManager;
import com.syteria.music.ui.FriendMusicPlayerBar;
import com.syteria.network.report.ClickReport;

import mqq.app.MobileQQ;

import unnamed.MusicHotBannerDisplay;
import unnamed.MusicPlayerBarClickListener;
import android.view.View;

public class MusicPlayerBanner extends Banner
{
  /**
   * Display callback passed to createPlayerBar in inflate.
   */
  private IHotBannerDisplay hotBannerDisplay = new MusicHotBannerDisplay(this);
  private FriendMusicPlayerBar playerBar;

  public MusicPlayerBanner(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      mqq.app.MobileQQ.class.getName();
  }

  public MusicPlayerBanner(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @Override
  public void bindData(BannerStruct paramBannerStruct)
  {
  }

  @Override
  public int getPriority()
  {
    return 32;
  }

  @Override
  public int getType()
  {
    return 3;
  }

  @Override
  public void inflate(ViewStub paramViewStub)
  {
    this.playerBar = ((FriendMusicPlayerBar)QQMusicManager.getInstance().getMusicUI().createPlayerBar(getContext(), this.hotBannerDisplay));
    if (this.playerBar == null)
      return;
    this.playerBar.setOnMusicBarClickListener(new MusicPlayerBarClickListener(this));
    addView(this.playerBar);
    this.playerBar.setVisibility(View.GONE);
    setVisibility(View.GONE);
    this.isInflated = true;
  }

  @Override
  public boolean isBannerShown()
  {
    // Both this view and the bar inside it must be VISIBLE.
    return (this.isInflated) && (getVisibility() == View.VISIBLE) && (this.playerBar.getVisibility() == View.VISIBLE);
  }

  @Override
  public void setBannerShown(boolean shown)
  {
    if (!this.isInflated)
      return;
    // pendingShow also guards the show report so it runs once: it is set here, and this class
    // never clears it.
    if ((shown) && (!this.pendingShow))
    {
      this.pendingShow = true;
      ClickReport.report("427", "1", "1");
    }
    // The bar and the wrapper get the same visibility, matching the check in isBannerShown.
    this.playerBar.setVisibility(shown ? View.VISIBLE : View.GONE);
    setVisibility(shown ? View.VISIBLE : View.GONE);
  }

  @Override
  public void stopPlayback()
  {
    // Stops the music and hides the bar.
    if (!this.isInflated)
      return;
    this.playerBar.dismiss();
  }
}
