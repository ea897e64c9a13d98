package com.syteria.publish.ui.activity;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

/**
 * Mutable holder for video tip text, a type code and a link.
 */
public class QZonePublishMoodActivity$VideoTipsInfoDataModel
{
  public String title;
  public String subtitle;
  public int type;
  public String linkUrl;

  public QZonePublishMoodActivity$VideoTipsInfoDataModel()
  {
    if (NotDoVerifyClasses.doVerify)
      MobileQQ.class.getName();
    PreciseLogCat_raven.getInstance().logMessage("xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzmQN+aSOp8XVMGEsx/5TcITgGFx6inrV58PT2K2if96MFcSsx52csioxH4d3qce97MxRscquykUN");
    // Fields start as empty strings and zero, never null, so string formatting and readers see no
    // null.
    resetFields();
  }

  public void resetFields()
  {
    PreciseLogCat_raven.getInstance().logCall(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzmQN+aSOp8XVMGEsx/5TcITgGFx6inrV57oOmO0ZjJxLnivA/P4xVL0=");
    title = "";
    subtitle = "";
    type = 0;
    linkUrl = "";
  }

  @Override
  public String toString()
  {
    PreciseLogCat_raven.getInstance().logCall(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZycm1zU0UhJzmQN+aSOp8XVMGEsx/5TcITgGFx6inrV567ANYgbfRZg+TBa+Zie6rs=");
    // Prints as [title,subtitle,type,linkUrl], for example "[a,b,2,c]".
    return String.format("[%s,%s,%d,%s]", new Object[] { title, subtitle, Integer.valueOf(type), linkUrl });
  }
}
