/*
 * Holds the small picture shown at the left of a feed, with its titles, summary and tap action,
 * and turns them into display state. showThumb drives the work. refreshText first merges the
 * user's nick into the display title or subtitle and rebuilds the picture info. The title and
 * summary keys are then built from the caller's prefix and handed to the area manager with a flag
 * from shouldShowThumb. For thumbType 24 the action url holds a numeric id, which is parsed into
 * picActionId when the url is set or on a later read.
 */
package com.syteria.proxy.feedcomponent.model;

import android.text.TextUtils;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.FeedConst;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.proxy.feedcomponent.ui.IAreaManager;
import com.syteria.util.ArrayUtil;
import com.syteria.util.NickUtil;
import com.syteria.util.QZLog;
import com.tencent.component.media.image.processor.NormalFeedImageProcessor;

import mqq.app.MobileQQ;

public class CellLeftThumb
  implements SmartParcelable
{
  private static final String KEY_TITLE = "left_title";
  private static final String KEY_SUMMARY = "left_summary";
  /**
   * Fetched once when the class is loaded. showThumb uses it for refreshLeftThumb, while
   * bindLeftThumb goes through a manager fetched anew on each call.
   */
  private static IAreaManager areaManager = FeedComponentProxy.INSTANCE.getUiInterface().getAreaManager();

  @NeedParcel
  public String actionTag;

  /**
   * Type 24 marks a thumb whose action url holds a numeric id and whose picture gets the
   * LEFT_THUMB_QQMUSIC image type.
   */
  @NeedParcel
  private int thumbType;

  /**
   * Picks the picture kind in buildPictureInfo (2 music, 3 video, 5 audio, others normal). Type 5
   * also lets the thumb be shown without a picture url.
   */
  @NeedParcel
  private int displayType;

  @NeedParcel
  private int summaryType;

  @NeedParcel
  private int level;

  @NeedParcel
  private User user;

  @NeedParcel
  private PictureItem pictureItem;

  @NeedParcel
  private String primaryTitle;

  @NeedParcel
  private String secondaryTitle;

  @NeedParcel
  private String extraText;

  @NeedParcel
  private String picActionUrl;

  /**
   * Null until refreshText runs; until then the display getters return primaryTitle and
   * secondaryTitle.
   */
  @NeedParcel
  private String displayTitleText = null;

  @NeedParcel
  private String displaySubtitleText = null;

  @NeedParcel
  private String summary;

  private FeedPictureInfo pictureInfo;

  @NeedParcel
  private boolean ready;
  /**
   * Parsed from picActionUrl only for type 24; it is 0 when unparsed or when the url is not a
   * number.
   */
  private long picActionId;
  /**
   * Both keys stay null until showThumb builds them.
   */
  private String titleKey;
  private String summaryKey;
  /** What a tap on the thumb does (2 plays the song of picActionUrl) and the note shown for it. */
  private int actionType;
  public String remark;
  /** Parameters to post when the action url is opened by POST (usePost). */
  private String postData;
  private boolean usePost;

  public CellLeftThumb()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  /**
   * Parses on read while the id is still 0, which covers a url set before thumbType became 24. A
   * url that fails to parse is tried again and logged on each call.
   */
  public long getPicActionId()
  {
    if ((this.picActionId == 0L) && (this.thumbType == 24))
      parsePicActionId(this.picActionUrl);
    return this.picActionId;
  }

  public int getActionType()
  {
    return this.actionType;
  }

  public void setActionType(int actionType)
  {
    this.actionType = actionType;
  }

  /** The url the thumb's action opens. */
  public String getActionUrl()
  {
    return this.picActionUrl;
  }

  public String getPostData()
  {
    return this.postData;
  }

  public void setPostData(String postData)
  {
    this.postData = postData;
  }

  public boolean hasPostData()
  {
    return !TextUtils.isEmpty(this.postData);
  }

  public boolean isUsePost()
  {
    return this.usePost;
  }

  public void setUsePost(boolean usePost)
  {
    this.usePost = usePost;
  }

  /** The action type of the thumb's user (0 without a user). */
  public int getuserActionType()
  {
    return this.user != null ? this.user.actiontype : 0;
  }

  /** The kind of picture the thumb shows; NORMAL before its picture info is built. */
  public static FeedPictureInfo.ImageType getImageType(CellLeftThumb thumb)
  {
    if (thumb == null || thumb.pictureInfo == null || thumb.pictureInfo.getImageType() == null)
      return FeedPictureInfo.ImageType.NORMAL;
    return thumb.pictureInfo.getImageType();
  }

  public int getThumbType()
  {
    return this.thumbType;
  }

  public void setThumbType(int thumbType)
  {
    this.thumbType = thumbType;
  }

  public void setLevel(int level)
  {
    this.level = level;
  }

  public String getPicActionUrl()
  {
    // Returns the same field as getActionUrl.
    return this.picActionUrl;
  }

  public int getLevel()
  {
    return this.level;
  }

  /**
   * Parses the id at once only if thumbType is already 24; otherwise getPicActionId parses it
   * later.
   */
  public void setPicActionUrl(String picActionUrl)
  {
    this.picActionUrl = picActionUrl;
    if (this.thumbType == 24)
      parsePicActionId(picActionUrl);
  }

  public User getUser()
  {
    return this.user;
  }

  public int getDisplayType()
  {
    return this.displayType;
  }

  public void setUser(User user)
  {
    this.user = user;
  }

  public void setDisplayType(int displayType)
  {
    this.displayType = displayType;
  }

  public int getSummaryType()
  {
    return this.summaryType;
  }

  public void setSummaryType(int summaryType)
  {
    this.summaryType = summaryType;
  }

  public PictureItem getPictureItem()
  {
    return this.pictureItem;
  }

  public void setPictureItem(PictureItem pictureItem)
  {
    this.pictureItem = pictureItem;
  }

  public String getSecondaryTitle()
  {
    return this.secondaryTitle;
  }

  public void setSecondaryTitle(String secondaryTitle)
  {
    this.secondaryTitle = secondaryTitle;
  }

  public String getPrimaryTitle()
  {
    return this.primaryTitle;
  }

  public FeedPictureInfo getPictureInfo()
  {
    return this.pictureInfo;
  }

  public void setPrimaryTitle(String primaryTitle)
  {
    this.primaryTitle = primaryTitle;
  }

  public String getExtraText()
  {
    return this.extraText;
  }

  public void setExtraText(String extraText)
  {
    this.extraText = extraText;
  }

  public String getDisplayTitle()
  {
    return this.displayTitleText == null ? this.primaryTitle : this.displayTitleText;
  }

  public String getDisplaySubtitle()
  {
    return this.displaySubtitleText == null ? this.secondaryTitle : this.displaySubtitleText;
  }

  public String getSummary()
  {
    return this.summary;
  }

  public void setSummary(String summary)
  {
    this.summary = summary;
  }

  public boolean isReady()
  {
    return this.ready;
  }

  public void setReady(boolean ready)
  {
    this.ready = ready;
  }

  public String getTitleKey()
  {
    return this.titleKey;
  }

  public String getSummaryKey()
  {
    return this.summaryKey;
  }

  public void showThumb(String keyPrefix, boolean altStyle, boolean withFdSuffix, boolean extraOption)
  {
    // Must run first, because it sets the display texts and the picture info that the area manager
    // reads below.
    refreshText(altStyle);
    StringBuilder builder = new StringBuilder();
    builder.append(keyPrefix);
    // Reassigning keyPrefix to include fd keeps fd in the title key when the summary part is
    // replaced below.
    if (withFdSuffix)
      keyPrefix = builder.append("fd").toString();
    builder.append("left_summary");
    this.summaryKey = builder.toString();
    // the title key reuses the whole prefix
    builder.replace(keyPrefix.length(), builder.length(), "left_title");
    // Example: prefix "p1" gives "p1left_summary" and "p1left_title". With "fd" it gives
    // "p1fdleft_summary" and "p1fdleft_title".
    this.titleKey = builder.toString();
    // The same show flag goes to both the title binding and the summary binding.
    boolean show = shouldShowThumb();
    FeedComponentProxy.INSTANCE.getUiInterface().getAreaManager().bindLeftThumb(this, altStyle, this.titleKey, show, extraOption);
    areaManager.refreshLeftThumb(this, altStyle, this.summaryKey, show, extraOption);
  }

  /**
   * Sets the display texts from the user's formatted nick and the titles, then rebuilds the
   * picture info; it runs on each showThumb.
   */
  public void refreshText(boolean altStyle)
  {
    StringBuilder builder = new StringBuilder();
    // Without a user or a nick, the raw titles are shown as they are.
    if ((this.user == null) || (TextUtils.isEmpty(this.user.nickName)))
    {
      this.displayTitleText = this.primaryTitle;
      this.displaySubtitleText = this.secondaryTitle;
    }
    else
    {
      builder.append(NickUtil.formatNick(this.user.uin, this.user.nickName));
      // With a primary title only the display title gets the nick; with only a secondary title
      // only the subtitle gets it. The text not set keeps its value from an earlier call, or falls
      // back to the raw title if it was never set.
      if (!TextUtils.isEmpty(this.primaryTitle))
      {
        builder.append("").append(this.primaryTitle);
        this.displayTitleText = builder.toString();
      }
      else if (!TextUtils.isEmpty(this.secondaryTitle))
      {
        builder.append("").append(this.secondaryTitle);
        this.displaySubtitleText = builder.toString();
      }
      else
      {
        // With neither title, both lines show the nick alone.
        String text = builder.toString();
        this.displayTitleText = text;
        this.displaySubtitleText = text;
      }
    }
    this.pictureInfo = buildPictureInfo(this, altStyle);
  }

  private boolean shouldShowThumb()
  {
    // Hidden in photo mode 3. Otherwise shown when the picture item has a usable current url, or
    // for display type 5 even without one.
    return (QZoneBaseFeedActivity.getPhotoMode() != 3) && ((((this.pictureItem != null) && (!FeedUIHelper.isEmptyUrl(this.pictureItem.currentUrl)))) || (this.displayType == 5));
  }

  /**
   * Returns null without a picture item or without text in its current url, so getImageType then
   * reports NORMAL.
   */
  private static FeedPictureInfo buildPictureInfo(CellLeftThumb thumb, boolean altStyle)
  {
    if (thumb.getPictureItem() != null)
    {
      int size;
      if (altStyle)
        size = FeedConst.UI.LEFT_THUMB_SIZE_ALT;
      else
        size = FeedConst.UI.LEFT_THUMB_SIZE;
      PictureItem item = thumb.getPictureItem();
      PictureUrl pictureUrl = item.currentUrl;
      if ((pictureUrl != null) && (!TextUtils.isEmpty(pictureUrl.url)))
      {
        FeedPictureInfo.ImageType imageType = FeedPictureInfo.ImageType.NORMAL;
        FeedPictureInfo info;
        // Type 24 wins over displayType, so such a thumb gets the music-app image type whatever
        // its display type.
        if (thumb.thumbType == 24)
          imageType = FeedPictureInfo.ImageType.LEFT_THUMB_QQMUSIC;
        else
          switch (thumb.getDisplayType())
          {
          case 1:
          case 4:
            imageType = FeedPictureInfo.ImageType.NORMAL;
            break;
          case 2:
            imageType = FeedPictureInfo.ImageType.MUSIC;
            break;
          case 3:
            imageType = FeedPictureInfo.ImageType.LEFT_THUMB_VIDEO;
            break;
          case 5:
            imageType = FeedPictureInfo.ImageType.LEFT_THUMB_AUDIO;
            break;
          default:
            imageType = FeedPictureInfo.ImageType.NORMAL;
          }
        // The big url comes first among the candidate urls, then the current one. The processor
        // gets a square size, alt or normal per altStyle, and the item's pivot.
        info = new FeedPictureInfo(imageType, pictureUrl, ArrayUtil.emptyToNull(new String[] { item.bigUrl.url, item.currentUrl.url }));
        info.setImageProcessor(new NormalFeedImageProcessor(size, size, item.pivotX, item.pivotY));
        info.altStyle = altStyle;
        return info;
      }
    }
    return null;
  }

  public void setActionTag(String actionTag)
  {
    this.actionTag = actionTag;
  }

  /**
   * Any exception, including one from a null or non-numeric url, is logged and leaves the id at 0.
   * Example: "12345" gives 12345, and "song" gives 0.
   */
  private void parsePicActionId(String value)
  {
    try
    {
      this.picActionId = Long.parseLong(value);
    }
    catch (Exception exception)
    {
      QZLog.error("CellLeftThumb", "picActionUrl parse error!" + exception);
      this.picActionId = 0L;
    }
  }

  /** Whether the feed has no left thumb of its own (the default, empty one). */
  @NeedParcel
  public boolean isDefaultState = true;
  /** Whether the thumb is shown, and the kind of its media. */
  @NeedParcel
  public boolean visible;
  @NeedParcel
  public int mediaType = 0;
}
