// Stand-in for the outside messaging SDK's API factory. The other messaging app is not there to
// talk to: the API it makes reports that app as not installed, registers nothing and sends no
// request, logging each call to logcat.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private static final String TAG = "WXAPI";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NotInstalledApi(appId);
    }

    private static final class NotInstalledApi implements IWXAPI {
        private final String appId;

        NotInstalledApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            Log.i(TAG, "registerApp(" + appId + "): the messaging app is not installed");
            return false;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Log.i(TAG, "sendReq(" + (req == null ? null : req.getClass().getSimpleName()) + ") for " + appId
                    + ": not sent, the messaging app is not installed");
            return false;
        }
    }
}
