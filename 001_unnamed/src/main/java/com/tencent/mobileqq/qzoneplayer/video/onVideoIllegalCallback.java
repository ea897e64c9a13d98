package com.tencent.mobileqq.qzoneplayer.video;

/**
 * Told when the check of a video finds it may not be played (status and the server's message).
 */
public interface onVideoIllegalCallback {
    void onVideoIllegal(String url, int status, String message);
}
