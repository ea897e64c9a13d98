package com.syteria.gift.business;

/**
 * Receives the result of an asynchronous cache load.
 */
public interface QzoneGiftCacheManager$Callback {
    public void onResult(Object result);
}
