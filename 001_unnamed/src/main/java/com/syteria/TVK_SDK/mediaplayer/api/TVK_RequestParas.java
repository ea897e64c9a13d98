package com.syteria.TVK_SDK.mediaplayer.api;

/**
 * What a video-info request asks for: the video id and the wanted definition, and for a signed
 * request also the player and format the video is played with, the SDK version, the client key
 * (ckey), three extra values passed on to the server and the login cookie.
 */
public class TVK_RequestParas {

    private final String vid;
    private final String definition;
    private String dfnRes;
    private int playerType;
    private int formatLevel;
    private int requestFormat;
    private int sdkVersion;
    private String ckey;
    private String extra1;
    private String extra2;
    private String extra3;
    private String cookie;

    /** A request with the video id and definition only (no client key). */
    public TVK_RequestParas(String vid, String definition) {
        this.vid = vid;
        this.definition = definition;
    }

    public TVK_RequestParas(String vid, String definition, String dfnRes, int playerType, int formatLevel,
            int requestFormat, int sdkVersion, String ckey, String extra1, String extra2, String extra3,
            String cookie) {
        this(vid, definition);
        this.dfnRes = dfnRes;
        this.playerType = playerType;
        this.formatLevel = formatLevel;
        this.requestFormat = requestFormat;
        this.sdkVersion = sdkVersion;
        this.ckey = ckey;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.cookie = cookie;
    }

    public String getVid() {
        return vid;
    }

    public String getDefinition() {
        return definition;
    }

    /** The definition's resolution name (e.g. "sd", "hd") the player asks for. */
    public String getDfnRes() {
        return dfnRes;
    }

    public int getPlayerType() {
        return playerType;
    }

    public int getFormatLevel() {
        return formatLevel;
    }

    public int getRequestFormat() {
        return requestFormat;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public String getCkey() {
        return ckey;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public String getCookie() {
        return cookie;
    }

    /** Whether the request carries a client key (a signed request). */
    public boolean isSigned() {
        return ckey != null && ckey.length() > 0;
    }
}
