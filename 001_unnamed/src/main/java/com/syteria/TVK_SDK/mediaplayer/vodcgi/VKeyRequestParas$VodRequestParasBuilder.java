package com.syteria.TVK_SDK.mediaplayer.vodcgi;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Map;

import mqq.app.MobileQQ;

/**
 * Mutable collector for VKeyRequestParas. Each setter returns this so calls can chain, and build
 * may be called repeatedly, each call producing a new object from the current values.
 */
public class VKeyRequestParas$VodRequestParasBuilder {
    /**
     * The only value fixed at construction. It is final and has no setter, so one builder is bound
     * to one guid.
     */
    final String guid;

    int definition;
    boolean encrypted;
    boolean needHls;
    Map extras;
    String appVersion;
    String platform;
    String sign;
    String sessionId;
    int timeout;
    String vid;
    String cid;
    int retryCount;
    int width;
    int height;
    String token;
    String region;
    String os;
    String lang;

    /**
     * A null guid is accepted and passed through unchanged to every built object.
     */
    public VKeyRequestParas$VodRequestParasBuilder(String guid) {
        // dalvikhack guard: references MobileQQ when class verification is on
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
        this.guid = guid;
    }

    public VKeyRequestParas$VodRequestParasBuilder setPlatform(String str) {
        this.platform = str;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setDefinition(int n) {
        this.definition = n;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setEncrypted(boolean b) {
        this.encrypted = b;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setNeedHls(boolean b) {
        this.needHls = b;
        return this;
    }

    /**
     * Stores the reference itself, so the builder and every object it builds share one map.
     */
    public VKeyRequestParas$VodRequestParasBuilder setExtras(Map map) {
        this.extras = map;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setAppVersion(String str) {
        this.appVersion = str;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setSign(String str) {
        this.sign = str;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setSessionId(String str) {
        this.sessionId = str;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setTimeout(int n) {
        this.timeout = n;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setVid(String str) {
        this.vid = str;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setRetryCount(int n) {
        this.retryCount = n;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setWidth(int n) {
        this.width = n;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setHeight(int n) {
        this.height = n;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setCid(String str) {
        this.cid = str;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setToken(String str) {
        this.token = str;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setRegion(String str) {
        this.region = str;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setOs(String str) {
        this.os = str;
        return this;
    }

    public VKeyRequestParas$VodRequestParasBuilder setLang(String str) {
        this.lang = str;
        return this;
    }

    /**
     * Later setter calls do not affect objects already built, except through the shared extras
     * map.
     */
    public VKeyRequestParas build() {
        return new VKeyRequestParas(this);
    }
}
