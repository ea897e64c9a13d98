package com.tencent.mobileqq.qzoneplayer.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.VideoInfoCreator;

/**
 * A video the full-screen player opens: its urls (one per format, with backup urls), the format
 * to play, its size and length, its id and cover, and where the user left it (play time and
 * state). Parceled in the order VideoInfoCreator reads.
 */
public class VideoInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VideoInfoCreator();
    /** playState: not started, playing (the user agreed to play), paused. */
    public static final int PLAY_STATE_IDLE = 0;
    public static final int PLAY_STATE_PLAYING = 1;
    public static final int PLAY_STATE_PAUSED = 2;

    private final String[] videoUrls;
    private final String[] backupUrls;
    private final int format;
    private int width;
    private int height;
    private int duration;
    private String vid;
    private String coverUrl;
    private int playTime;
    private int playState;
    /** Source the playback report names for this video; "1" (an ordinary feed video) unless set. */
    private String videoSource = "1";
    /** Kind of play url, as the playback report carries it; null when the opener did not say. */
    private String playUrlType;

    public VideoInfo(String[] videoUrls, String[] backupUrls, int format) {
        this.videoUrls = videoUrls;
        this.backupUrls = backupUrls;
        this.format = format;
    }

    public static String setVid(VideoInfo info, String vid) {
        info.vid = vid;
        return vid;
    }

    public static String setCoverUrl(VideoInfo info, String coverUrl) {
        info.coverUrl = coverUrl;
        return coverUrl;
    }

    public String[] getVideoUrls() {
        return this.videoUrls;
    }

    public String[] getBackupUrls() {
        return this.backupUrls;
    }

    public int getFormat() {
        return this.format;
    }

    /** The url of the chosen format, else the first url given, else the first backup url. */
    public String getVideoUrl() {
        String url = pick(this.videoUrls, this.format);
        return url != null ? url : pick(this.backupUrls, this.format);
    }

    private static String pick(String[] urls, int index) {
        if (urls == null) {
            return null;
        }
        if (index >= 0 && index < urls.length && !TextUtils.isEmpty(urls[index])) {
            return urls[index];
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return null;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVid() {
        return this.vid;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    /** Position (ms) to go on from. */
    public int getPlayTime() {
        return this.playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public int getPlayState() {
        return this.playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public String getVideoSource() {
        return this.videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getPlayUrlType() {
        return this.playUrlType;
    }

    public void setPlayUrlType(String playUrlType) {
        this.playUrlType = playUrlType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringArray(this.videoUrls);
        parcel.writeStringArray(this.backupUrls);
        parcel.writeInt(this.format);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.duration);
        parcel.writeString(this.vid);
        parcel.writeString(this.coverUrl);
        parcel.writeString(this.videoSource);
        parcel.writeString(this.playUrlType);
    }

    @Override
    public String toString() {
        return "VideoInfo[vid=" + this.vid + ", url=" + getVideoUrl() + ", " + this.width + "x" + this.height
                + ", duration=" + this.duration + "]";
    }
}
