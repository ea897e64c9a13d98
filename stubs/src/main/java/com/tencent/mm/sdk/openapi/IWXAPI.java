// Stand-in for the outside messaging SDK's API to the other messaging app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Version of the other app's API, 0 when it is not installed. */
    int getWXAppSupportAPI();

    /** True when the request was handed to the other app. */
    boolean sendReq(BaseReq req);
}
