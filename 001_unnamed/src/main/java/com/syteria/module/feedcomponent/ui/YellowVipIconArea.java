/*
 * Draws the drawable that FeedEnv.getVipIcon returns for a user as one area inside a SubAreaShell,
 * sized from screen density and wider when the user's isAnnualVip is non-zero. bindUser decides
 * whether a drawable applies and picks it. measure then sets the width and height that drawArea
 * uses as the drawable's bounds. Touches are consumed, and a release becomes an area click on the
 * owning shell.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.User;

import mqq.app.MobileQQ;

public class YellowVipIconArea extends SubArea
{
  /**
   * Scaled by density and 0.8, then truncated: at density 2, 24 times 2 times 0.8 is 38.4, which
   * gives 38, and ICON_SHIFT likewise gives 35 from 35.2.
   */
  public static final int ICON_WIDTH = (int)(24.0F * GlobalEnv.getDensity() * 0.8D);
  private static final int ICON_SHIFT = (int)(22.0F * GlobalEnv.getDensity() * 0.8D);
  public static final int OFFSET_X = (int)(6.0F * GlobalEnv.getDensity());
  public static final int TOP_OFFSET = (int)(-4.0F * GlobalEnv.getDensity());
  public static final int BOTTOM_OFFSET = (int)(-1.0F * GlobalEnv.getDensity());
  public static final int TYPE_VIP = 2;
  private Drawable vipIcon;
  private boolean annualVip;
  /**
   * Returned by getOffset. It starts at TOP_OFFSET, which is -8 at density 2, and nothing here
   * changes it.
   */
  private int verticalOffset = TOP_OFFSET;
  int drawWidth = 0;
  int drawHeight = 0;
  private User user;

  public YellowVipIconArea()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.areaType = 43;
  }

  @Override
  public int getOffset()
  {
    return this.verticalOffset;
  }

  @Override
  public int getAreaHeight()
  {
    return this.drawHeight;
  }

  @Override
  public int getAreaWidth()
  {
    return this.drawWidth;
  }

  /**
   * Ignores its arguments. With a drawable, the annual width is half the icon width plus the
   * shift, 19 plus 35 = 54 at density 2, against 38 otherwise, and the height is 38 there. Without
   * a drawable the sizes keep their earlier values, which are 0 on a fresh area.
   */
  @Override
  public void measure(int paramInt1, int paramInt2)
  {
    if (this.vipIcon != null)
    {
      // the annual VIP icon is wider than the plain one
      if (this.annualVip)
        this.drawWidth = (ICON_WIDTH / 2 + ICON_SHIFT);
      else
        this.drawWidth = ICON_WIDTH;
      this.drawHeight = ICON_WIDTH;
    }
  }

  @Override
  public void release()
  {
  }

  /**
   * Draws at the area origin with the measured size, and reports true even when no drawable is
   * set.
   */
  @Override
  public boolean drawArea(Canvas paramCanvas, Paint paramPaint)
  {
    if (this.vipIcon != null)
    {
      this.vipIcon.setBounds(0, 0, this.drawWidth, this.drawHeight);
      this.vipIcon.draw(paramCanvas);
    }
    return true;
  }

  public User getUser()
  {
    return this.user;
  }

  /**
   * Returns before touching annualVip or vipIcon when the user is null, the user may not show it,
   * or isBizRecomFeeds, isSingleAdvContainerFeed or isSubOfMultiAdvContainerFeed is true; in those
   * cases both fields keep their values from an earlier bind. The feed type, which is 0 when there
   * is no common info, is reported only when a drawable was found.
   */
  public void bindUser(User user, BusinessFeedData paramBusinessFeedData)
  {
    int i = 0;
    this.user = user;

    if ((this.user == null) || (!this.user.isCanShowYellowVip()) || 
      (paramBusinessFeedData.getFeedCommInfo().isBizRecomFeeds()) || 
      (paramBusinessFeedData.isSingleAdvContainerFeed()) || 
      (paramBusinessFeedData.isSubOfMultiAdvContainerFeed()))
      return;
    this.annualVip = user.isAnnualVip != 0;

    this.vipIcon = FeedEnv.getVipIcon(user);

    if (paramBusinessFeedData.getFeedCommInfo() != null)
      i = paramBusinessFeedData.getFeedCommInfo().feedsType;
    if (this.vipIcon != null)
      FeedEnv.onYellowVipIconBound(i);
  }

  /**
   * Consumes every event. Only ACTION_UP with a shell present fires performAreaClick, while down
   * and move do nothing further.
   */
  @Override
  public boolean handleTouch(MotionEvent paramMotionEvent, SubAreaShell paramSubAreaShell, boolean paramBoolean)
  {
    if ((paramMotionEvent.getAction() != MotionEvent.ACTION_DOWN) && (paramMotionEvent.getAction() != MotionEvent.ACTION_MOVE))
    {
      if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
      {
        if (paramSubAreaShell != null)
          paramSubAreaShell.performAreaClick(this, null);
      }
    }
    return true;
  }
}
