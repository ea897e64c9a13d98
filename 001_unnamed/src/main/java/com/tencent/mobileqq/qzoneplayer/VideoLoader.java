package com.tencent.mobileqq.qzoneplayer;

import com.tencent.mobileqq.qzoneplayer.model.SegmentVideoInfo;
import com.tencent.mobileqq.qzoneplayer.proxy.HttpRetryLogic;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;

/**
 * The host app's loader of video data behind the player: proxy urls, per-url error listeners and
 * retry logic, and the cache of downloaded video.
 */
public interface VideoLoader {

    /** The url the player should open for url (through the local proxy when it is on). */
    String getProxyUrl(String url);

    /** Keeps url's cached data from being evicted while it plays. */
    void markCacheActive(String url);

    void setHttpErrorListener(String url, VideoProxy.HttpErrorListener listener);

    void stopRequest(String url);

    void setRetryLogic(String url, HttpRetryLogic logic);

    void deleteCache(String url);

    void clearSegmentCache(SegmentVideoInfo segmentVideoInfo);

    void release();
}
