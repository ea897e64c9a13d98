package com.tencent.mobileqq.qzoneplayer.proxy;

import java.util.Map;

/**
 * Tells a video data source which url to try next after an http failure (e.g. a fresh signed url
 * after a 403); null means give up.
 */
public interface HttpRetryLogic {

    /**
     * originUrl failed for the retryCount-th time with errorCode (the http status, or the error
     * code of the failure) and these response headers.
     */
    String getRetryUrl(String originUrl, int retryCount, int errorCode, Map headers);
}
