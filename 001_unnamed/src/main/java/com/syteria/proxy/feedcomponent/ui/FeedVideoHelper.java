package com.syteria.proxy.feedcomponent.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;
import com.syteria.preview.VideoPlayerActivity;
import com.syteria.proxy.feedcomponent.adapter.VideoPlaybackReportInfo;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo;

import mqq.app.MobileQQ;

/**
 * Plays the video of a feed or of a photo in the full player (VideoPlayerActivity): the player is
 * handed the feed the video belongs to (or a feed made for the video alone) and the video's place
 * in the feed list. A video view keeps a helper of its own to be told of errors while playing.
 */
public class FeedVideoHelper {

    private static final String TAG = "FeedVideoHelper";
    private static final String KEY_FEED_DATA = "key_businessfeeddata";
    private static final String KEY_FEED_VIDEO_POS = "key_feed_video_pos";
    private static final String KEY_DOWNLOAD_URL = "key_download_url";

    public FeedVideoHelper() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /** An error while playing; logged here, shown by the helpers of the views. */
    public void notifyError(String content, Throwable e) {
        Log.w(TAG, "play error: " + content, e);
    }

    /** What the player needs of a feed's video: its id, the url to play and its length. */
    public static VideoPlayInfo createVideoPlayInfo(BusinessFeedData feedData, VideoInfo videoInfo) {
        VideoPlayInfo playInfo = new VideoPlayInfo();
        if (videoInfo == null) {
            return playInfo;
        }
        playInfo.videoId = videoInfo.videoId;
        playInfo.playUrl = !TextUtils.isEmpty(videoInfo.videoUrl) ? videoInfo.videoUrl : videoInfo.highBrUrl;
        playInfo.totalDurationMills = videoInfo.videoTime;
        return playInfo;
    }

    public static VideoPlayInfo createPlayInfo(BusinessFeedData feedData, VideoInfo videoInfo) {
        return createVideoPlayInfo(feedData, videoInfo);
    }

    /** A feed carrying only the video, for a video that comes without its feed. */
    private static BusinessFeedData feedOf(VideoInfo videoInfo) {
        BusinessFeedData feed = new BusinessFeedData();
        feed.setVideoInfo(videoInfo);
        return feed;
    }

    private static VideoInfo videoOf(VideoPlayInfo playInfo) {
        VideoInfo video = new VideoInfo();
        if (playInfo != null) {
            video.videoId = playInfo.videoId;
            video.videoUrl = playInfo.playUrl;
            video.videoTime = playInfo.totalDurationMills;
        }
        return video;
    }

    /** The video as the player plays it: the feed's url as its chosen (second) format, its id and length. */
    private static com.tencent.mobileqq.qzoneplayer.model.VideoInfo playerVideoOf(VideoInfo video) {
        com.tencent.mobileqq.qzoneplayer.model.VideoInfo info = new com.tencent.mobileqq.qzoneplayer.model.VideoInfo(
                new String[] {video.lowBrUrl, createVideoPlayInfo(null, video).playUrl}, null, 1);
        com.tencent.mobileqq.qzoneplayer.model.VideoInfo.setVid(info, video.videoId);
        info.setDuration((int) video.videoTime);
        return info;
    }

    private static void start(Context context, BusinessFeedData feed, VideoInfo video, int position, String downloadUrl,
            FeedVideoHelper helper) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        ParcelableWrapper.putExtra(intent, KEY_FEED_DATA, feed);
        if (video != null) {
            intent.putExtra(VideoPlayerActivity.VIDEO_INFO_KEY, playerVideoOf(video));
        }
        intent.putExtra(KEY_FEED_VIDEO_POS, position);
        if (!TextUtils.isEmpty(downloadUrl)) {
            intent.putExtra(KEY_DOWNLOAD_URL, downloadUrl);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            if (helper != null) {
                helper.notifyError("无法播放视频", e);
            } else {
                Log.w(TAG, "cannot start the player", e);
            }
        }
    }

    /** Plays the video of a video view in the full player; errors go to the view's helper. */
    public static void playWith(Context context, VideoPlayInfo playInfo, FeedVideoHelper helper, int position) {
        if (playInfo == null || TextUtils.isEmpty(playInfo.playUrl)) {
            if (helper != null) {
                helper.notifyError("视频地址为空", null);
            }
            return;
        }
        VideoInfo video = videoOf(playInfo);
        start(context, feedOf(video), video, position, null, helper);
    }

    public static void playWith(Context context, VideoPlayInfo playInfo, FeedVideoHelper helper) {
        playWith(context, playInfo, helper, -1);
    }

    /**
     * Plays a feed's video; an ad video carries the url its app is downloaded from. The report
     * info is for the player's own report and may be null.
     */
    public static void playFeedVideo(Activity activity, VideoInfo videoInfo, VideoPlaybackReportInfo reportInfo,
            int position, String downloadUrl, BusinessFeedData feedData) {
        if (videoInfo == null && feedData == null) {
            return;
        }
        BusinessFeedData feed = feedData;
        if (feed == null || (feed.getVideoInfo() == null
                && (feed.getOriginalInfo() == null || feed.getOriginalInfo().getVideoInfo() == null))) {
            feed = feedOf(videoInfo);
        }
        // The video handed on, else the feed's (the forwarded post's first, as the player reads the feed).
        VideoInfo video = videoInfo;
        if (video == null) {
            video = feed.getOriginalInfo() != null && feed.getOriginalInfo().getVideoInfo() != null
                    ? feed.getOriginalInfo().getVideoInfo() : feed.getVideoInfo();
        }
        start(activity, feed, video, position, downloadUrl, null);
    }

    public static void playFeedVideo(Activity activity, VideoInfo videoInfo, VideoPlaybackReportInfo reportInfo,
            int position, String downloadUrl) {
        playFeedVideo(activity, videoInfo, reportInfo, position, downloadUrl, null);
    }

    /** Plays the video of a photo of the picture viewer. */
    public static void playVideo(QzonePictureViewer viewer, Parcelable videoInfo) {
        if (viewer == null || videoInfo == null) {
            return;
        }
        Intent intent = new Intent(viewer, VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.VIDEO_INFO_KEY, videoInfo);
        viewer.startActivity(intent);
    }
}
