package com.syteria.TVK_SDK.mediaplayer.vodcgi;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Mutable bean for one candidate URL. VideoInfo reads only the first entry of its list, using
 * playUrl, expireTime and hlsNode from it.
 */
public class VideoInfo$ReferUrl {
    private int urlType;
    private int priority;
    private String url;
    private String cdnHost;
    private int bitrate;
    private String playUrl;
    private int expireTime;
    private VideoInfo$HlsNode hlsNode;

    public VideoInfo$ReferUrl() {
        // dalvikhack guard: references MobileQQ when class verification is on
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
    }

    public int getUrlType() {
        return this.urlType;
    }

    public void setUrlType(int type) {
        this.urlType = type;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCdnHost() {
        return this.cdnHost;
    }

    public void setCdnHost(String cdnHost) {
        this.cdnHost = cdnHost;
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public void setBitrate(int rate) {
        this.bitrate = rate;
    }

    /**
     * Separate from url. VideoInfo builds every URL it returns from this field, never from url.
     */
    public String getPlayUrl() {
        return this.playUrl;
    }

    public void setPlayUrl(String url) {
        this.playUrl = url;
    }

    public int getExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(int time) {
        this.expireTime = time;
    }

    /**
     * May be null, in which case getFullUrl returns playUrl alone.
     */
    public VideoInfo$HlsNode getHlsNode() {
        return this.hlsNode;
    }

    public void setHlsNode(VideoInfo$HlsNode hlsNode) {
        this.hlsNode = hlsNode;
    }
}
