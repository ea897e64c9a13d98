/*
 * Converts the recommend-action cell of a feed's JceCellData into a parcelable holding an optional
 * app rank, a remark, a converted user list and two type codes. create builds it, and writeFields
 * writes it in the order the CREATOR must read.
 */
package com.syteria.feed.business.model;

import NS_MOBILE_FEEDS.s_user;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.AppRank;
import com.syteria.common.business.model.FeedDataConvertHelper;
import com.syteria.common.business.model.JceCellData;

import java.util.ArrayList;

import unnamed.CellRecommActionCreator;

public class CellRecommAction
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellRecommActionCreator();
  public int actionType;
  public int btnType;
  public AppRank appRank = null;
  public String remark = "";
  public ArrayList users = null;
  
  public CellRecommAction()
  {
    this.actionType = 0;
    this.btnType = 0;
  }
  
  /**
   * Returns null when the data or its recommend-action cell is absent. appRank and users stay null
   * unless the matching source part exists, so consumers see null rather than empty values.
   */
  public static CellRecommAction create(JceCellData data)
  {
    CellRecommAction action;
    if ((data != null) && (data.recommActionCell != null))
    {
      action = new CellRecommAction();
      if (data.recommActionCell.s_app_rank != null)
      {
        action.appRank = new AppRank();
        // rank takes the source's max, and score takes its half_star_num count.
        action.appRank.rank = data.recommActionCell.s_app_rank.max;
        action.appRank.score = data.recommActionCell.s_app_rank.half_star_num;
      }
      action.remark = data.recommActionCell.remark;
      if (data.recommActionCell.userlist != null)
      {
        action.users = new ArrayList();
        int size = data.recommActionCell.userlist.size();
        for (int i = 0; i < size; i++) {
          action.users.add(FeedDataConvertHelper.getUser(data.recommActionCell.userlist.get(i)));
        }
      }
      action.actionType = data.recommActionCell.actiontype;
      action.btnType = data.recommActionCell.btn_type;
    }
    else
    {
      action = null;
    }
    return action;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public void writeFields(Parcel parcel)
  {
    // Writes with flags 0 whatever flags were passed to writeToParcel; a null appRank is still
    // written, as a null marker.
    parcel.writeParcelable(this.appRank, 0);
    parcel.writeString(this.remark);
    parcel.writeList(this.users);
    parcel.writeInt(this.actionType);
    parcel.writeInt(this.btnType);
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    writeFields(parcel);
  }
}
