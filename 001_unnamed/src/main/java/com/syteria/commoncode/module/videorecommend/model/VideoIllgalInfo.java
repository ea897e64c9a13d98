/*
 * Holds a reason, type, time and detail as a plain mutable value with getters, setters and a copy
 * method.
 */
package com.syteria.commoncode.module.videorecommend.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VideoIllgalInfo {
    private String detail;
    private String reason;
    private Long time;
    private int type;

    /**
     * Defaults are reason and detail "", time 0, and type 0 (the int default).
     */
    public VideoIllgalInfo() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.reason = "";
        this.time = Long.valueOf(0);
        this.detail = "";
    }

    /**
     * The defaults are assigned and then overwritten by the arguments, so a null reason or detail
     * stays null, and time remains 0.
     */
    public VideoIllgalInfo(String reason, int type, String detail) {
        this.reason = "";
        this.time = Long.valueOf(0);
        this.detail = "";
        this.reason = reason;
        this.type = type;
        this.detail = detail;
    }

    public VideoIllgalInfo(String reason, int type, long time, String detail) {
        this.reason = "";
        this.time = Long.valueOf(0);
        this.detail = "";
        this.reason = reason;
        this.type = type;
        this.time = Long.valueOf(time);
        this.detail = detail;
    }

    public String getReason() {
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getDetail() {
        return this.detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * copy unboxes time with longValue, so it throws NullPointerException after setTime(null). The
     * strings are shared with the copy, not duplicated, and String is immutable.
     */
    public VideoIllgalInfo copy() {
        return new VideoIllgalInfo(this.reason, this.type, this.time.longValue(), this.detail);
    }
}
