package com.syteria.proxy.feedcomponent.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * The server's verdict on whether a video may be played: its url (the cache key), the result
 * code (-3: blocked), the message to show, and when the verdict was fetched, so stale ones are
 * asked again.
 */
public class VideoIllegalInfo {
    private String url;
    private int result;
    private String detail;
    private Long updateTime = Long.valueOf(0L);

    public VideoIllegalInfo() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public VideoIllegalInfo(String url, int result, String detail) {
        this();
        this.url = url;
        this.result = result;
        this.detail = detail;
        this.updateTime = Long.valueOf(System.currentTimeMillis());
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /** Same as getResult: -3 means the video is blocked. */
    public int getStatus() {
        return this.result;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /** The text to show the viewer; same as getDetail. */
    public String getMessage() {
        return this.detail;
    }

    public long getUpdateTime() {
        return this.updateTime == null ? 0L : this.updateTime.longValue();
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
