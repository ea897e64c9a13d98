/*
 * Builds a parcelable picture and album model from the picture cell of a feed's JceCellData. It
 * copies the album metadata and converts each raw picture entry through FeedDataConvertHelper.
 * create is the entry point that fills the data. setFacemarks is called afterwards to derive a tag
 * key and register a picture area with the shared AreaManager singleton. writeFields writes the
 * copied fields in a fixed order that the CREATOR has to read back identically.
 */
package com.syteria.feed.business.model;

import NS_MOBILE_FEEDS.s_picdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.business.model.FeedDataCalculateHelper;
import com.syteria.common.business.model.FeedDataConvertHelper;
import com.syteria.common.business.model.JceCellData;
import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.feed.ui.comment.AreaManager;

import java.util.ArrayList;
import java.util.Map;

import unnamed.CellPictureInfoCreator;

public class CellPictureInfo
  implements Parcelable
{
  /**
   * Unmarshals instances; its reads must follow the exact field order of writeFields.
   */
  public static final Parcelable.Creator CREATOR = new CellPictureInfoCreator();
  public static final String PICTURE_FACEMARK = "facemark";
  /**
   * These initial values only matter for instances not built through create, which overwrites
   * every one of them with the cell's values, including strings that may be null.
   */
  public int actionType = 18;
  public String actionUrl = "";
  public int allowAccess;
  public String albumAnswer;
  public String albumId;
  public String albumName;
  public int albumNum;
  public String albumQuestion;
  public int albumRights;
  public int albumType = 0;
  public int anonymity = 0;
  public Map businessParams;
  public String description;
  public String facemarkTag;
  /**
   * Raw text last passed to setFacemarks; it is kept privately and, like facemarkTag, is not
   * written to the parcel.
   */
  private String facemarkContent;
  public int facemanNum;
  public String facemarksString = "";
  public boolean isAlbum;
  public int lastUpdateTime;
  public ArrayList pictures;
  public long ownerUin;
  public String qunId = "";
  public int uploadNum;
  
  /**
   * Returns null when either the cell data or its picture cell is missing, so callers must check
   * the result. pictures stays null, not empty, when the cell has no picture list; otherwise it
   * gets one converted item per entry, in source order.
   */
  public static CellPictureInfo create(JceCellData data)
  {
    CellPictureInfo info;
    if ((data != null) && (data.pictureCell != null))
    {
      info = new CellPictureInfo();
      if (data.pictureCell.picdata != null)
      {
        info.pictures = new ArrayList();
        int size = data.pictureCell.picdata.size();
        for (int i = 0; i < size; i++) {
          info.pictures.add(FeedDataConvertHelper.getPictureItem(data.pictureCell.picdata.get(i)));
        }
      }
      info.albumName = data.pictureCell.albumname;
      info.albumId = data.pictureCell.albumid;
      info.albumNum = data.pictureCell.albumnum;
      info.uploadNum = data.pictureCell.uploadnum;
      info.albumRights = data.pictureCell.albumrights;
      info.albumQuestion = data.pictureCell.albumquestion;
      info.albumAnswer = data.pictureCell.albumanswer;
      info.description = data.pictureCell.desc;
      info.ownerUin = data.pictureCell.uin;
      info.isAlbum = data.pictureCell.balbum;
      info.lastUpdateTime = data.pictureCell.lastupdatetime;
      info.businessParams = data.pictureCell.busi_param;
      info.qunId = data.pictureCell.qunid;
      info.allowAccess = data.pictureCell.allow_access;
      info.anonymity = data.pictureCell.anonymity;
      info.albumType = data.pictureCell.albumtype;
      info.actionType = data.pictureCell.actiontype;
      info.actionUrl = data.pictureCell.actionurl;
      // The facemans are flattened into one string here rather than kept as a list.
      info.facemarksString = FeedDataCalculateHelper.buildFacemarksString(data.pictureCell.facemans);
      info.facemanNum = data.pictureCell.faceman_num;
    }
    else
    {
      info = null;
    }
    return info;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Records content even when it is empty, but only non-empty content yields a tag and an area.
   * The tag is the prefix plus "facemark", with "fd" added for the detail view. For example,
   * prefix "f12_" with isDetail true gives "f12_facemarkfd", so the detail and list areas of one
   * feed get distinct keys.
   */
  public void setFacemarks(String content, String keyPrefix, boolean isDetail, boolean reserved, boolean areaFlag)
  {
    this.facemarkContent = content;
    if (!TextUtils.isEmpty(content))
    {
      StringBuilder builder = new StringBuilder();
      builder.append(keyPrefix).append("facemark");
      if (isDetail) {
        builder.append("fd");
      }
      this.facemarkTag = builder.toString();
      AreaManager.getInstance().createPictureArea(AreaLayoutParams.getDefaultParams(), this, isDetail, this.facemarkTag, areaFlag);
    }
  }
  
  /**
   * Kept separate from writeToParcel, which only delegates here and ignores its flags.
   */
  public void writeFields(Parcel parcel)
  {
    parcel.writeList(this.pictures);
    parcel.writeString(this.albumName);
    parcel.writeString(this.albumId);
    parcel.writeInt(this.albumNum);
    parcel.writeInt(this.uploadNum);
    parcel.writeInt(this.albumRights);
    parcel.writeString(this.albumQuestion);
    parcel.writeString(this.albumAnswer);
    parcel.writeString(this.description);
    parcel.writeLong(this.ownerUin);
    // The boolean goes out as an int, 1 or 0, so the reading side must treat any non-zero value as
    // true.
    parcel.writeInt(this.isAlbum ? 1 : 0);
    parcel.writeInt(this.lastUpdateTime);
    parcel.writeMap(this.businessParams);
    parcel.writeString(this.qunId);
    parcel.writeInt(this.allowAccess);
    parcel.writeInt(this.anonymity);
    parcel.writeInt(this.albumType);
    parcel.writeInt(this.actionType);
    parcel.writeString(this.actionUrl);
    parcel.writeString(this.facemarksString);
    parcel.writeInt(this.facemanNum);
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    writeFields(parcel);
  }
}
