package com.syteria.commoncode.module.videorecommend.model;

import NS_MOBILE_FEEDS.single_feed;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.proxy.feedcomponent.model.CellCommentInfo;
import com.syteria.proxy.feedcomponent.model.CellFeedCommInfo;
import com.syteria.proxy.feedcomponent.model.CellIdInfo;
import com.syteria.proxy.feedcomponent.model.CellLikeInfo;
import com.syteria.proxy.feedcomponent.model.CellOperationInfo;
import com.syteria.proxy.feedcomponent.model.CellRecommAction;
import com.syteria.proxy.feedcomponent.model.CellRedBonus;
import com.syteria.proxy.feedcomponent.model.CellSummary;
import com.syteria.proxy.feedcomponent.model.CellUserInfo;
import com.syteria.proxy.feedcomponent.model.CellVisitorInfo;
import com.syteria.proxy.feedcomponent.model.FeedDataConvertHelper;
import com.syteria.proxy.feedcomponent.model.JceCellData;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * One video of the recommended-video float layer: the cells of a feed that the layer shows (who
 * posted it, the video, its text, likes, comments, views, the operation and action of an ad, a red
 * bonus). It is built from the server's feed list or from a topic feed, and it travels between
 * screens in a bundle, so its cells are parcelled.
 */
public class VideoRecommendInfo implements SmartParcelable {
    /** Key of the ad's feed type string ("app", "outlink", "page", "page_outlink") in its cookie. */
    public static final int COOKIE_KEY_FEED_TYPE = 0;

    @NeedParcel
    public CellFeedCommInfo mFeedCommInfo;
    @NeedParcel
    public CellUserInfo mCellUserInfo;
    @NeedParcel
    public CellIdInfo mCellIdInfo;
    @NeedParcel
    public CellSummary mCellSummary;
    @NeedParcel
    public VideoInfo mCellVideoInfo;
    @NeedParcel
    public CellLikeInfo mCellLikeInfo;
    @NeedParcel
    public CellCommentInfo mCellCommentInfo;
    @NeedParcel
    public CellVisitorInfo mCellVisitorInfo;
    @NeedParcel
    public CellOperationInfo mCellOperationInfo;
    @NeedParcel
    public CellRecommAction mCellRecommAction;
    @NeedParcel
    public CellRedBonus mCellRedBonus;
    /** The video is the poster's own, not a forward of somebody else's. */
    @NeedParcel
    public boolean mIsOriginal = true;
    /** The feed forwards a video whose original has been deleted. */
    @NeedParcel
    public boolean mIsOriginalDeleted;
    /** Built from a topic feed rather than from the server's recommended list. */
    @NeedParcel
    public boolean mIsTopicData;

    public VideoRecommendInfo() {
    }

    /** Builds one item per feed of the server's list; feeds without cells are skipped. */
    public static ArrayList<VideoRecommendInfo> convertFromJceDataList(ArrayList<single_feed> feeds) {
        ArrayList<VideoRecommendInfo> list = new ArrayList<VideoRecommendInfo>();
        if (feeds == null) {
            return list;
        }
        for (single_feed feed : feeds) {
            VideoRecommendInfo info = convertFromJceData(feed);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    /** The item of one feed of the server's list, or null when the feed carries no cells. */
    public static VideoRecommendInfo convertFromJceData(single_feed feed) {
        if (feed == null || feed.singlefeed == null) {
            return null;
        }
        JceCellData cellData = new JceCellData(feed.singlefeed);
        VideoRecommendInfo info = new VideoRecommendInfo();
        info.mFeedCommInfo = CellFeedCommInfo.fromJceData(cellData);
        info.mCellUserInfo = CellUserInfo.fromJceCellData(cellData);
        info.mCellIdInfo = CellIdInfo.fromJceData(cellData);
        info.mCellSummary = CellSummary.fromCellData(cellData);
        info.mCellVideoInfo = FeedDataConvertHelper.toVideoInfo(cellData.video);
        info.mCellLikeInfo = CellLikeInfo.from(cellData);
        info.mCellCommentInfo = CellCommentInfo.fromCellData(cellData);
        info.mCellVisitorInfo = CellVisitorInfo.fromJceCellData(cellData);
        info.mCellOperationInfo = CellOperationInfo.from(cellData);
        info.mCellRecommAction = CellRecommAction.from(cellData);
        if (cellData.redBonus != null) {
            info.mCellRedBonus = new CellRedBonus();
        }
        // a forward carries the original's cell; without its video the original is gone
        info.mIsOriginal = cellData.original == null;
        info.mIsOriginalDeleted = cellData.original != null && info.mCellVideoInfo == null;
        return info;
    }

    /** The item of a feed already held by the feed component (the reverse of its createBusinessFeedData). */
    public static VideoRecommendInfo convertFromBusinessFeedData(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed) {
        VideoRecommendInfo info = new VideoRecommendInfo();
        if (feed == null) {
            return info;
        }
        info.mFeedCommInfo = feed.getFeedCommInfo();
        info.mCellUserInfo = feed.getCellUserInfo();
        info.mCellIdInfo = feed.getIdInfo();
        info.mCellSummary = feed.getCellSummary();
        info.mCellVideoInfo = feed.getVideoInfo();
        info.mCellLikeInfo = feed.getLikeInfo();
        info.mCellCommentInfo = feed.getCommentInfo();
        info.mCellVisitorInfo = feed.getVisitorInfo();
        info.mCellOperationInfo = feed.getOperationInfo();
        info.mCellRecommAction = feed.getRecommAction();
        info.mCellRedBonus = feed.getCellRedBonus();
        info.mIsOriginal = feed.getOriginalInfo() == null;
        info.mIsOriginalDeleted = feed.getOriginalInfo() != null && info.mCellVideoInfo == null;
        return info;
    }

    /** The item that shows a topic feed: its poster, video, text and counts. */
    public static VideoRecommendInfo convertFromTopicFeedData(TopicFeedData topic) {
        VideoRecommendInfo info = new VideoRecommendInfo();
        info.mIsTopicData = true;
        if (topic == null) {
            return info;
        }
        CellFeedCommInfo comm = new CellFeedCommInfo();
        comm.appId = topic.appid;
        comm.ugcKey = topic.ugckey;
        comm.curLikeKey = topic.curkey;
        comm.orgLikeKey = topic.unikey;
        comm.time = topic.time;
        info.mFeedCommInfo = comm;

        CellUserInfo userInfo = new CellUserInfo();
        User user = userInfo.getOrCreateUser();
        user.uin = topic.ownuin;
        user.nickName = topic.nickname;
        info.mCellUserInfo = userInfo;

        VideoInfo video = new VideoInfo();
        video.videoId = topic.videoId;
        video.videoUrl = topic.videoUrl;
        video.coverUrl = TextUtils.isEmpty(topic.coverUrl) ? null : new PictureUrl(topic.coverUrl, 0, 0);
        video.videoTime = topic.videoTime;
        info.mCellVideoInfo = video;

        CellSummary summary = new CellSummary();
        summary.summary = !TextUtils.isEmpty(topic.summary) ? topic.summary : topic.title;
        info.mCellSummary = summary;

        CellLikeInfo like = new CellLikeInfo();
        like.likeCount = topic.likeNum;
        info.mCellLikeInfo = like;

        CellCommentInfo comment = new CellCommentInfo();
        comment.num = topic.commentNum;
        info.mCellCommentInfo = comment;

        CellVisitorInfo visitor = new CellVisitorInfo();
        visitor.viewCount = topic.viewNum;
        info.mCellVisitorInfo = visitor;
        return info;
    }

    /** What the video player needs to play the item's video. */
    public static VideoPlayInfo convertToVideoPlayInfo(VideoRecommendInfo info) {
        VideoPlayInfo playInfo = new VideoPlayInfo();
        if (info == null || info.mCellVideoInfo == null) {
            return playInfo;
        }
        VideoInfo video = info.mCellVideoInfo;
        playInfo.videoId = video.videoId;
        playInfo.playUrl = !TextUtils.isEmpty(video.videoUrl) ? video.videoUrl : video.highBrUrl;
        playInfo.totalDurationMills = video.videoTime;
        return playInfo;
    }

    /**
     * The ad's feed type ("app", "outlink", "page", "page_outlink"), which the ad's report cookie
     * carries under key 0; null for a feed that is no ad.
     */
    public String getFeedTypeStr() {
        if (this.mCellOperationInfo == null || this.mCellOperationInfo.recommCookie == null) {
            return null;
        }
        Object type = this.mCellOperationInfo.recommCookie.get(Integer.valueOf(COOKIE_KEY_FEED_TYPE));
        return type != null ? type.toString() : null;
    }

    /** True for an ad: a feed whose report cookie names an ad feed type. */
    public boolean isAdFeeds() {
        return !TextUtils.isEmpty(getFeedTypeStr());
    }
}
