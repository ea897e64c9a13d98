/*
 * Collects the like count, the viewer's like flag and the users who liked, all taken from the like
 * part of a server cell. updateLikeArea then builds the like text from this object and registers
 * an area for it under a key made from keyPrefix. Only the count, the flag and the user list are
 * parcelled; likeText and likeListTabKey are not.
 */
package com.syteria.feed.business.model;

import NS_MOBILE_FEEDS.s_likeman;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.business.model.FeedDataCalculateHelper;
import com.syteria.common.business.model.FeedDataConvertHelper;
import com.syteria.common.business.model.JceCellData;
import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.feed.ui.comment.AreaManager;

import java.util.ArrayList;

import unnamed.CellLikeInfoCreator;

public class CellLikeInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellLikeInfoCreator();
  public static final String LIKE_LIST_TAB = "praise_list";
  public boolean isLiked;
  public int likeNum;
  public String likeText = "";
  public String likeListTabKey;
  public ArrayList likeUsers;

  public static CellLikeInfo create(JceCellData data)
  {
    CellLikeInfo info;
    if ((data == null) || (data.like == null))
    {
      info = null;
    }
    else
    {
      info = new CellLikeInfo();
      info.likeNum = data.like.num;
      // Only an isliked of exactly 1 counts as liked.
      info.isLiked = (data.like.isliked == 1);
      // A null likemans list leaves likeUsers null, while an empty list gives an empty ArrayList.
      // Users keep the server's order.
      if (data.like.likemans != null)
      {
        info.likeUsers = new ArrayList();
        int i = 0;
        int size = data.like.likemans.size();
        while (i < size)
        {
          info.likeUsers.add(FeedDataConvertHelper.getUser(data.like.likemans.get(i).user));
          i++;
        }
      }
    }
    return info;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public void updateLikeArea(String keyPrefix)
  {
    // The helper gets "、" as separator and 3 as its last argument. An empty result sets the key to
    // null, so a key left by an earlier call does not stay.
    this.likeText = FeedDataCalculateHelper.buildLikeString(this, "、", 3);
    if (!TextUtils.isEmpty(this.likeText))
    {
      // For keyPrefix "abc" the key is "abcpraise_list", the prefix followed by the text of
      // LIKE_LIST_TAB.
      this.likeListTabKey = (keyPrefix + "praise_list");
      AreaManager.getInstance().createExArea(AreaLayoutParams.getDefaultParams(), this.likeText, this.isLiked, this.likeListTabKey, true);
    }
    else
    {
      this.likeListTabKey = null;
    }
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.likeNum);
    parcel.writeInt(this.isLiked ? 1 : 0);
    parcel.writeList(this.likeUsers);
  }
}
