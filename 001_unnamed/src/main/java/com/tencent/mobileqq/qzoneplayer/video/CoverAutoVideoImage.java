/*
 * A cover that is always square, with each side the screen's short side, and a play icon drawn in
 * its centre. Measuring stores the cover size in the coverWidth and coverHeight fields, and
 * drawPlayIcon reads those fields when it centres the icon. Example: a 1080 px cover with a 180 px
 * icon gives icon bounds from 450 to 630 on each axis.
 */
package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.graphics.Canvas;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import mqq.app.MobileQQ;

public class CoverAutoVideoImage
  extends BaseVideoCover
{
  public CoverAutoVideoImage(Context paramContext, BaseVideo paramBaseVideo)
  {
    super(paramContext, paramBaseVideo);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public int getLayoutWidth()
  {
    return FeedVideoEnv.getScreenShortSide();
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The parent's measure specs are ignored, so the cover stays square however it is constrained.
    this.coverWidth = getLayoutWidth();
    this.coverHeight = getLayoutWidth();
    setMeasuredDimension(this.coverWidth, this.coverHeight);
  }
  
  @Override
  public void drawPlayIcon(Canvas paramCanvas)
  {
    // If the icon is null, a warning is logged at level 5 and nothing is drawn.
    if (playIcon == null)
    {
      PlayerUtils.log(5, "AutoVideoCover", "Error! play icon is null");
      return;
    }
    playIcon.setBounds((this.coverWidth - FeedVideoEnv.playIconWidth) / 2, (this.coverHeight - FeedVideoEnv.playIconHeight) / 2, (this.coverWidth + FeedVideoEnv.playIconWidth) / 2, (this.coverHeight + FeedVideoEnv.playIconHeight) / 2);
    playIcon.draw(paramCanvas);
  }
}
