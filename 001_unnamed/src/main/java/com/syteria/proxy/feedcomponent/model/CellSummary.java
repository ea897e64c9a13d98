/*
 * Carries a feed cell's summary: its text, a has-more flag, an action type, extra info and
 * pictures, plus drawing hints such as a minimum line count, sparkle colours and a font.
 * fromCellData copies the summary part of a JceCellData and turns each summary picture into a
 * PictureItem. writeToParcel flattens part of that state. setText stores the display text and,
 * when it is non-empty, builds a cell key and hands the summary to the shared area manager for
 * binding.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_picdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.CellSummaryCreator;

public class CellSummary
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellSummaryCreator();
  public static final String RECOMM_SUMMARY_KEY = "recomm_summary";
  public static final String SUMMARY_KEY = "summary";
  public int actionType;
  public String cellKey;
  public int hasMore;
  public String moreInfo;
  public ArrayList<PictureItem> pictures;
  public String summary;
  public String text;
  /** Lines shown at least, before any folding (0: no minimum). */
  public int minLine;
  /** Words of the summary drawn sparkling, null when none. */
  public SparkleWord sparkleWord;
  /** The custom font the summary is drawn in: its id (0: the default font) and download url. */
  public int fontId;
  public String fontUrl;

  public CellSummary()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  public static CellSummary fromCellData(JceCellData paramJceCellData)
  {
    // Null cell data or a missing summary part gives null rather than an empty summary.
    if ((paramJceCellData == null) || (paramJceCellData.summary == null)) {
      return null;
    }
    CellSummary localCellSummary = new CellSummary();
    localCellSummary.summary = paramJceCellData.summary.summary;
    localCellSummary.hasMore = paramJceCellData.summary.hasmore;
    localCellSummary.actionType = paramJceCellData.summary.actiontype;
    localCellSummary.moreInfo = paramJceCellData.summary.more_info;
    // pictures stays null when the source list is null or empty. Otherwise each entry is converted
    // in order, so index i here matches index i of summarypic.
    if ((paramJceCellData.summary.summarypic != null) && (paramJceCellData.summary.summarypic.size() > 0))
    {
      localCellSummary.pictures = new ArrayList();
      int i = 0;
      while (i < paramJceCellData.summary.summarypic.size())
      {
        PictureItem localPictureItem = FeedDataConvertHelper.toPictureItem(paramJceCellData.summary.summarypic.get(i));
        localCellSummary.pictures.add(localPictureItem);
        i += 1;
      }
    }
    return localCellSummary;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.summary);
    dest.writeInt(this.hasMore);
    dest.writeInt(this.actionType);
    dest.writeString(this.moreInfo);
    // A null list and an empty list both write a count of 0, so a reader cannot tell them apart.
    // Otherwise the count comes first, then each item's fields. text, cellKey, minLine,
    // sparkleWord and the font fields are not written.
    if ((this.pictures != null) && (this.pictures.size() > 0))
    {
      dest.writeInt(this.pictures.size());
      for (PictureItem item : this.pictures) {
        item.writeFields(dest);
      }
    }
    else
    {
      dest.writeInt(0);
    }
  }

  public int getFontId()
  {
    return this.fontId;
  }

  public String getFontUrl()
  {
    return this.fontUrl;
  }

  /** The colours a sparkling summary cycles through and the time one colour step takes, in ms. */
  public static class SparkleWord
  {
    public ArrayList<Integer> sparkle_color;
    public int span_time;

    public boolean isEmpty()
    {
      // A null colour list and an empty one both count as empty.
      return (this.sparkle_color == null) || (this.sparkle_color.isEmpty());
    }
  }

  public void setText(String text, String keyPrefix, boolean withFdSuffix, boolean unusedFlag, boolean uiFlag)
  {
    this.text = text;
    // text is stored even when it is null or empty, but in that case cellKey keeps its previous
    // value and nothing is bound.
    if (!TextUtils.isEmpty(text))
    {
      StringBuilder builder = new StringBuilder();
      // For example, keyPrefix "feed_" with withFdSuffix true gives "feed_summaryfd", and with it
      // false gives "feed_summary". unusedFlag plays no part, and uiFlag is only passed on.
      builder.append(keyPrefix).append(SUMMARY_KEY);
      if (withFdSuffix) {
        builder.append("fd");
      }
      this.cellKey = builder.toString();
      FeedUIHelper.areaManager.bindSummary(this, withFdSuffix, this.cellKey, uiFlag);
    }
  }
}
