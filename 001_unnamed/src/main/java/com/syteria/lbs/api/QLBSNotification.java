package com.syteria.lbs.api;

/** Told when a locate run of the location engine ends: 1 when it found a position, 0 when not. */
public interface QLBSNotification {
    int RESULT_FAILED = 0;
    int RESULT_SUCCEEDED = 1;

    void onLocationFinish(int result);
}
