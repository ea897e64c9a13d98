package com.syteria.TVK_SDK.mediaplayer.vodcgi;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Plain mutable bean for one HLS stream description attached to a ReferUrl. There is no
 * validation: ints default to 0 and strings to null.
 */
public class VideoInfo$HlsNode {
    private int level;
    private int width;
    private int height;
    private String codec;
    private String playlistUrl;
    private String keyUrl;

    private int segmentSize;

    private String profile;

    private String token;

    public VideoInfo$HlsNode() {
        // dalvikhack guard: references MobileQQ when class verification is on
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public String getCodec() {
        return this.codec;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public String getProfile() {
        return this.profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getPlaylistUrl() {
        return this.playlistUrl;
    }

    public void setPlaylistUrl(String url) {
        this.playlistUrl = url;
    }

    /**
     * VideoInfo.getFullUrl appends this value directly to the play URL, so it must already carry
     * any separator it needs. A null here becomes the text "null" in that URL.
     */
    public String getKeyUrl() {
        return this.keyUrl;
    }

    public void setKeyUrl(String url) {
        this.keyUrl = url;
    }

    public int getSegmentSize() {
        return this.segmentSize;
    }

    public void setSegmentSize(int size) {
        this.segmentSize = size;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
