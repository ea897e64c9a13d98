package com.tencent.mobileqq.qzoneplayer.cache;

/**
 * The file cache the proxy keeps downloaded video data in, as a data-source builder is handed
 * it. The builders only hold it; reading and writing go through the proxy.
 */
public interface Cache {
}
