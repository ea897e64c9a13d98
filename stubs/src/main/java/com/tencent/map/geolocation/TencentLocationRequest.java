// Stand-in for the outside location SDK's request: how often fixes are wanted, and extra options
// (such as the raw data) kept in its extras.
package com.tencent.map.geolocation;

import android.os.Bundle;

public final class TencentLocationRequest {
    private long interval = 10000L;
    private final Bundle extras = new Bundle();

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Milliseconds between fixes. */
    public TencentLocationRequest setInterval(long interval) {
        if (interval < 0) {
            throw new IllegalArgumentException("interval should >= 0");
        }
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public Bundle getExtras() {
        return extras;
    }
}
