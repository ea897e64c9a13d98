package com.tencent.mobileqq.qzoneplayer.model;

import java.util.List;
import java.util.Map;

/**
 * What a screen hears of the players: their events and errors (by code), HTTP errors of the
 * video download, and progress. Each call names the callback it was made for, so a callback can
 * tell a call for its own player from one for another. PlayerConfig holds the callbacks.
 */
public abstract class PlayerCallBack {
    /** Event codes of onPlayerEvent. */
    public static final int EVENT_PREPARED = 1;
    public static final int EVENT_PLAY_START = 2;
    public static final int EVENT_PAUSE = 3;
    public static final int EVENT_COMPLETE = 4;
    public static final int EVENT_SEEK = 5;
    public static final int EVENT_RESTART = 6;
    public static final int EVENT_VOLUME_CHANGED = 7;
    public static final int EVENT_VOLUME_RESET = 8;
    public static final int EVENT_BUFFERING_SLOW = 9;
    public static final int EVENT_SHOW_FLOW_TIP = 10;
    public static final int EVENT_HIDE_FLOW_TIP = 11;
    /** Error codes: any player error, and loading that took too long. */
    public static final int EVENT_ERROR = -1;
    public static final int ERROR_MEDIA_PLAYER = EVENT_ERROR;
    public static final int ERROR_TIME_OUT = -2;

    /** An event or error (code above) of the player of callBack; info is the video, when known. */
    public abstract void onPlayerEvent(PlayerCallBack callBack, int code, String message, VideoInfo info);

    /** The download of a video answered with an HTTP error (the arguments of the proxy's report). */
    public abstract void onHttpError(PlayerCallBack callBack, String uuid, String url, int responseCode,
            String errorMessage, Map<String, List<String>> headers, int errorCode, long totalLength,
            long downloadedLength);

    /** Playback progress in ms. */
    public abstract void onProgress(PlayerCallBack callBack, long position, long duration);
}
