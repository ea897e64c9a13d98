package com.tencent.mobileqq.qzoneplayer.video;

import android.text.TextUtils;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.mobileqq.qzoneplayer.model.SegmentVideoInfo;

import java.util.Map;

/**
 * What a video view needs to show and play one video: its ids and urls, its streams, its size and
 * length, how it is played (autoplay, loop, mute, ad) and the data its reports carry.
 */
public class VideoPlayInfo {
    /** videoStatus of a video that is still being transcoded or checked and cannot be played. */
    public static final int STATUS_NOT_READY = 3;
    /** videoSource of a video played from the recommend list. */
    public static final int SOURCE_RECOMMEND = 2;

    public String videoId;
    public String playUrl;
    public String title;
    public String advId;
    public boolean useAdvId;
    public SegmentVideoInfo segmentVideoInfo;
    public BusinessFeedData feedData;
    public PictureUrl coverUrl;
    public VideoSize coverSize;
    public VideoSize videoSize;
    public ImageProcessor imageProcessor;
    public VideoPlayInfoHolder progressHolder;

    public long durationMills;
    public long lastDurationMills;
    public long realDurationMills;
    public long totalDurationMills;
    public long fileSize;
    public int width;
    public int height;
    public int bitrate;
    public int videoType;
    public int videoSource;
    public int videoStatus;
    public int status;
    public int feedType;
    public String feedId;
    public int feedsType;
    public int playMode;
    public int playIndex = -1;
    public int adIndex = -1;

    public String reportScene;
    public String reportSource;
    public String reportSubSource;
    public Map<String, String> reportExtras;
    public Map<Integer, String> advReportData;
    /** What the full-screen player's report carries besides (type of play, source kind, data). */
    public String playType;
    public int sourceType;
    public String extraInfo;
    public Map<String, String> reportData;
    public Map<String, String> extraReportData;
    /** The id the server knows the video by, reported instead of videoId when useRealVideoId. */
    public String realVideoId;
    public boolean useRealVideoId;
    /** Size of the uploaded original, before transcoding. */
    public int originalWidth;
    public int originalHeight;

    public int autoPlayFlag;
    public int clickPlayFlag;
    public boolean isAutoPlay;
    public boolean isMute = true;
    public boolean isLive;
    public boolean isAdv;
    public boolean loop;
    public boolean hasPlayed;
    public boolean restoreProgress = true;
    public boolean hideCover;
    public boolean showTip;
    public String tipText;
    /** True when the video was put on the list while on wifi (reported as "1", else "2"). */
    public boolean isConnected;
    public boolean wifiPlay;
    /** The part of the video played in its view (ms), handed on with a click; null unless a caller keeps one. */
    public PlayRange range;

    public VideoPlayInfo() {
    }

    /** A part of a video, from start to end (ms). */
    public static class PlayRange {
        public long start;
        public long end;
    }

    /** Width and height of a video or picture in pixels. */
    public static class VideoSize {
        public int width;
        public int height;

        public VideoSize() {
        }

        public VideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public boolean isAdvVideo() {
        return isAdv || !TextUtils.isEmpty(advId);
    }

    /** A video still being transcoded or checked (STATUS_NOT_READY) cannot play yet. */
    public boolean isReady() {
        return videoStatus != STATUS_NOT_READY;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public boolean isWifiPlay() {
        return wifiPlay;
    }

    /** A local file (a path, not a url) plays without the network. */
    public boolean isLocal() {
        String url = getDefaultUrl();
        return url != null && url.startsWith("/");
    }

    /** Live videos start at the live point; others resume where they were left when asked to. */
    public boolean needRestoreProgress() {
        return restoreProgress && !isLive;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The streams to play: the segments given, or else one stream of one segment made from the
     * play url and the length.
     */
    public SegmentVideoInfo getSegmentVideoInfo() {
        if (segmentVideoInfo == null && !TextUtils.isEmpty(playUrl)) {
            long duration = durationMills > 0 ? durationMills : totalDurationMills;
            segmentVideoInfo = new SegmentVideoInfo(playUrl, (int) duration);
        }
        return segmentVideoInfo;
    }

    public String getDefaultUrl() {
        SegmentVideoInfo info = getSegmentVideoInfo();
        return info != null ? info.getDefaultUrl() : playUrl;
    }

    /** Two infos are the same video when their ids (or, without ids, their urls) match. */
    public boolean isSameVideo(VideoPlayInfo other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (!TextUtils.isEmpty(videoId) || !TextUtils.isEmpty(other.videoId)) {
            return TextUtils.equals(videoId, other.videoId);
        }
        return TextUtils.equals(getDefaultUrl(), other.getDefaultUrl());
    }

    @Override
    public String toString() {
        return "VideoPlayInfo[videoId=" + videoId + ", url=" + playUrl + ", duration=" + durationMills
                + ", adv=" + isAdvVideo() + ", loop=" + loop + ", live=" + isLive + "]";
    }
}
