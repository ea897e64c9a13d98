/*
 * Converts a server feed's comment cell into a count, an optional main comment and a list of
 * comments, and writes them to a Parcel for the feed cache.
 */
package com.syteria.feed.business.model;

import NS_MOBILE_FEEDS.s_commment;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.Comment;
import com.syteria.common.business.model.FeedDataConvertHelper;
import com.syteria.common.business.model.JceCellData;

import java.util.ArrayList;

import unnamed.CellCommentInfoCreator;

public class CellCommentInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellCommentInfoCreator();
  public int commentNum;
  public Comment mainComment;
  public ArrayList comments;
  /**
   * create leaves it 0; writeToParcel stores it as the last byte.
   */
  public byte flag = 0;

  /**
   * Returns null when the cell data or its comment part is missing. comments stays null when the
   * server sent no list, and each entry goes through FeedDataConvertHelper.getComment in server
   * order.
   */
  public static CellCommentInfo create(JceCellData jceCellData)
  {
    CellCommentInfo cellCommentInfo;
    if ((jceCellData != null) && (jceCellData.commentData != null))
    {
      cellCommentInfo = new CellCommentInfo();
      cellCommentInfo.commentNum = jceCellData.commentData.num;
      cellCommentInfo.mainComment = FeedDataConvertHelper.getComment(jceCellData.commentData.main_comment);
      if (jceCellData.commentData.commments != null)
      {
        cellCommentInfo.comments = new ArrayList();
        int i = 0;
        while (i < jceCellData.commentData.commments.size())
        {
          cellCommentInfo.comments.add(FeedDataConvertHelper.getComment(jceCellData.commentData.commments.get(i)));
          i++;
        }
      }
    }
    else
    {
      cellCommentInfo = null;
    }
    return cellCommentInfo;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    // Written as count, list, main comment, flag, which is not the field order; the reading
    // creator must follow this sequence.
    dest.writeInt(this.commentNum);
    dest.writeList(this.comments);
    dest.writeParcelable(this.mainComment, flags);
    dest.writeByte(this.flag);
  }
}
