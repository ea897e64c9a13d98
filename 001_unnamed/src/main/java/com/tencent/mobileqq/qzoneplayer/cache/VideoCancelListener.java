package com.tencent.mobileqq.qzoneplayer.cache;

/**
 * Told how the cancellation of a video proxy request goes. A listener implements either
 * onCancelFailed or onCancelError (the same call); the request calls onCancelFailed.
 */
public interface VideoCancelListener {

    void onCancelStart(VideoRequest request);

    void onCancelFinish(VideoRequest request);

    default void onCancelFailed(VideoRequest request, int errorCode) {
        onCancelError(request, errorCode);
    }

    /** A listener that does not care about failed cancellations ignores them. */
    default void onCancelError(VideoRequest request, int errorCode) {
    }
}
