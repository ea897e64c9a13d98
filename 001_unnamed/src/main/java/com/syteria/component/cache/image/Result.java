/*
 * Tracks the state of one request as success, pending or cancelled, plus an optional error. A new
 * Result is pending. markSuccess is public, while markPending and markCancelled are
 * package-private, so only this package can move a result back to pending or cancel it. setError
 * also resets the state to pending, so a failed result reads as pending, not as success or
 * cancelled, and the error stays readable. No transition is refused: the last mark call decides
 * the state, and a stored error is not cleared by a later markSuccess.
 */
package com.syteria.component.cache.image;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class Result {
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_PENDING = 2;
    private static final int STATE_CANCELLED = 3;
    private Throwable error;
    /**
     * Starts pending, so isPending is true before any mark call.
     */
    private int state = STATE_PENDING;

    public final void markSuccess() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkY2no1eUHW/JVYSGtz5BaxMvtUrag48RkCeK8D8/jFUvQ==", 0);
        this.state = STATE_SUCCESS;
    }

    public boolean isSuccess() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkY2no1eUHW/JXS3yQH2ortQUeuVwr+7GVEuwhqtYI6VRw==", 0);
        return this.state == STATE_SUCCESS;
    }

    final void markPending() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkY2no1eUHW/JVYSGtz5BaxMeaRTQYxuicAuwhqtYI6VRw==", 0);
        this.state = STATE_PENDING;
    }

    /**
     * Marks pending before storing, so after markSuccess then setError, isSuccess is false and
     * getError returns the new error.
     */
    public final void setError(Throwable error) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkY2no1eUHW/JVYSGtz5BaxM871nLPGOsdtPuUUamXLUjZ4rwPz+MVS9", 0);
        markPending();
        this.error = error;
    }

    public boolean isPending() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkY2no1eUHW/JVEv8KNJVru6VUFzWmjTzlw=", 0);
        return this.state == STATE_PENDING;
    }

    /**
     * Returns null until setError is called, whatever the state.
     */
    public Throwable getError() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkY2no1eUHW/JcVCdijbFZuPOUD6a8SjFibH/0RN7dzy6A==", 0);
        return this.error;
    }

    /**
     * Overwrites any earlier state, including success.
     */
    final void markCancelled() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkY2no1eUHW/JVYSGtz5BaxMKjh8TsbMM7duDyV8hzy2Yg==", 0);
        this.state = STATE_CANCELLED;
    }

    public boolean isCancelled() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkY2no1eUHW/JTNCqge2eANohM77uERlj1PMUbHKrspFDQ==", 0);
        return this.state == STATE_CANCELLED;
    }
}
