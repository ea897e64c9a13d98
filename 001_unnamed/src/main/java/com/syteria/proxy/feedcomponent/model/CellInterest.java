/*
 * Holds the interest part of a feed: a count, a description and the users behind it. fromJceData
 * converts the server users one by one. showInterest later builds the name and summary texts and
 * registers them with the shared area manager.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_user;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class CellInterest
  implements SmartParcelable
{
  public static final String INTEREST_DIR_SUFFIX = "interset_list";

  @NeedParcel
  public int num;

  @NeedParcel
  public String desc;

  @NeedParcel
  public ArrayList users;
  public String cachePath;
  public String idText = "";
  public String nameText = "";

  public CellInterest()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  public static CellInterest fromJceData(JceCellData data)
  {
    if ((data != null) && (data.interest != null))
    {
      CellInterest interest = new CellInterest();
      interest.num = data.interest.num;
      interest.desc = data.interest.desc;
      // A null server list leaves users null rather than empty; otherwise users keeps the server
      // order.
      if (data.interest.users != null)
      {
        interest.users = new ArrayList();
        int size = data.interest.users.size();
        for (int index = 0; index < size; index++)
          interest.users.add(FeedDataConvertHelper.convertUser(data.interest.users.get(index)));
      }
      return interest;
    }
    return null;
  }

  public void showInterest(String keyPrefix)
  {
    // Both texts are rebuilt on each call, with the separator "、" and the number 5 passed to the
    // helpers.
    this.nameText = FeedDataCalculateHelper.buildInterestText(this, "、", 5);
    this.idText = FeedDataCalculateHelper.buildInterestSummary(this, "、", 5);
    if (!TextUtils.isEmpty(this.nameText))
    {
      // For example, prefix "f1" gives "f1interset_list", which is the text of INTEREST_DIR_SUFFIX
      // after the prefix.
      this.cachePath = (keyPrefix + "interset_list");
      FeedUIHelper.areaManager.putAreaTripleFlagged(this.nameText, this.idText, this.cachePath, true);
      return;
    }
    // An empty name text registers nothing and clears any path left by an earlier call.
    this.cachePath = null;
  }
}
