/*
 * Holds the left thumbnail of a feed cell: its texts, picture, media type, action and user. create
 * copies the server's leftThumb part and clears isDefaultState. setupTabs must be called
 * afterwards to build the display texts, the area keys and pictureInfo, which depend on the user
 * and on keyPrefix. Until then getDisplayTitle and getDisplaySummary fall back to the raw title
 * and summary.
 */
package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.business.model.FeedDataConvertHelper;
import com.syteria.common.business.model.JceCellData;
import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.common.business.model.User;
import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.feed.ui.component.FeedViewSection;
import com.syteria.feed.ui.component.PictureInfo;
import com.syteria.util.ArrayUtil;
import com.syteria.util.NickUtil;

import unnamed.CellLeftThumbCreator;

public class CellLeftThumb
  implements Parcelable
{
  /**
   * setupTabs appends the literal "left_summary" and "left_title" rather than these constants, so
   * changing a constant alone does not change the keys.
   */
  private static final String SUMMARY_TAB = "left_summary";
  private static final String TITLE_TAB = "left_title";
  public static final Parcelable.Creator CREATOR = new CellLeftThumbCreator();
  public String actionUrl;
  public int actionType = 0;
  /**
   * Stays true only for a thumb not built by create, which sets it to false.
   */
  public boolean isDefaultState = true;
  /** Whether the thumb is already on screen with its picture; the feed service preloads only the others. */
  public boolean visible;
  public int mediaType = 0;
  public String displayTitle = null;
  public String displaySummary = null;
  public PictureInfo pictureInfo;
  public PictureItem pictureItem = null;
  public String postParams;
  public String remark;
  public String summary;
  public String summaryTabText = null;
  public String title;
  public String titleTabText = null;
  public boolean usePost;
  public User user;

  /**
   * Maps 3 to 3, 2 to 4 and 5 to 6; any other media type, 0 included, gives draw type 0.
   */
  public static int ThumbMediaType2DrawType(int mediaType)
  {
    int drawType = 0;
    switch (mediaType)
    {
    default:
      break;
    case 3:
      drawType = 3;
      break;
    case 2:
      drawType = 4;
      break;
    case 5:
      drawType = 6;
    }
    return drawType;
  }

  public static CellLeftThumb create(JceCellData data)
  {
    CellLeftThumb thumb;
    if ((data == null) || (data.leftThumb == null))
    {
      thumb = null;
    }
    else
    {
      thumb = new CellLeftThumb();
      thumb.mediaType = data.leftThumb.mediatype;
      if (data.leftThumb.picdata != null)
      {
        thumb.pictureItem = new PictureItem();
        // The PictureItem made just above is replaced at once, so pictureItem ends up as whatever
        // getPictureItem returns.
        thumb.pictureItem = FeedDataConvertHelper.getPictureItem(data.leftThumb.picdata);
      }
      thumb.summary = data.leftThumb.summary;
      thumb.title = data.leftThumb.title;
      thumb.actionUrl = data.leftThumb.actionurl;
      thumb.actionType = data.leftThumb.actiontype;
      thumb.remark = data.leftThumb.remark;
      thumb.postParams = data.leftThumb.postparams;
      // Only a usepost of exactly 1 sets usePost; 0, 2 or any other value leaves it false.
      thumb.usePost = (data.leftThumb.usepost == 1);
      thumb.isDefaultState = false;
      thumb.user = FeedDataConvertHelper.getUser(data.leftThumb.user);
    }
    return thumb;
  }

  /**
   * Returns null unless a picture item exists and its primary url is non-empty. Otherwise the draw
   * type comes from the media type and the secondary and tertiary urls, in that order, are passed
   * as backups.
   */
  private static PictureInfo getPictureInfo(CellLeftThumb thumb)
  {
    PictureInfo info = null;
    if (thumb.pictureItem != null)
    {
      PictureItem pictureItem = thumb.pictureItem;
      PictureUrl pictureUrl = pictureItem.primaryUrl;
      if ((pictureUrl != null) && (!TextUtils.isEmpty(pictureUrl.url)))
      {
        int drawType = ThumbMediaType2DrawType(thumb.mediaType);
        String[] backupUrls = ArrayUtil.toArray(new String[] { pictureItem.secondaryUrl.url, pictureItem.tertiaryUrl.url });
        info = new PictureInfo(drawType, pictureUrl, backupUrls);
      }
    }
    return info;
  }

  private boolean hasPicture()
  {
    // Media type 5 counts as having a picture even with no picture url. The result is passed to
    // both area builders in setupTabs.
    return ((this.pictureItem != null) && (!FeedViewSection.isUrlEmpty(this.pictureItem.primaryUrl))) || (this.mediaType == 5);
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public String getDisplaySummary()
  {
    return this.displaySummary == null ? this.summary : this.displaySummary;
  }

  public String getDisplayTitle()
  {
    return this.displayTitle == null ? this.title : this.displayTitle;
  }

  // Builds the display texts (prefixed with the user's nickname) and registers the title and summary areas.
  public void setupTabs(String keyPrefix, boolean isDetail, boolean appendFeedSuffix)
  {
    StringBuilder builder = new StringBuilder();
    // With a nickname, only one branch writes a display text: the title if there is one, else the
    // summary, else both get the bare nickname. The other display text keeps its earlier value,
    // null on first use, so its getter falls back to the raw text.
    if ((this.user != null) && (!TextUtils.isEmpty(this.user.nickname)))
    {
      builder.append(NickUtil.builduinString(this.user.uin, this.user.nickname));
      if (!TextUtils.isEmpty(this.title))
      {
        builder.append("").append(this.title);
        this.displayTitle = builder.toString();
      }
      else if (!TextUtils.isEmpty(this.summary))
      {
        builder.append("").append(this.summary);
        this.displaySummary = builder.toString();
      }
      else
      {
        this.displaySummary = this.displayTitle = builder.toString();
      }
    }
    else
    {
      this.displayTitle = this.title;
      this.displaySummary = this.summary;
    }
    // The builder is reused, so it is cleared before the area keys are built from keyPrefix.
    builder.delete(0, builder.length());
    builder.append(keyPrefix);
    String prefix = keyPrefix;
    // For keyPrefix "311" with the suffix, the keys are "311fdleft_summary" and "311fdleft_title";
    // without it they are "311left_summary" and "311left_title".
    if (appendFeedSuffix)
      prefix = builder.append("fd").toString();
    this.summaryTabText = builder.append("left_summary").toString();
    // This keeps the builder up to the end of prefix and replaces everything after that
    // with "left_title", so the title key is prefix plus "left_title".
    this.titleTabText = builder.replace(prefix.length(), builder.length(), "left_title").toString();
    // The areas are created only after both keys are set, because the keys are passed to them.
    boolean hasPicture = hasPicture();
    AreaManager.getInstance().createThumbArea(AreaLayoutParams.getDefaultParams(), this, isDetail, this.titleTabText, hasPicture);
    AreaManager.getInstance().createThumbTextArea(AreaLayoutParams.getDefaultParams(), this, isDetail, this.summaryTabText, hasPicture);
    this.pictureInfo = getPictureInfo(this);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The creator must read these fields in this order. visible, pictureInfo and the two tab keys
    // are not written, so a thumb read back from a parcel needs setupTabs again.
    parcel.writeInt(this.mediaType);
    parcel.writeString(this.summary);
    parcel.writeString(this.title);
    parcel.writeString(this.actionUrl);
    parcel.writeInt(this.actionType);
    parcel.writeString(this.remark);
    parcel.writeParcelable(this.pictureItem, flags);
    parcel.writeString(this.postParams);
    parcel.writeInt(this.usePost ? 1 : 0);
    parcel.writeInt(this.isDefaultState ? 1 : 0);
    parcel.writeParcelable(this.user, flags);
    parcel.writeString(this.displayTitle);
    parcel.writeString(this.displaySummary);
  }
}
