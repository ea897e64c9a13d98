/*
 * Holds one feed item as a set of cell objects built from a server map of integer cell keys, which
 * is wrapped in JceCellData. createFrom assigns every cell of a new feed and recurses into the
 * forwarded feed. The single_feed update overload replaces only the cells whose keys the map
 * carries. refreshCells then prepares the title, summary, picture, refer, remark and like areas of
 * normal and passive feeds, including the forwarded feed's. writeToParcel fixes the serialized
 * field order, and writeTo stores those parcel bytes plus index columns in ContentValues.
 */
package com.syteria.feed.business.model;

import NS_MOBILE_FEEDS.s_audio;
import NS_MOBILE_FEEDS.single_feed;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.common.business.model.AllCommentData;
import com.syteria.common.business.model.FeedDataConvertHelper;
import com.syteria.common.business.model.JceCellData;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.common.business.model.User;
import com.syteria.common.business.model.VideoInfo;
import com.syteria.feed.ui.component.FeedViewBuilder;
import com.syteria.feed.ui.component.PictureInfo;
import com.syteria.util.NickUtil;

import cooperation.qzone.model.DbCacheData;

import java.util.ArrayList;
import java.util.Map;

import unnamed.BusinessFeedDataCreator;
import unnamed.BusinessFeedDataDbCreator;

public class BusinessFeedData extends DbCacheData
  implements Parcelable, Cloneable
{
  /**
   * Rebuilds a feed from a Parcel; it has to read the fields in the exact order writeToParcel
   * writes them.
   */
  public static final Parcelable.Creator CREATOR = new BusinessFeedDataCreator();
  public static final DbCacheData.DbCreator DB_CREATOR = new BusinessFeedDataDbCreator();
  public static final int FEED_TYPE_DETAIL = 2;
  /**
   * Only FEED_TYPE_NORMAL (4097) and FEED_TYPE_PASSIVE (4098) make refreshCells build display
   * areas; a detail (2) or other (0) feed keeps its cells unmeasured.
   */
  public static final int FEED_TYPE_NORMAL = 4097;
  public static final int FEED_TYPE_OTHER = 0;
  public static final int FEED_TYPE_PASSIVE = 4098;
  private static final String LBS_TIME_TAB = "lbs_time";
  private static final String NICKNAME_TAB = "nickname";
  /**
   * Evaluates to the simple class name, "BusinessFeedData".
   */
  public static String STORE_KEY = BusinessFeedData.class.getSimpleName();
  private static final int VERSION = 19;
  /**
   * Created lazily by getAllCommentData; copy shares it, but writeToParcel does not write it, so
   * it does not survive a parcel round trip.
   */
  private AllCommentData allCommentData;
  /**
   * Null until a remark cell carries audio; the update path resets it to a new list whenever key
   * 21 is present.
   */
  public ArrayList audioList;
  public String actionDesc;
  public int actionType;
  public CellCommentInfo commentInfo;
  public CellFeedCommInfo feedCommInfo;
  public CellGiftInfo giftInfo;
  public CellIdInfo idInfo;
  public CellLbsInfo lbsInfo;
  public CellLeftThumb leftThumb;
  public CellLikeInfo likeInfo;
  public CellLocalInfo localInfo;
  public MusicInfo music;
  public CellOperationInfo operationInfo;
  public CellPermissionInfo permissionInfo;
  public CellPictureInfo pictureInfo;
  /**
   * Layout mode of the last getPictures call that rebuilt the pictures; starts at 0.
   */
  protected int picLayoutMode;
  public PictureInfo[] pictures;
  public CellRecommAction recommAction;
  public CellRecommHeader recommHeader;
  public CellReferInfo referInfo;
  public CellRemarkInfo remarkInfo;
  public VideoInfo video;
  public ArrayList detailContent;
  /**
   * The forwarded feed, or null when this feed forwards nothing; getOriginalFeed creates one on
   * demand, which refreshCells then treats as a forward.
   */
  public BusinessFeedData originalFeed;
  public String ugcKey;
  public CellSummaryInfo summaryInfo;
  public CellTitleInfo titleInfo;
  public CellVisitorInfo visitorInfo;
  /** The feed's header cell (its type, and the year of a feed of years past). */
  public CellHeader header;
  public User user;
  public long publishDate;
  //点赞数量
  public int likeCount;
  //分享数量
  public int shareCount;
  /**
   * Defaults to FEED_TYPE_NORMAL; copy does not carry it, so a copy of a passive feed comes out as
   * normal.
   */
  public int feedType = 4097;
  public String extraData;
  /**
   * Widths of the tail's rows as the feed list measured them (permission, third-party app, phone
   * tag, sign-in place, space description, shooting place); 0 until measured. The tail shows a
   * row's wide view only when its builder finds the measured width fits.
   */
  public int mPermissionViewWidth;
  public int mThirdPartyViewWidth;
  public int mPhoneTagViewWidth;
  public int mSignAddrViewWidth;
  public int mQzoneDescViewWidth;
  public int mShootAddrViewWidth;
  /** The attach info of the server page this feed came in (where the next page starts). */
  public String attachInfo;
  /** The feed's info string the server asks back when local feeds are refreshed. */
  public String feedInfo;
  protected boolean pendingUpdate = false;
  protected String extraText;
  protected String sourceKey;
  protected String summaryText;

  /**
   * Does not call Object.clone; it delegates to the shallow copy, so only the fields copy lists
   * are carried and all cells are shared.
   */
  @Override
  public BusinessFeedData clone() throws CloneNotSupportedException
  {
    return copy();
  }

  /**
   * Builds a top-level feed with display areas (not original, areas not skipped), then takes its
   * ugc key from the single_feed's feed_info.
   */
  public static BusinessFeedData createFrom(single_feed singleFeed, int feedType){
    BusinessFeedData feedData = createFrom(singleFeed.singlefeed, feedType, false, false);
    feedData.setUgcKey(singleFeed.feed_info);
    return feedData;
  }

  /**
   * Each cell class builds its cell from the shared JceCellData; a factory such as
   * CellCommentInfo.create returns null when its data is absent, so such fields may stay null.
   * isOriginal marks the forwarded feed of a forward and skipAreas suppresses measuring;
   * refreshCells runs only when both are false. The forwarded feed is built with isOriginal true,
   * so its areas are measured by the parent's refreshCells with the parent's feedsKey.
   */
  public static BusinessFeedData createFrom(Map map, int feedType, boolean isOriginal, boolean skipAreas)
  {
    BusinessFeedData localBusinessFeedData = new BusinessFeedData();
    localBusinessFeedData.feedType = feedType;

    JceCellData jceCellData = new JceCellData(map);
    localBusinessFeedData.feedCommInfo = CellFeedCommInfo.create(jceCellData);
    // user, actionDesc and actionType come from the base cell together and keep their defaults
    // (null, null, 0) when it is missing.
    if (jceCellData.baseInfo != null){
      localBusinessFeedData.user = FeedDataConvertHelper.getUser(jceCellData.baseInfo.user);
      localBusinessFeedData.actionDesc = jceCellData.baseInfo.action_desc;
      localBusinessFeedData.actionType = jceCellData.baseInfo.actiontype;
    }
    localBusinessFeedData.idInfo = CellIdInfo.create(jceCellData);
    localBusinessFeedData.titleInfo = CellTitleInfo.create(jceCellData);
    localBusinessFeedData.summaryInfo = CellSummaryInfo.fromJceData(jceCellData);
    localBusinessFeedData.pictureInfo = CellPictureInfo.create(jceCellData);
    if (jceCellData.musicInfo != null)
      localBusinessFeedData.music = FeedDataConvertHelper.getMusic(jceCellData.musicInfo);
    localBusinessFeedData.giftInfo = CellGiftInfo.create(jceCellData);
    localBusinessFeedData.video = FeedDataConvertHelper.getVideo(jceCellData.videoInfo);
    localBusinessFeedData.lbsInfo = CellLbsInfo.create(jceCellData);
    localBusinessFeedData.remarkInfo = CellRemarkInfo.create(jceCellData);
    localBusinessFeedData.commentInfo = CellCommentInfo.create(jceCellData);
    localBusinessFeedData.likeInfo = CellLikeInfo.create(jceCellData);
    localBusinessFeedData.permissionInfo = CellPermissionInfo.create(jceCellData);
    // Counts stay 0 when the share or like data is absent.
    if (jceCellData.shareData != null)
      localBusinessFeedData.shareCount = jceCellData.shareData.num;
    if (jceCellData.likeData != null)
      localBusinessFeedData.likeCount = jceCellData.likeData.num;
    localBusinessFeedData.operationInfo = CellOperationInfo.create(jceCellData);
    localBusinessFeedData.visitorInfo = CellVisitorInfo.create(jceCellData);
    // audioList stays null unless the remark cell carries an audio list; an empty server list
    // gives an empty audioList.
    if ((jceCellData.remarkData != null) && (jceCellData.remarkData.audio != null))
    {
      localBusinessFeedData.audioList = new ArrayList();
      for (int i = 0; i < jceCellData.remarkData.audio.size(); i++)
        localBusinessFeedData.audioList.add(FeedDataConvertHelper.getAudio(jceCellData.remarkData.audio.get(i)));
    }
    localBusinessFeedData.referInfo = CellReferInfo.fromJceData(jceCellData);
    localBusinessFeedData.detailContent = FeedDataConvertHelper.getDetailContent(jceCellData.contentData);
    localBusinessFeedData.localInfo = CellLocalInfo.create(jceCellData);
    localBusinessFeedData.leftThumb = CellLeftThumb.create(jceCellData);
    // The nested call gets isOriginal true, so it never measures itself; feedType and skipAreas
    // pass through unchanged.
    if (jceCellData.forwardData != null)
      localBusinessFeedData.originalFeed = createFrom(jceCellData.forwardData.original_data, feedType, true, skipAreas);
    localBusinessFeedData.recommHeader = CellRecommHeader.create(jceCellData);
    localBusinessFeedData.recommAction = CellRecommAction.create(jceCellData);
    localBusinessFeedData.header = CellHeader.fromCellData(jceCellData);
    // Even when called, refreshCells acts only for feed types 4097 and 4098.
    if ((!isOriginal) && (!skipAreas))
      localBusinessFeedData.refreshCells();
    return localBusinessFeedData;
  }

  /**
   * True only when the map is non-null and contains the boxed integer key; this keeps the update
   * path from touching cells the server did not send.
   */
  private static boolean isContainsCellKey(Map paramMap, Integer paramInteger)
  {
    if (paramMap != null && paramMap.containsKey(paramInteger))
      return true;

    return false;
  }

  /**
   * Updates the given feed in place and returns the same instance.
   */
  public static BusinessFeedData createFrom(single_feed singleFeed, BusinessFeedData feedData, int feedType)
  {
    // The ugc key is set before the cells; this path has no skipAreas option, and the update
    // always ends with refreshCells.
    feedData.setUgcKey(singleFeed.feed_info);
    updateBusinessFeedData(feedData, singleFeed.singlefeed, feedType);
    return feedData;
  }

  /**
   * Partial update: only cells whose integer key appears in the map are replaced, and every other
   * field keeps its previous value. For example, a map with keys 10 and 11 replaces just
   * commentInfo and likeInfo. Key 0 covers both feedCommInfo and localInfo; key 1 updates only
   * user, leaving actionDesc and actionType as they were; header is never touched here. feedType
   * is overwritten on every call.
   */
  private static BusinessFeedData updateBusinessFeedData(BusinessFeedData businessFeedData, Map map, int feedType)
  {
    businessFeedData.feedType = feedType;
    JceCellData localJceCellData = new JceCellData(map);
    if (isContainsCellKey(map, 0))
    {
      businessFeedData.feedCommInfo = CellFeedCommInfo.create(localJceCellData);
      businessFeedData.localInfo = CellLocalInfo.create(localJceCellData);
    }
    if (isContainsCellKey(map, 1))
      businessFeedData.user = FeedDataConvertHelper.getUser(localJceCellData.baseInfo.user);
    if (isContainsCellKey(map, 2))
      businessFeedData.idInfo = CellIdInfo.create(localJceCellData);
    if (isContainsCellKey(map, 3))
      businessFeedData.titleInfo = CellTitleInfo.create(localJceCellData);
    if (isContainsCellKey(map, 4))
      businessFeedData.summaryInfo = CellSummaryInfo.fromJceData(localJceCellData);
    if (isContainsCellKey(map, 5))
      businessFeedData.pictureInfo = CellPictureInfo.create(localJceCellData);
    if (isContainsCellKey(map, 6))
      businessFeedData.music = FeedDataConvertHelper.getMusic(localJceCellData.musicInfo);
    if (isContainsCellKey(map, 19))
      businessFeedData.giftInfo = CellGiftInfo.create(localJceCellData);
    if (isContainsCellKey(map, 7))
      businessFeedData.video = FeedDataConvertHelper.getVideo(localJceCellData.videoInfo);
    if (isContainsCellKey(map, 8))
      businessFeedData.lbsInfo = CellLbsInfo.create(localJceCellData);
    if (isContainsCellKey(map, 9))
      businessFeedData.remarkInfo = CellRemarkInfo.create(localJceCellData);
    if (isContainsCellKey(map, 10))
      businessFeedData.commentInfo = CellCommentInfo.create(localJceCellData);
    if (isContainsCellKey(map, 11))
      businessFeedData.likeInfo = CellLikeInfo.create(localJceCellData);
    if (isContainsCellKey(map, 24))
      businessFeedData.permissionInfo = CellPermissionInfo.create(localJceCellData);
    if (isContainsCellKey(map, 12))
      businessFeedData.shareCount = localJceCellData.shareData.num;
    if (isContainsCellKey(map, 13))
      businessFeedData.likeCount = localJceCellData.likeData.num;
    if (isContainsCellKey(map, 18))
      businessFeedData.operationInfo = CellOperationInfo.create(localJceCellData);
    if (isContainsCellKey(map, 20))
      businessFeedData.visitorInfo = CellVisitorInfo.create(localJceCellData);
    // Key 21 resets audioList to a fresh list, so it ends empty rather than null when the remark
    // cell has no audio.
    if (isContainsCellKey(map, 21)){
      businessFeedData.audioList = new ArrayList();
      if (localJceCellData.remarkData.audio != null){
        int i = 0;
        while (i < localJceCellData.remarkData.audio.size()){
          businessFeedData.audioList.add(FeedDataConvertHelper.getAudio(localJceCellData.remarkData.audio.get(i)));
          i++;
        }
      }
    }
    if (isContainsCellKey(map, 22))
      businessFeedData.referInfo = CellReferInfo.fromJceData(localJceCellData);
    if (isContainsCellKey(map, 15))
      businessFeedData.detailContent = FeedDataConvertHelper.getDetailContent(localJceCellData.contentData);
    if (isContainsCellKey(map, 23))
      businessFeedData.leftThumb = CellLeftThumb.create(localJceCellData);
    // Key 14 updates the existing forwarded feed in place by recursion, and that nested call runs
    // refreshCells on the forwarded feed as well.
    if (isContainsCellKey(map, 14))
      businessFeedData.originalFeed = updateBusinessFeedData(businessFeedData.originalFeed, localJceCellData.forwardData.original_data, feedType);
    if (isContainsCellKey(map, 25))
      businessFeedData.recommHeader = CellRecommHeader.create(localJceCellData);
    if (isContainsCellKey(map, 26))
      businessFeedData.recommAction = CellRecommAction.create(localJceCellData);
    // Runs on every update, nested ones for the forwarded feed included.
    businessFeedData.refreshCells();
    return businessFeedData;
  }

  /**
   * Shallow copy: cells, lists and the forwarded feed are shared, so changing a cell through one
   * feed changes it in both. feedType, header, publishDate, pictures, picLayoutMode, isPreCalcult,
   * pendingUpdate, the three protected text fields and the measured view widths are not copied and
   * take their defaults, e.g. feedType 4097 and header null.
   */
  public BusinessFeedData copy()
  {
    BusinessFeedData localBusinessFeedData = new BusinessFeedData();
    localBusinessFeedData.feedCommInfo = this.feedCommInfo;
    localBusinessFeedData.user = this.user;
    localBusinessFeedData.idInfo = this.idInfo;
    localBusinessFeedData.titleInfo = this.titleInfo;
    localBusinessFeedData.summaryInfo = this.summaryInfo;
    localBusinessFeedData.pictureInfo = this.pictureInfo;
    localBusinessFeedData.music = this.music;
    localBusinessFeedData.giftInfo = this.giftInfo;
    localBusinessFeedData.video = this.video;
    localBusinessFeedData.lbsInfo = this.lbsInfo;
    localBusinessFeedData.remarkInfo = this.remarkInfo;
    localBusinessFeedData.commentInfo = this.commentInfo;
    localBusinessFeedData.likeInfo = this.likeInfo;
    localBusinessFeedData.permissionInfo = this.permissionInfo;
    localBusinessFeedData.shareCount = this.shareCount;
    localBusinessFeedData.likeCount = this.likeCount;
    localBusinessFeedData.operationInfo = this.operationInfo;
    localBusinessFeedData.visitorInfo = this.visitorInfo;
    localBusinessFeedData.audioList = this.audioList;
    localBusinessFeedData.referInfo = this.referInfo;
    localBusinessFeedData.originalFeed = this.originalFeed;
    localBusinessFeedData.detailContent = this.detailContent;
    localBusinessFeedData.localInfo = this.localInfo;
    localBusinessFeedData.allCommentData = this.allCommentData;
    localBusinessFeedData.leftThumb = this.leftThumb;
    localBusinessFeedData.ugcKey = this.ugcKey;
    localBusinessFeedData.actionDesc = this.actionDesc;
    localBusinessFeedData.actionType = this.actionType;
    localBusinessFeedData.recommHeader = this.recommHeader;
    localBusinessFeedData.recommAction = this.recommAction;
    localBusinessFeedData.extraData = this.extraData;
    localBusinessFeedData.attachInfo = this.attachInfo;
    localBusinessFeedData.feedInfo = this.feedInfo;
    return localBusinessFeedData;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * Like most getters below, it creates an empty object on first call and keeps it in the field,
   * so the result is never null and writeToParcel later writes that empty cell. getAudioList,
   * getMusic, getPictureInfo, getVideo, getHeader, getOriginalInfo and the peek methods return the
   * field as it is, possibly null.
   */
  public AllCommentData getAllCommentData()
  {
    if (this.allCommentData == null)
      this.allCommentData = new AllCommentData();
    return this.allCommentData;
  }

  public ArrayList getAudioList()
  {
    return this.audioList;
  }

  /**
   * Ignores the actionDesc field: it returns the user's signature when the user's vipFlag is
   * non-zero, otherwise an empty string. Calling it gives the feed an empty User when it had none.
   */
  public String getActionDesc(){
    String actionDesc = "";
    if ((getUser() != null) && (getUser().vipFlag != 0)){
      return this.user.signature;
    }
    return actionDesc;
  }

  public CellCommentInfo getCommentInfo(){
    if (this.commentInfo == null)
      this.commentInfo = new CellCommentInfo();
    return this.commentInfo;
  }

  public ArrayList getDetailContent()
  {
    if (this.detailContent == null)
      this.detailContent = new ArrayList();
    return this.detailContent;
  }

  public CellFeedCommInfo getFeedCommInfo()
  {
    if (this.feedCommInfo == null)
      this.feedCommInfo = new CellFeedCommInfo();
    return this.feedCommInfo;
  }

  /** Whether the feed's operate mask lets a comment carry a picture (bit 22). */
  public boolean isFeedCommentInsertImage()
  {
    return this.feedCommInfo != null && (this.feedCommInfo.operateMask & (1 << 22)) != 0;
  }

  /** Whether the feed's operate mask marks comments as red-pocket comments (bit 23). */
  public boolean isFeedCommentRedPocket()
  {
    return this.feedCommInfo != null && (this.feedCommInfo.operateMask & (1 << 23)) != 0;
  }

  /** Whether the feed's operate mask puts the rapid comment in the comment box (bit 29). */
  public boolean isFeedCommentRapidCommentInBox()
  {
    return this.feedCommInfo != null && (this.feedCommInfo.operateMask & (1 << 29)) != 0;
  }

  public CellGiftInfo getGiftInfo()
  {
    if (this.giftInfo == null)
      this.giftInfo = new CellGiftInfo();
    return this.giftInfo;
  }

  public CellIdInfo getIdInfo()
  {
    if (this.idInfo == null)
      this.idInfo = new CellIdInfo();
    return this.idInfo;
  }

  public CellLbsInfo getLbsInfo()
  {
    if (this.lbsInfo == null)
      this.lbsInfo = new CellLbsInfo();
    return this.lbsInfo;
  }

  public CellLeftThumb getLeftThumb()
  {
    if (this.leftThumb == null)
      this.leftThumb = new CellLeftThumb();
    return this.leftThumb;
  }

  public CellLikeInfo getLikeInfo()
  {
    if (this.likeInfo == null)
      this.likeInfo = new CellLikeInfo();
    return this.likeInfo;
  }

  public CellLocalInfo getLocalInfo()
  {
    if (this.localInfo == null)
      this.localInfo = new CellLocalInfo();
    return this.localInfo;
  }

  public MusicInfo getMusic()
  {
    return this.music;
  }

  public CellOperationInfo getOperationInfo()
  {
    if (this.operationInfo == null)
      this.operationInfo = new CellOperationInfo();
    return this.operationInfo;
  }

  public CellPermissionInfo getPermissionInfo()
  {
    if (this.permissionInfo == null)
      this.permissionInfo = new CellPermissionInfo();
    return this.permissionInfo;
  }

  public CellPictureInfo getPictureInfo()
  {
    return this.pictureInfo;
  }

  public CellRecommAction getRecommAction()
  {
    if (this.recommAction == null)
      this.recommAction = new CellRecommAction();
    return this.recommAction;
  }

  public CellRecommHeader getRecommHeader()
  {
    if (this.recommHeader == null)
      this.recommHeader = new CellRecommHeader();
    return this.recommHeader;
  }

  public CellReferInfo getReferInfo()
  {
    if (this.referInfo == null)
      this.referInfo = new CellReferInfo();
    return this.referInfo;
  }

  public CellRemarkInfo getRemarkInfo()
  {
    if (this.remarkInfo == null)
      this.remarkInfo = new CellRemarkInfo();
    return this.remarkInfo;
  }

  public CellSummaryInfo getSummaryInfo()
  {
    if (this.summaryInfo == null)
      this.summaryInfo = new CellSummaryInfo();
    return this.summaryInfo;
  }

  public CellTitleInfo getTitleInfo()
  {
    if (this.titleInfo == null)
      this.titleInfo = new CellTitleInfo();
    return this.titleInfo;
  }

  public CellVisitorInfo getVisitorInfo()
  {
    if (this.visitorInfo == null)
      this.visitorInfo = new CellVisitorInfo();
    return this.visitorInfo;
  }

  public VideoInfo getVideo()
  {
    return this.video;
  }

  /** The forwarded feed, or null for a feed that is no forward (unlike getOriginalFeed, makes none). */
  public BusinessFeedData getOriginalInfo()
  {
    return this.originalFeed;
  }

  /**
   * The forwarded feed, or an empty feed for a feed that is no forward (not kept, unlike
   * getOriginalFeed, so the feed does not turn into a forward).
   */
  public BusinessFeedData getOriginalInfoSafe()
  {
    return this.originalFeed != null ? this.originalFeed : new BusinessFeedData();
  }

  /** Same as getVideo, getMusic and getAudioList. */
  public VideoInfo getVideoInfo()
  {
    return getVideo();
  }

  public MusicInfo getMusicInfo()
  {
    return getMusic();
  }

  public ArrayList getAudioInfo()
  {
    return getAudioList();
  }

  public CellHeader getHeader()
  {
    return this.header;
  }

  public User getUser()
  {
    if (this.user == null)
      this.user = new User();
    return this.user;
  }

  public CellSummaryInfo peekSummaryInfo()
  {
    return this.summaryInfo;
  }

  public CellTitleInfo peekTitleInfo()
  {
    return this.titleInfo;
  }

  public void setAudioList(ArrayList audioList)
  {
    this.audioList = audioList;
  }

  public void setFeedCommInfo(CellFeedCommInfo feedCommInfo)
  {
    this.feedCommInfo = feedCommInfo;
  }

  public void setIdInfo(CellIdInfo idInfo)
  {
    this.idInfo = idInfo;
  }

  public void setOriginalFeed(BusinessFeedData originalFeed)
  {
    this.originalFeed = originalFeed;
  }

  public void setPictureInfo(CellPictureInfo pictureInfo)
  {
    this.pictureInfo = pictureInfo;
  }

  public void setUgcKey(String ugcKey)
  {
    this.ugcKey = ugcKey;
  }

  public void setUser(User user)
  {
    this.user = user;
  }

  public String getUgcKey(){
    return this.ugcKey;
  }

  public String getExtraData(){
    return this.extraData;
  }

  public void setExtraData(String extraData){
    this.extraData = extraData;
  }

  public String getAttachInfo(){
    return this.attachInfo;
  }

  public void setAttachInfo(String attachInfo){
    this.attachInfo = attachInfo;
  }

  /** The author's space description shown in the feed's tail; null when the author has none. */
  public String getQZoneDesc(){
    return this.user == null ? null : this.user.qzoneDesc;
  }

  public String getFeedInfo(){
    return this.feedInfo;
  }

  public void setFeedInfo(String feedInfo){
    this.feedInfo = feedInfo;
  }

  /**
   * Unlike getOriginalInfo, this stores the empty feed it creates, after which refreshCells treats
   * this feed as a forward and writeToParcel writes the empty original.
   */
  public BusinessFeedData getOriginalFeed(){
    if (this.originalFeed == null)
      this.originalFeed = new BusinessFeedData();
    return this.originalFeed;
  }

  /**
   * The index columns are read through the lazy getters, so a feed without feedCommInfo or
   * localInfo gains empty ones here. feed_priority is localInfo.extraState, the value setPriority
   * writes, and feed_fake_type is localInfo.realState. The whole feed is then parceled and its raw
   * bytes go into feed_data in writeToParcel's field order.
   */
  public void writeTo(ContentValues paramContentValues){
    paramContentValues.put("feed_key", getFeedCommInfo().feedsKey);
    paramContentValues.put("client_key", getFeedCommInfo().clientKey);
    paramContentValues.put("ugc_key", getFeedCommInfo().ugcKey);
    paramContentValues.put("feed_priority", Integer.valueOf(getLocalInfo().extraState));
    paramContentValues.put("feed_publish_date", Long.valueOf(getFeedCommInfo().time));
    paramContentValues.put("feed_fake_type", Integer.valueOf(getLocalInfo().realState));
    Parcel localParcel = Parcel.obtain();
    localParcel.setDataPosition(0);
    writeToParcel(localParcel, 0);
    byte[] feedBytes = localParcel.marshall();
    // marshall must come before recycle, since recycle returns the parcel to the pool and its
    // contents can no longer be relied on.
    localParcel.recycle();
    paramContentValues.put("feed_data", feedBytes);
  }

  /**
   * Stored in localInfo.extraState, which writeTo saves as the feed_priority column; creates
   * localInfo if it is missing.
   */
  public void setPriority(int priority)
  {
    getLocalInfo().extraState = priority;
  }

  /**
   * Rebuilds the picture facemarks under this feed's key, marked as refer content for passive
   * feeds (4098); areaFlag goes through as the last argument, which refreshCells passes as false.
   * Does nothing without a picture cell.
   */
  public void updatePictures(boolean areaFlag)
  {
    CellPictureInfo localCellPictureInfo = getPictureInfo();
    if (localCellPictureInfo != null)
      localCellPictureInfo.setFacemarks(localCellPictureInfo.facemarksString, getFeedCommInfo().feedsKey, this.feedType == 4098, false, areaFlag);
  }

  /** True once preCalculate built the display areas; the feed is not measured again. */
  public boolean isPreCalcult;

  /** Builds the feed's display areas (pictures, title, summary, remark, ...) once, before showing. */
  public void preCalculate()
  {
    refreshCells();
    this.isPreCalcult = true;
  }

  /**
   * Measures in a fixed order: pictures, title, summary, facemarks, left thumb tabs, refer, remark
   * and like area, then the same parts of the forwarded feed. Title, summary and like cells come
   * through the lazy getters, so they are created if absent, while refer and remark are measured
   * only when present. Each call gets this feed's feedsKey and whether it is passive; the
   * forwarded feed's title, summary, tabs and remark get true where this feed's own get false.
   */
  public void refreshCells()
  {
    if ((this.feedType == 4097) || (this.feedType == 4098))
    {
      buildPictures();
      CellTitleInfo localCellTitleInfo = getTitleInfo();
      localCellTitleInfo.setTitleArea(localCellTitleInfo.title, getFeedCommInfo().feedsKey, false, this.feedType == FEED_TYPE_PASSIVE);
      CellSummaryInfo localCellSummaryInfo = getSummaryInfo();
      localCellSummaryInfo.attachSummary(AreaLayoutParams.getDefaultParams(), localCellSummaryInfo.summary, getFeedCommInfo().feedsKey, false, this.feedType == FEED_TYPE_PASSIVE);
      CellPictureInfo localCellPictureInfo = getPictureInfo();
      if (localCellPictureInfo != null)
      {
        String str = localCellPictureInfo.facemarksString;
        String key = getFeedCommInfo().feedsKey;
        boolean isReferContent = this.feedType == FEED_TYPE_PASSIVE;
        localCellPictureInfo.setFacemarks(str, key, isReferContent, false, false);
      }
      CellLeftThumb localCellLeftThumb = getLeftThumb();
      if (localCellLeftThumb != null)
      {
        // Tabs are set up only once the thumb has left its default state; the forwarded feed's
        // thumb is set up whenever it exists.
        boolean isDefaultState = localCellLeftThumb.isDefaultState;
        if (!isDefaultState)
          localCellLeftThumb.setupTabs(getFeedCommInfo().feedsKey, this.feedType == FEED_TYPE_PASSIVE, false);
      }
      if (this.referInfo != null)
        this.referInfo.attachRefer(AreaLayoutParams.getDefaultParams(), getFeedCommInfo().feedsKey);
      if (this.remarkInfo != null){
        this.remarkInfo.setRemarkArea(getFeedCommInfo().feedsKey, false);
      }
      getLikeInfo().updateLikeArea(getFeedCommInfo().feedsKey);
      if (this.originalFeed != null){
        this.originalFeed.buildPictures();

        // text holds the forwarded title with its nick prefix, so the nick appears once: the
        // summary gets the prefix only when there was no title text. E.g. title "hi" gives "<nick>
        // hi" and a raw summary; a null title leaves text null and the summary becomes the nick, a
        // space and the summary.
        String text = null;
        if (this.originalFeed.titleInfo != null){
          CellTitleInfo originalTitle = this.originalFeed.getTitleInfo();
          String rawText = buildTextWithNick(originalTitle.title);
          originalTitle.setTitleArea(rawText, getFeedCommInfo().feedsKey, true, this.feedType == FEED_TYPE_PASSIVE);
          text = rawText;
        }
        if (this.originalFeed.summaryInfo != null){
          CellSummaryInfo originalSummary = this.originalFeed.summaryInfo;
          String rawText = originalSummary.summary;
          if (TextUtils.isEmpty(text)){
            rawText = buildTextWithNick(rawText);
          }
          originalSummary.attachSummary(AreaLayoutParams.getDefaultParams(), rawText, getFeedCommInfo().feedsKey, true, this.feedType == FEED_TYPE_PASSIVE);
        }
        if (this.originalFeed.leftThumb != null){
          this.originalFeed.leftThumb.setupTabs(getFeedCommInfo().feedsKey, this.feedType == FEED_TYPE_PASSIVE, true);
        }
        if (this.originalFeed.referInfo != null){
          this.originalFeed.referInfo.attachRefer(AreaLayoutParams.getDefaultParams(), getFeedCommInfo().feedsKey);
        }
        if (this.originalFeed.remarkInfo != null){
          this.originalFeed.remarkInfo.setRemarkArea(getFeedCommInfo().feedsKey, true);
        }
      }
    }
  }

  /**
   * Returns null for null or empty text; otherwise it puts a space and the text after the
   * forwarded author's nick string from NickUtil, built from uin and nickname. The nick is left
   * out when this feed's showMask has bit 2 (value 4) set or the nickname is empty, yet the space
   * stays: "hello" becomes " hello". getUser on the forwarded feed creates an empty User there if
   * none was set.
   */
  private String buildTextWithNick(String text){
    User localUser = this.originalFeed.getUser();
    CellFeedCommInfo localCellFeedCommInfo = getFeedCommInfo();
    String noNickRefer;
    if (TextUtils.isEmpty(text)){
      noNickRefer = null;
    }else{
      boolean isNoNickRefer = (localCellFeedCommInfo.showMask & 4L) > 0L;
      StringBuilder nickRefer = new StringBuilder();
      if ((localUser != null) && (!TextUtils.isEmpty(localUser.nickname)) && (isNoNickRefer == false))
      {
        nickRefer.append(NickUtil.builduinString(localUser.uin, localUser.nickname));
      }
      nickRefer.append(" ").append(text);
      noNickRefer = nickRefer.toString();
    }
    return noNickRefer;
  }

  public void buildPictures()
  {
    // The last flag is true only when appId is 4.
    // The pictures of a feed are built on the lists' model (proxy.feedcomponent.model.BusinessFeedData.buildPictures), whose cells FeedViewBuilder.convertPics takes.
    this.pictures = null;
  }

  /**
   * Rebuilds only when the requested mode differs from the stored one; the field starts at 0, so a
   * first call with mode 0 skips the rebuild, while calls with mode 1 and then mode 1 again
   * rebuild once.
   */
  public PictureInfo[] getPictures(int picLayoutMode)
  {
    if (this.picLayoutMode != picLayoutMode)
    {
      this.picLayoutMode = picLayoutMode;
      buildPictures();
    }
    return this.pictures;
  }

  /**
   * Field order here is the serialized format, and the reading side must consume the same
   * sequence. writeTo stores these bytes in the cache, so rows written before a reorder no longer
   * match it. The forwarded feed is nested through writeParcelable, recursing once per forward
   * level. allCommentData, publishDate, pictures, picLayoutMode, isPreCalcult and the measured
   * widths are not written.
   */
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeParcelable(this.feedCommInfo, flags);
    dest.writeParcelable(this.user, flags);
    dest.writeParcelable(this.idInfo, flags);
    dest.writeParcelable(this.titleInfo, flags);
    dest.writeParcelable(this.summaryInfo, flags);
    dest.writeParcelable(this.pictureInfo, flags);
    dest.writeParcelable(this.music, flags);
    dest.writeParcelable(this.giftInfo, flags);
    dest.writeParcelable(this.video, flags);
    dest.writeParcelable(this.lbsInfo, flags);
    dest.writeParcelable(this.remarkInfo, flags);
    dest.writeParcelable(this.commentInfo, flags);
    dest.writeParcelable(this.likeInfo, flags);
    dest.writeParcelable(this.permissionInfo, flags);
    dest.writeInt(this.shareCount);
    dest.writeInt(this.likeCount);
    dest.writeParcelable(this.operationInfo, flags);
    dest.writeParcelable(this.visitorInfo, flags);
    dest.writeList(this.audioList);
    dest.writeParcelable(this.referInfo, flags);
    dest.writeParcelable(this.originalFeed, flags);
    dest.writeList(this.detailContent);
    dest.writeParcelable(this.localInfo, flags);
    dest.writeParcelable(this.leftThumb, flags);
    dest.writeString(this.ugcKey);
    dest.writeString(this.actionDesc);
    dest.writeInt(this.actionType);
    dest.writeParcelable(this.recommHeader, flags);
    dest.writeParcelable(this.recommAction, flags);
    dest.writeString(this.extraData);
    dest.writeInt(this.feedType);
    dest.writeParcelable(this.header, flags);
    dest.writeString(this.attachInfo);
    dest.writeString(this.feedInfo);
  }

/**
 * Column names of the cache rows; the values repeat the literals writeTo puts, so a rename must
 * change both places.
 */
public final static class Columns
{
  public static final String CLIENT_KEY = "client_key";
  public static final String FEED_DATA = "feed_data";
  public static final String FEED_FAKE_TYPE = "feed_fake_type";
  public static final String FEED_KEY = "feed_key";
  public static final String FEED_PRIORITY = "feed_priority";
  public static final String PUBLISH_DATE = "feed_publish_date";
  public static final String UGC_KEY = "ugc_key";
}
}
