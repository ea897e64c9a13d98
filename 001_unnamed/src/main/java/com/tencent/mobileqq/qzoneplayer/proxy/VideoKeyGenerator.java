package com.tencent.mobileqq.qzoneplayer.proxy;

/**
 * Turns a video url into the key its cached data is stored under.
 */
public interface VideoKeyGenerator {
    String generateKey(String url);
}
