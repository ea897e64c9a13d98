package com.syteria.TVK_SDK.mediaplayer.config;

/**
 * Addresses of the video-info service: the info request (getinfo) and the section key request
 * (getvkey), each with a second host tried when the first one fails. They can be changed from
 * the server's configuration.
 */
public final class ConfigUrl {

    public static volatile String getinfoUrl = "https://vv.video-info.example/getinfo";
    public static volatile String getinfoAltUrl = "https://bkvv.video-info.example/getinfo";
    public static volatile String vkeyUrl = "https://vv.video-info.example/getvkey";
    public static volatile String vkeyAltUrl = "https://bkvv.video-info.example/getvkey";

    private ConfigUrl() {
    }
}
