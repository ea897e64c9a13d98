// Stand-in for the outside location SDK's extra request options.
package com.tencent.map.geolocation.internal;

import com.tencent.map.geolocation.TencentLocationRequest;

public final class TencentExtraKeys {
    /** Extras key of the raw data flag, and of the raw data a fix then carries. */
    public static final String RAW_DATA = "raw_data";

    private TencentExtraKeys() {
    }

    /** Asks for each fix to carry its raw data (GBK JSON) under "raw_data" in its extra. */
    public static TencentLocationRequest setRequestRawData(TencentLocationRequest request, boolean enabled) {
        if (request != null) {
            request.getExtras().putBoolean(RAW_DATA, enabled);
        }
        return request;
    }
}
