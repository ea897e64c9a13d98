package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.cell_recomm_footer;
import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.single_feed;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.business.model.AllCommentData;
import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.DataPreCalculateHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.FeedDataDbCreator;

/**
 * One feed of the feed component, assembled from the cells of the protocol's feed (the map of
 * cell position to encoded struct that {@link JceCellData} decodes). Each cell becomes the model
 * beside it (CellFeedCommInfo, CellUserInfo, CellPictureInfo, ...); a forward carries the
 * forwarded feed as its original, and a container feed carries the feeds it shows as its
 * sub-feeds.
 *
 * Getters of the cells every feed has (comm info, user, operation, ...) give an empty cell when
 * the server sent none; the ...V2 getters and the getters of optional cells give null then.
 *
 * It travels as a SmartParcelable (its @NeedParcel fields), is an android Parcelable in the same
 * layout for Bundles, and is a row of the feed cache table ({@link FeedDataDbCreator}).
 */
public class BusinessFeedData extends DbCacheData implements SmartParcelable, Parcelable, Cloneable {

    public static final String STORE_KEY = "BusinessFeedData";

    public static final DbCacheData.RawDbCreator<BusinessFeedData> DB_CREATOR = new FeedDataDbCreator();

    public static final Parcelable.Creator<BusinessFeedData> CREATOR = new Parcelable.Creator<BusinessFeedData>() {
        @Override
        public BusinessFeedData createFromParcel(Parcel in) {
            // written in the wrapper's layout (class name, then the fields), so the wrapper reads it
            Object wrapper = ParcelableWrapper.CREATOR.createFromParcel(in);
            SmartParcelable data = wrapper instanceof ParcelableWrapper ? ((ParcelableWrapper) wrapper).getData() : null;
            return data instanceof BusinessFeedData ? (BusinessFeedData) data : null;
        }

        @Override
        public BusinessFeedData[] newArray(int size) {
            return new BusinessFeedData[size];
        }
    };

    /** Feed types: a feed of a list, a passive (about me) feed, a feed of a detail page. */
    public static final int FEED_TYPE_DETAIL = 2;
    public static final int FEED_TYPE_NORMAL = 4097;
    public static final int FEED_TYPE_PASSIVE = 4098;

    /** Kinds of container feed (containerSubType); a sub-feed keeps its container's kind. */
    public static final int CONTAINER_NONE = 0;
    /** Sub-feeds paged sideways, one shown at a time (currShowIndex). */
    public static final int CONTAINER_SCROLL = 1;
    public static final int CONTAINER_SINGLE_ADV = 2;
    public static final int CONTAINER_MULTI_ADV = 3;
    public static final int CONTAINER_SPECIAL_CARE = 4;
    public static final int CONTAINER_FRIENDS_RECOMMEND = 5;
    public static final int CONTAINER_FRIEND_BIRTHDAY = 6;
    public static final int CONTAINER_RECOMMEND_LIVE_SHOW = 7;

    /** Album types of an album feed's picture cell. */
    public static final int ALBUM_TYPE_BABY = 8;
    public static final int ALBUM_TYPE_TRAVEL = 9;
    public static final int ALBUM_TYPE_INDIVIDUAL = 11;

    /** Bits of the ad subtype of the comm cell. */
    public static final long ADV_SUBTYPE_NEW_STYLE = 0x1L;
    public static final long ADV_SUBTYPE_SQUARE_CARD = 0x2L;
    public static final long ADV_SUBTYPE_CARD_BUTTON_GLOBAL = 0x4L;
    public static final long ADV_SUBTYPE_CARD_BUTTON_BOTTOM = 0x8L;
    public static final long ADV_SUBTYPE_MICRO_VIDEO = 0x10L;

    /** Bits of the comm cell's operate mask for what the comment box offers. */
    public static final int OPMASK_COMMENT_INSERT_IMAGE = 22;
    public static final int OPMASK_COMMENT_RED_POCKET = 23;
    public static final int OPMASK_COMMENT_RED_POCKET_ENABLE = 28;
    public static final int OPMASK_COMMENT_RAPID_IN_BOX = 29;

    /** Key of the operation cell's report cookie under which an ad names its feed type. */
    private static final Integer COOKIE_KEY_FEED_TYPE = Integer.valueOf(0);

    // ---- cells ----------------------------------------------------------------------------------

    @NeedParcel
    private CellFeedCommInfo feedCommInfo;
    @NeedParcel
    private CellUserInfo cellUserInfo;
    @NeedParcel
    private CellIdInfo idInfo;
    @NeedParcel
    private CellTitleInfo titleInfo;
    @NeedParcel
    private CellSummary cellSummary;
    @NeedParcel
    private CellPictureInfo pictureInfo;
    @NeedParcel
    private MusicInfo musicInfo;
    @NeedParcel
    private VideoInfo videoInfo;
    @NeedParcel
    private ArrayList<AudioInfo> audioInfo;
    @NeedParcel
    private CellLbsInfo lbsInfo;
    @NeedParcel
    private CellRemarkInfo remarkInfo;
    @NeedParcel
    private CellCommentInfo commentInfo;
    @NeedParcel
    private CellLikeInfo likeInfo;
    @NeedParcel
    private CellOperationInfo operationInfo;
    @NeedParcel
    private CellVisitorInfo visitorInfo;
    @NeedParcel
    private CellReferInfo referInfo;
    @NeedParcel
    private CellPermissionInfo permissionInfo;
    @NeedParcel
    private CellLocalInfo localInfo;
    @NeedParcel
    private CellLeftThumb leftThumb;
    @NeedParcel
    private CellRecommHeader recommHeader;
    @NeedParcel
    private CellRecommAction recommAction;
    @NeedParcel
    private CellGiftInfo giftInfo;
    @NeedParcel
    private CellGoods goods;
    @NeedParcel
    private CellHeader header;
    @NeedParcel
    private CellTheme cellTheme;
    @NeedParcel
    private CellInterest cellInterest;
    @NeedParcel
    private CellCount cellCount;
    @NeedParcel
    private CellSeparator separatorInfo;
    @NeedParcel
    private CellActiveAdv activeAdv;
    @NeedParcel
    private CellRedBonus cellRedBonus;
    @NeedParcel
    private CellFunctionGuide cellFunctionGuide;
    @NeedParcel
    private CellAdvContainerAttach cellAdvContainerAttach;
    @NeedParcel
    private CellSpecialCare cellSpecialCare;
    @NeedParcel
    private CellLBSEvent cellLBSEvent;
    @NeedParcel
    private CellLive cellLive;
    @NeedParcel
    private CellDynamicAlbum cellDynamicAlbum;
    @NeedParcel
    private CellPicTextInfo picTextInfo;
    @NeedParcel
    private CellFriendBirthdayGift cellFriendBirthdayGift;
    @NeedParcel
    private CellInterestingMessageEmotion interestingMessageEmotion;
    /** The "see more" footer of a recommendation feed: its guide_content is the text shown. */
    @NeedParcel
    private cell_recomm_footer cellViewMore;
    /** Rich content of a detail page: text (String) and pictures (PictureItem) in order. */
    @NeedParcel
    private ArrayList<Object> detailContent;
    /** The forwarded feed of a forward. */
    @NeedParcel
    private BusinessFeedData originalInfo;
    /** The feeds a container feed shows. */
    @NeedParcel
    private ArrayList<BusinessFeedData> recBusinessFeedDatas;
    /** The album type of an album feed's picture cell (0 for other feeds). */
    @NeedParcel
    private int albumType;
    /** The number of photos a batch upload feed reports. */
    @NeedParcel
    private int batchUploadPhotoNum;

    @NeedParcel
    public CellRecommItem cellRecommItem;

    /** Widths the feed's tail measured for its parts (kept in memory only). */
    public int mPermissionViewWidth;
    public int mThirdPartyViewWidth;
    public int mPhoneTagViewWidth;
    public int mSignAddrViewWidth;
    public int mQzoneDescViewWidth;
    public int mShootAddrViewWidth;
    /** The pictures the list shows for the feed, built for picLayoutMode (kept in memory only). */
    public com.syteria.feed.ui.component.PictureInfo[] pictures;
    protected int picLayoutMode;
    /** The comments fetched for the feed (kept in memory only). */
    private AllCommentData allCommentData;
    /** The list's attach info the feed came with. */
    @NeedParcel
    public String attachInfo;
    /** The feed info string of the feed's entry. */
    @NeedParcel
    public String feedInfo;

    // ---- state ----------------------------------------------------------------------------------

    /** FEED_TYPE_NORMAL, FEED_TYPE_PASSIVE, FEED_TYPE_DETAIL or the type of the list it came in. */
    @NeedParcel
    public int feedType = FEED_TYPE_NORMAL;
    /** This feed is the original shown inside a forward. */
    @NeedParcel
    public boolean isForwardFeedData;
    /** This feed is shown inside a container feed. */
    @NeedParcel
    public boolean isSubFeed;
    /** The kind of container this feed is (CONTAINER_...), CONTAINER_NONE for a plain feed. */
    @NeedParcel
    public int containerSubType;
    /** For a sub-feed: the kind of its container. */
    @NeedParcel
    public int parentContainerSubType;
    /** For a sub-feed: its place among its container's sub-feeds. */
    @NeedParcel
    public int containerIndex;
    /** For a container: the sub-feed shown now. */
    @NeedParcel
    public int currShowIndex;
    /** The user of a famous-person recommendation was followed from this feed. */
    @NeedParcel
    public boolean isFamousRecommFollowed;

    /** For a sub-feed: its container (set again from the container after a parcel). */
    public BusinessFeedData parentFeedData;
    /** preCalculate ran; cleared when the feed changes and needs measuring again. */
    public boolean hasCalculate;
    /** A sub-feed was shown once (its exposure is reported once). */
    public boolean disPlayed;
    /** The photo mode the pictures were laid out for, and the pictures laid out. */
    public int photoMode;
    public FeedPictureInfo[] pics;

    /** Texts a screen reader speaks for the parts of the feed; built by preCalculate. */
    public String feedTitleReadstr;
    public String feedContentReadstr;
    public String feedAttachReadstr;
    public String feedVisitLikeReadstr;
    public String feedCommentReadstr;

    /** Keys under which the display areas of the feed's header are cached. */
    private String nickNameKey;
    private String standaloneIconKey;
    private String userdisKey;
    private String loverZoneKey;
    private String starVipKey;
    private String yellowVipKey;
    private String recomKey;
    private String famousKey;

    public BusinessFeedData() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    // ---- building -------------------------------------------------------------------------------

    /**
     * The feed of one entry of a feed list response, of the given feed type; null when the entry
     * carries no cells.
     */
    public static BusinessFeedData createFrom(single_feed feed, int feedType) {
        if (feed == null || feed.singlefeed == null) {
            return null;
        }
        return createFrom(feed.singlefeed, feedType, false);
    }

    private static BusinessFeedData createFrom(Map<Integer, byte[]> cells, int feedType, boolean isOriginal) {
        JceCellData jce = new JceCellData(cells);
        BusinessFeedData feed = new BusinessFeedData();
        feed.feedType = feedType;
        feed.isForwardFeedData = isOriginal;
        feed.feedCommInfo = CellFeedCommInfo.fromJceData(jce);
        feed.cellUserInfo = CellUserInfo.fromJceCellData(jce);
        feed.idInfo = CellIdInfo.fromJceData(jce);
        feed.titleInfo = CellTitleInfo.fromJceCellData(jce);
        feed.cellSummary = CellSummary.fromCellData(jce);
        feed.pictureInfo = CellPictureInfo.from(jce);
        feed.musicInfo = FeedDataConvertHelper.toMusicInfo(jce.music);
        feed.videoInfo = FeedDataConvertHelper.toVideoInfo(jce.video);
        if (jce.audio != null) {
            feed.audioInfo = FeedDataConvertHelper.toAudioInfos(jce.audio.audio);
        }
        feed.lbsInfo = CellLbsInfo.fromJceData(jce);
        feed.remarkInfo = CellRemarkInfo.fromCellData(jce);
        feed.commentInfo = CellCommentInfo.fromCellData(jce);
        feed.likeInfo = CellLikeInfo.from(jce);
        feed.operationInfo = CellOperationInfo.from(jce);
        feed.visitorInfo = CellVisitorInfo.fromJceCellData(jce);
        feed.referInfo = CellReferInfo.from(jce);
        feed.permissionInfo = CellPermissionInfo.create(jce);
        feed.localInfo = CellLocalInfo.from(jce);
        feed.leftThumb = FeedDataConvertHelper.toCellLeftThumb(jce.leftThumb);
        feed.recommHeader = CellRecommHeader.from(jce);
        feed.recommAction = CellRecommAction.from(jce);
        feed.giftInfo = CellGiftInfo.fromJceData(jce);
        feed.goods = CellGoods.fromJceData(jce);
        feed.header = CellHeader.fromJceData(jce);
        feed.cellTheme = FeedDataConvertHelper.toCellTheme(jce.theme);
        feed.cellInterest = CellInterest.fromJceData(jce);
        feed.cellCount = CellCount.fromCellData(jce);
        feed.separatorInfo = CellSeparator.fromCellData(jce);
        feed.activeAdv = CellActiveAdv.create(jce);
        feed.cellRedBonus = FeedDataConvertHelper.toCellRedBonus(jce.redBonus);
        feed.cellFunctionGuide = FeedDataConvertHelper.toCellFunctionGuide(jce.guiding);
        feed.cellAdvContainerAttach = FeedDataConvertHelper.toCellAdvContainerAttach(jce.advContainerAttach);
        feed.cellRecommItem = FeedDataConvertHelper.toCellRecommItem(jce.recommItem);
        feed.cellSpecialCare = FeedDataConvertHelper.toCellSpecialCare(jce.specialCare);
        feed.cellLBSEvent = FeedDataConvertHelper.toCellLBSEvent(jce.lbsEvent);
        feed.cellLive = FeedDataConvertHelper.toCellLive(jce.live);
        feed.cellDynamicAlbum = CellDynamicAlbum.fromCellData(jce);
        feed.picTextInfo = CellPicTextInfo.from(jce);
        feed.interestingMessageEmotion = FeedDataConvertHelper.toCellInterestingMessageEmotion(jce.msgbRapidEmotion);
        feed.cellViewMore = jce.recommFooter;
        if (jce.pic != null) {
            feed.albumType = jce.pic.albumtype;
            feed.batchUploadPhotoNum = jce.pic.uploadnum;
        }
        if (jce.detailContent != null) {
            feed.detailContent = new ArrayList<Object>();
            if (!TextUtils.isEmpty(jce.detailContent.content)) {
                feed.detailContent.add(jce.detailContent.content);
            }
            if (jce.detailContent.picdata != null) {
                for (s_picdata pic : jce.detailContent.picdata) {
                    PictureItem item = FeedDataConvertHelper.convertPicture(pic);
                    if (item != null) {
                        feed.detailContent.add(item);
                    }
                }
            }
        }
        // a forward carries the forwarded feed's own cell map
        if (jce.original != null && jce.original.cellmap != null) {
            feed.originalInfo = createFrom(jce.original.cellmap, feedType, true);
        }
        return feed;
    }

    /** A feed that stands for an item of the video recommendation list (for reports and jumps). */
    public static BusinessFeedData createBusinessFeedData(VideoRecommendInfo info) {
        BusinessFeedData feed = new BusinessFeedData();
        if (info == null) {
            return feed;
        }
        feed.feedCommInfo = info.mFeedCommInfo;
        feed.cellUserInfo = info.mCellUserInfo;
        feed.idInfo = info.mCellIdInfo;
        feed.cellSummary = info.mCellSummary;
        feed.videoInfo = info.mCellVideoInfo;
        feed.likeInfo = info.mCellLikeInfo;
        feed.commentInfo = info.mCellCommentInfo;
        feed.visitorInfo = info.mCellVisitorInfo;
        feed.operationInfo = info.mCellOperationInfo;
        feed.recommAction = info.mCellRecommAction;
        feed.cellRedBonus = info.mCellRedBonus;
        return feed;
    }

    /**
     * Measures texts and pictures and builds the display areas, once the feed is complete; the
     * accessibility texts are built here too.
     */
    public void preCalculate() {
        DataPreCalculateHelper.preCalculate(this);
        buildReadStrings();
    }

    private void buildReadStrings() {
        StringBuilder title = new StringBuilder();
        User user = getUser();
        if (!TextUtils.isEmpty(user.nickName)) {
            title.append(user.nickName).append(' ');
        }
        title.append(calculateTimeStr() == null ? "" : calculateTimeStr());
        this.feedTitleReadstr = title.toString().trim();

        StringBuilder content = new StringBuilder();
        if (this.titleInfo != null && !TextUtils.isEmpty(this.titleInfo.title)) {
            content.append(this.titleInfo.title).append(' ');
        }
        if (this.cellSummary != null && !TextUtils.isEmpty(this.cellSummary.summary)) {
            content.append(this.cellSummary.summary).append(' ');
        }
        int pictures = this.pictureInfo != null && this.pictureInfo.pictures != null ? this.pictureInfo.pictures.size() : 0;
        if (pictures > 0) {
            content.append(pictures).append("张图片 ");
        }
        if (this.videoInfo != null) {
            content.append("视频 ");
        }
        this.feedContentReadstr = content.toString().trim();

        StringBuilder attach = new StringBuilder();
        if (this.remarkInfo != null && !TextUtils.isEmpty(this.remarkInfo.remark)) {
            attach.append(this.remarkInfo.remark).append(' ');
        }
        if (this.referInfo != null && !TextUtils.isEmpty(this.referInfo.appName)) {
            attach.append("来自").append(this.referInfo.appName);
        }
        this.feedAttachReadstr = attach.toString().trim();

        StringBuilder visitLike = new StringBuilder();
        if (this.visitorInfo != null && this.visitorInfo.viewCount > 0) {
            visitLike.append("浏览").append(this.visitorInfo.viewCount).append("次 ");
        }
        if (this.likeInfo != null && this.likeInfo.likeCount > 0) {
            visitLike.append(this.likeInfo.likeCount).append("人赞过");
        }
        this.feedVisitLikeReadstr = visitLike.toString().trim();

        this.feedCommentReadstr = this.commentInfo != null && this.commentInfo.num > 0
                ? "评论" + this.commentInfo.num + "条" : "";
    }

    // ---- cells: the ones every feed has are created empty when absent -----------------------------

    public CellFeedCommInfo getFeedCommInfo() {
        if (this.feedCommInfo == null) {
            this.feedCommInfo = new CellFeedCommInfo();
        }
        return this.feedCommInfo;
    }

    public CellFeedCommInfo getFeedCommInfoV2() {
        return this.feedCommInfo;
    }

    public void setCommInfo(CellFeedCommInfo commInfo) {
        this.feedCommInfo = commInfo;
    }

    public CellUserInfo getCellUserInfo() {
        return this.cellUserInfo;
    }

    /** The author; an empty user when the feed names none. */
    public User getUser() {
        if (this.cellUserInfo == null) {
            this.cellUserInfo = new CellUserInfo();
        }
        return this.cellUserInfo.getOrCreateUser();
    }

    public void setUser(User user) {
        if (this.cellUserInfo == null) {
            this.cellUserInfo = new CellUserInfo();
        }
        CellUserInfo.attachUser(this.cellUserInfo, user);
    }

    public CellIdInfo getIdInfo() {
        if (this.idInfo == null) {
            this.idInfo = new CellIdInfo();
        }
        return this.idInfo;
    }

    public CellTitleInfo getTitleInfo() {
        if (this.titleInfo == null) {
            this.titleInfo = new CellTitleInfo();
        }
        return this.titleInfo;
    }

    public CellTitleInfo getTitleInfoV2() {
        return this.titleInfo;
    }

    public CellSummary getCellSummary() {
        if (this.cellSummary == null) {
            this.cellSummary = new CellSummary();
        }
        return this.cellSummary;
    }

    public CellSummary getCellSummaryV2() {
        return this.cellSummary;
    }

    /** Sets the feed's pictures (a feed made on this device before the server sends its own). */
    public void setPictureInfo(CellPictureInfo pictureInfo) {
        this.pictureInfo = pictureInfo;
    }

    public CellPictureInfo getPictureInfo() {
        return this.pictureInfo;
    }

    public MusicInfo getMusicInfo() {
        return this.musicInfo;
    }

    public VideoInfo getVideoInfo() {
        return this.videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public ArrayList<AudioInfo> getAudioInfo() {
        return this.audioInfo;
    }

    public CellLbsInfo getLbsInfo() {
        if (this.lbsInfo == null) {
            this.lbsInfo = new CellLbsInfo();
        }
        return this.lbsInfo;
    }

    public CellLbsInfo getLbsInfoV2() {
        return this.lbsInfo;
    }

    public CellRemarkInfo getRemarkInfo() {
        if (this.remarkInfo == null) {
            this.remarkInfo = new CellRemarkInfo();
        }
        return this.remarkInfo;
    }

    public CellRemarkInfo getRemarkInfoV2() {
        return this.remarkInfo;
    }

    public CellCommentInfo getCommentInfo() {
        if (this.commentInfo == null) {
            this.commentInfo = new CellCommentInfo();
        }
        return this.commentInfo;
    }

    public CellCommentInfo getCommentInfoV2() {
        return this.commentInfo;
    }

    public CellLikeInfo getLikeInfo() {
        if (this.likeInfo == null) {
            this.likeInfo = new CellLikeInfo();
        }
        return this.likeInfo;
    }

    public CellLikeInfo getLikeInfoV2() {
        return this.likeInfo;
    }

    public CellOperationInfo getOperationInfo() {
        if (this.operationInfo == null) {
            this.operationInfo = new CellOperationInfo();
        }
        return this.operationInfo;
    }

    public CellOperationInfo getOperationInfoV2() {
        return this.operationInfo;
    }

    public CellVisitorInfo getVisitorInfo() {
        return this.visitorInfo;
    }

    public CellReferInfo getReferInfo() {
        if (this.referInfo == null) {
            this.referInfo = new CellReferInfo();
        }
        return this.referInfo;
    }

    public CellReferInfo getReferInfoV2() {
        return this.referInfo;
    }

    public CellPermissionInfo getPermissionInfo() {
        if (this.permissionInfo == null) {
            this.permissionInfo = new CellPermissionInfo();
        }
        return this.permissionInfo;
    }

    public CellPermissionInfo getPermissionInfoV2() {
        return this.permissionInfo;
    }

    public void setPermissionInfo(CellPermissionInfo permissionInfo) {
        this.permissionInfo = permissionInfo;
    }

    public CellLocalInfo getLocalInfo() {
        if (this.localInfo == null) {
            this.localInfo = new CellLocalInfo();
        }
        return this.localInfo;
    }

    public CellLocalInfo getLocalInfoV2() {
        return this.localInfo;
    }

    public CellLeftThumb getLeftThumb() {
        return this.leftThumb;
    }

    public void setLeftThumb(CellLeftThumb leftThumb) {
        this.leftThumb = leftThumb;
    }

    public CellRecommHeader getRecommHeader() {
        return this.recommHeader;
    }

    public CellRecommAction getRecommAction() {
        return this.recommAction;
    }

    public CellGiftInfo getGiftInfo() {
        return this.giftInfo;
    }

    public CellGoods getGoods() {
        return this.goods;
    }

    public CellHeader getHeader() {
        return this.header;
    }

    public void setHeader(CellHeader header) {
        this.header = header;
    }

    public CellTheme getCellTheme() {
        return this.cellTheme;
    }

    public CellInterest getCellInterest() {
        return this.cellInterest;
    }

    public CellCount getCellCount() {
        return this.cellCount;
    }

    public CellSeparator getSeparatorInfo() {
        return this.separatorInfo;
    }

    public CellActiveAdv getActiveAdv() {
        return this.activeAdv;
    }

    public CellRedBonus getCellRedBonus() {
        return this.cellRedBonus;
    }

    public CellFunctionGuide getCellFunctionGuide() {
        return this.cellFunctionGuide;
    }

    public CellAdvContainerAttach getCellAdvContainerAttach() {
        return this.cellAdvContainerAttach;
    }

    public CellRecommItem getRecommItem() {
        return this.cellRecommItem;
    }

    public CellSpecialCare getCellSpecialCare() {
        return this.cellSpecialCare;
    }

    public CellLBSEvent getCellLBSEvent() {
        return this.cellLBSEvent;
    }

    public CellLive getCellLive() {
        return this.cellLive;
    }

    public CellDynamicAlbum getCellDynamicAlbum() {
        return this.cellDynamicAlbum;
    }

    public void setCellDynamicAlbum(CellDynamicAlbum cellDynamicAlbum) {
        this.cellDynamicAlbum = cellDynamicAlbum;
    }

    public CellPicTextInfo getPicTextInfo() {
        return this.picTextInfo;
    }

    public CellFriendBirthdayGift getCellFriendBirthdayGift() {
        return this.cellFriendBirthdayGift;
    }

    public CellInterestingMessageEmotion getInterestingMessageEmotion() {
        return this.interestingMessageEmotion;
    }

    public cell_recomm_footer getCellViewMore() {
        return this.cellViewMore;
    }

    public ArrayList<Object> getDetailContent() {
        return this.detailContent;
    }

    public int getBatchUploadPhotoNum() {
        return this.batchUploadPhotoNum;
    }

    // ---- forwards and containers ------------------------------------------------------------------

    /** The forwarded feed; null for a feed that is no forward. */
    public BusinessFeedData getOriginalInfo() {
        return this.originalInfo;
    }

    /**
     * The forwarded feed, or an empty feed for a feed that is no forward (not kept, so the feed
     * does not turn into a forward).
     */
    public BusinessFeedData getOriginalInfoSafe() {
        return this.originalInfo != null ? this.originalInfo : new BusinessFeedData();
    }

    /**
     * The forwarded feed; lazily creates an empty one, so after this call the feed has an original
     * (as the feed services' model did).
     */
    public BusinessFeedData getOriginalFeed() {
        if (this.originalInfo == null) {
            this.originalInfo = new BusinessFeedData();
        }
        return this.originalInfo;
    }

    public void setOriginalFeed(BusinessFeedData originalFeed) {
        this.originalInfo = originalFeed;
    }

    /** The action type of the feed's user cell (0 without one). */
    public int getActionType() {
        return this.cellUserInfo == null ? 0 : this.cellUserInfo.actionType;
    }

    /** The action text of the feed's user cell (null without one). */
    public String getActionDesc() {
        return this.cellUserInfo == null ? null : this.cellUserInfo.summary;
    }

    /** A shallow copy: cells, lists and the forwarded feed are shared with this feed. */
    @Override
    public BusinessFeedData clone() throws CloneNotSupportedException {
        return (BusinessFeedData) super.clone();
    }

    /** Builds the pictures the list shows for the feed. */
    public void buildPictures() {
        this.pictures = com.syteria.feed.ui.component.FeedViewBuilder.convertPics(getPictureInfo(), getVideoInfo(), getMusicInfo(), getGiftInfo(), false, getFeedCommInfo().appId == 4);
    }

    /** The pictures for the given layout mode; rebuilt only when the mode changes. */
    public com.syteria.feed.ui.component.PictureInfo[] getPictures(int layoutMode) {
        if (this.picLayoutMode != layoutMode || this.pictures == null) {
            this.picLayoutMode = layoutMode;
            buildPictures();
        }
        return this.pictures;
    }

    /** Rebuilds the face marks' area of the pictures after the face marks changed. */
    public void updatePictures(boolean detail) {
        preCalculate();
    }

    /** The feed of a list entry built anew for the cached feed it replaces (the cells come from the entry). */
    public static BusinessFeedData createFrom(single_feed feed, BusinessFeedData cached, int feedType) {
        BusinessFeedData created = createFrom(feed, feedType);
        return created != null ? created : cached;
    }

    /** The comments fetched page by page for the detail and list (made on first use). */
    public AllCommentData getAllCommentData() {
        if (this.allCommentData == null) {
            this.allCommentData = new AllCommentData();
        }
        return this.allCommentData;
    }

    public String getAttachInfo() {
        return this.attachInfo;
    }

    public void setAttachInfo(String attachInfo) {
        this.attachInfo = attachInfo;
    }

    public String getFeedInfo() {
        return this.feedInfo;
    }

    public void setFeedInfo(String feedInfo) {
        this.feedInfo = feedInfo;
    }

    /** The author's space description shown in the feed's tail; null when the author has none. */
    public String getQZoneDesc() {
        return this.cellUserInfo == null || this.cellUserInfo.getUser() == null ? null : this.cellUserInfo.getUser().qzoneDesc;
    }

    /** The feed's priority in the feed cache. */
    public void setPriority(int priority) {
        getLocalInfo().dbPriority = priority;
    }

    /**
     * The feed of a cell map; the first flag marks a forwarded original, the second (building no
     * display areas) has no work here: the areas are built by preCalculate.
     */
    public static BusinessFeedData createFrom(Map<Integer, byte[]> cells, int feedType, boolean isOriginal, boolean noAreas) {
        return createFrom(cells, feedType, isOriginal);
    }

    public boolean isForwardFeed() {
        return this.originalInfo != null;
    }

    /** The feeds a container shows, each linked back to this container; null for a plain feed. */
    public ArrayList<BusinessFeedData> getRecBusinessFeedDatas() {
        if (this.recBusinessFeedDatas != null) {
            for (int i = 0; i < this.recBusinessFeedDatas.size(); i++) {
                BusinessFeedData sub = this.recBusinessFeedDatas.get(i);
                if (sub != null && sub.parentFeedData == null) {
                    sub.parentFeedData = this;
                    sub.isSubFeed = true;
                    sub.parentContainerSubType = this.containerSubType;
                    sub.containerIndex = i;
                }
            }
        }
        return this.recBusinessFeedDatas;
    }

    /**
     * A container without a report cookie of its own reports with its first sub-feed's cookie;
     * the cookie taken over, or null.
     */
    public Map getFirstSubFeedCookie() {
        List<BusinessFeedData> subs = getRecBusinessFeedDatas();
        if (subs == null || subs.isEmpty() || subs.get(0) == null || subs.get(0).operationInfo == null) {
            return null;
        }
        Map cookie = subs.get(0).operationInfo.recommCookie;
        getOperationInfo().recommCookie = cookie;
        return cookie;
    }

    public boolean isSingleAdvContainerFeed() {
        return this.containerSubType == CONTAINER_SINGLE_ADV;
    }

    public boolean isMultiAdvContainerFeed() {
        return this.containerSubType == CONTAINER_MULTI_ADV;
    }

    public boolean isFriendBirthdayContainerFeed() {
        return this.containerSubType == CONTAINER_FRIEND_BIRTHDAY;
    }

    public boolean isCardFriendsRecommendContainerFeed() {
        return this.containerSubType == CONTAINER_FRIENDS_RECOMMEND;
    }

    public boolean isRecommendLiveShowContainerFeed() {
        return this.containerSubType == CONTAINER_RECOMMEND_LIVE_SHOW;
    }

    public boolean isSingleAdvContainerNewStyle() {
        return isSingleAdvContainerFeed() && isNewAdvStyle();
    }

    public boolean isSubOfSingleAdvContainerFeed() {
        return this.isSubFeed && this.parentContainerSubType == CONTAINER_SINGLE_ADV;
    }

    public boolean isSubOfMultiAdvContainerFeed() {
        return this.isSubFeed && this.parentContainerSubType == CONTAINER_MULTI_ADV;
    }

    public boolean isSubOfFriendBirthdayContainerFeed() {
        return this.isSubFeed && this.parentContainerSubType == CONTAINER_FRIEND_BIRTHDAY;
    }

    /** A sub-feed of a single-ad container drawn in the new style (its own or its container's). */
    public boolean isSubOfSingleAdvContainerNewStyle() {
        return isSubOfSingleAdvContainerFeed()
                && (isNewAdvStyle() || (this.parentFeedData != null && this.parentFeedData.isNewAdvStyle()));
    }

    public boolean isSpecialCareInContainerFeed() {
        return this.isSubFeed && this.parentContainerSubType == CONTAINER_SPECIAL_CARE;
    }

    /** The attachment (picture and text) an ad container shows under its sub-feeds. */
    public boolean isAttach() {
        return this.cellAdvContainerAttach != null;
    }

    // ---- kinds of feed ------------------------------------------------------------------------

    /** An ad: its report cookie names an ad feed type, or it has an ad style. */
    public boolean isAdFeeds() {
        if (this.operationInfo != null && this.operationInfo.recommCookie != null) {
            Object type = this.operationInfo.recommCookie.get(COOKIE_KEY_FEED_TYPE);
            if (type != null && !TextUtils.isEmpty(type.toString())) {
                return true;
            }
        }
        return this.feedCommInfo != null && this.feedCommInfo.advStyle != 0L;
    }

    private boolean hasAdvSubtype(long bit) {
        return this.feedCommInfo != null && (this.feedCommInfo.advSubtype & bit) != 0L;
    }

    public boolean isNewAdvStyle() {
        return hasAdvSubtype(ADV_SUBTYPE_NEW_STYLE);
    }

    public boolean isSquareCardStyle() {
        return hasAdvSubtype(ADV_SUBTYPE_SQUARE_CARD);
    }

    public boolean isCardStyleButtonGlobal() {
        return hasAdvSubtype(ADV_SUBTYPE_CARD_BUTTON_GLOBAL);
    }

    public boolean isCardStyleButtonButtom() {
        return hasAdvSubtype(ADV_SUBTYPE_CARD_BUTTON_BOTTOM);
    }

    public boolean isAdvMicroVideo() {
        return hasAdvSubtype(ADV_SUBTYPE_MICRO_VIDEO) && this.videoInfo != null;
    }

    /** The picture style of a single-picture ad (4: one large picture). */
    public int getSinglePicAdvStyle() {
        return this.feedCommInfo != null ? (int) this.feedCommInfo.advStyle : 0;
    }

    private boolean isOperateBitSet(int bit) {
        return this.feedCommInfo != null && FeedDataCalculateHelper.isBitSet(this.feedCommInfo.operateMask, bit);
    }

    public boolean isFeedCommentInsertImage() {
        return isOperateBitSet(OPMASK_COMMENT_INSERT_IMAGE);
    }

    public boolean isFeedCommentRedPocket() {
        return isOperateBitSet(OPMASK_COMMENT_RED_POCKET);
    }

    public boolean isFeedCommentRedPocketEnable() {
        return isOperateBitSet(OPMASK_COMMENT_RED_POCKET_ENABLE);
    }

    public boolean isFeedCommentRapidCommentInBox() {
        return isOperateBitSet(OPMASK_COMMENT_RAPID_IN_BOX);
    }

    public boolean isLiveVideoFeed() {
        return this.cellLive != null;
    }

    public boolean isLBSEventFeed() {
        return this.cellLBSEvent != null;
    }

    public boolean isDynamicAlbumFeed() {
        return this.cellDynamicAlbum != null;
    }

    public boolean isBabyAlbumFeed() {
        return this.albumType == ALBUM_TYPE_BABY;
    }

    public boolean isTravelAlbumFeed() {
        return this.albumType == ALBUM_TYPE_TRAVEL;
    }

    public boolean isIndividualAlbumData() {
        return this.albumType == ALBUM_TYPE_INDIVIDUAL;
    }

    /** Baby, travel and individual albums are drawn as theme albums. */
    public boolean isThemeAlbumFeed() {
        return isBabyAlbumFeed() || isTravelAlbumFeed() || isIndividualAlbumData();
    }

    /** A feed made on this device that the server has not confirmed yet. */
    public boolean isFakeFeed() {
        return this.localInfo != null && this.localInfo.localFlag != 0;
    }

    // ---- display --------------------------------------------------------------------------------

    /** The pictures laid out for the photo mode; laid out again when the mode changed. */
    public FeedPictureInfo[] getFeedPics(int photoMode) {
        if (this.pics == null || this.photoMode != photoMode) {
            DataPreCalculateHelper.calculatePictureLayout(this);
        }
        return this.pics;
    }

    private String feedKey() {
        String key = getFeedCommInfo().feedKey;
        return key != null ? key : "";
    }

    /** The time of the feed as shown under the author's name, with the place when it has one. */
    public String calculateTimeStr() {
        String time = getFeedCommInfo().getDateString();
        if (this.lbsInfo != null && !TextUtils.isEmpty(this.lbsInfo.location)) {
            return TextUtils.isEmpty(time) ? this.lbsInfo.location : time + " " + this.lbsInfo.location;
        }
        return time;
    }

    public String getTimeKey() {
        return feedKey() + "_lbs_time";
    }

    private String headerKey(String tab, int headerType) {
        return feedKey() + "_" + tab + "_" + headerType;
    }

    public String getNickNameKey() {
        return this.nickNameKey;
    }

    public void setNickNameKey(int headerType) {
        this.nickNameKey = headerKey("nickname", headerType);
    }

    public String getStandaloneIconKey() {
        return this.standaloneIconKey;
    }

    public void setStandaloneKey(int headerType) {
        this.standaloneIconKey = headerKey("standalone", headerType);
    }

    public void setUserdisKey(int headerType) {
        this.userdisKey = headerKey("userdis", headerType);
    }

    public String getLoverZoneKey() {
        return this.loverZoneKey;
    }

    public void setLoverZoneKey(int headerType) {
        this.loverZoneKey = headerKey("loverzone", headerType);
    }

    public String getStarVipKey() {
        return this.starVipKey;
    }

    public void setStarVipKey(int headerType) {
        this.starVipKey = headerKey("starvip", headerType);
    }

    public String getYellowVipKey() {
        return this.yellowVipKey;
    }

    public void setYellowVipKey(int headerType) {
        this.yellowVipKey = headerKey("yellowvip", headerType);
    }

    public void setRecomKey(int headerType) {
        this.recomKey = headerKey("recom", headerType);
    }

    /** Also used before preCalculate ran, so never null. */
    public String getFamousKey() {
        if (this.famousKey == null) {
            setFamousKey(0);
        }
        return this.famousKey;
    }

    public void setFamousKey(int headerType) {
        this.famousKey = headerKey("famous", headerType);
    }

    // ---- storage ------------------------------------------------------------------------------

    /** The feed's row of the feed cache: the columns it is looked up and sorted by, and itself. */
    @Override
    public void writeTo(ContentValues values) {
        CellFeedCommInfo comm = getFeedCommInfo();
        values.put("feed_key", comm.feedKey);
        values.put("client_key", comm.clientKey);
        values.put("ugc_key", comm.ugcKey);
        values.put("feed_priority", Integer.valueOf(this.localInfo != null ? this.localInfo.dbPriority : 0));
        values.put("feed_publish_date", Long.valueOf(comm.time));
        values.put("feed_fake_type", Integer.valueOf(this.localInfo != null ? this.localInfo.localFlag : 0));
        values.put("owner_uin", Long.valueOf(getUser().uin));
        values.put("not_time_sort", Integer.valueOf(comm.sticky ? 1 : 0));
        values.put("attach_info", comm.feedsId);
        Parcel parcel = Parcel.obtain();
        try {
            ParcelableWrapper.writeToParcel(parcel, 0, this);
            values.put("feed_data", parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelableWrapper(this).writeToParcel(dest, flags);
    }

    /** Column names for the values writeTo puts into ContentValues; equal to the keys used there. */
    public static final class Columns {
        public static final String CLIENT_KEY = "client_key";
        public static final String FEED_DATA = "feed_data";
        public static final String FEED_FAKE_TYPE = "feed_fake_type";
        public static final String FEED_KEY = "feed_key";
        public static final String FEED_PRIORITY = "feed_priority";
        public static final String PUBLISH_DATE = "feed_publish_date";
        public static final String UGC_KEY = "ugc_key";
    }
}
