/*
 * Builds a JSON string of the form {"type":"YellowInfo","data":{"vipType":v}} for a given VIP
 * type.
 */
package com.syteria.module.vipcomponent.common;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.vipcomponent.adapter.VLog;

import mqq.app.MobileQQ;

import org.json.JSONObject;

public class VipUtils {
    public static final String TAG = "VipUtils";

    public VipUtils() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static String buildYellowInfo(final String vipType) {
        String yellowInfo = null;
        try {
            final JSONObject yellowInfoObj = new JSONObject();
            yellowInfoObj.put("type", "YellowInfo");
            final JSONObject dataObj = new JSONObject();
            // A null vipType leaves data as an empty object, because put with a null value removes
            // the key.
            dataObj.put("vipType", vipType);
            yellowInfoObj.put("data", dataObj);
            yellowInfo = yellowInfoObj.toString();
        } catch (Exception e) {
            // On failure the message is logged at debug level and null is returned.
            VLog.logDebug(TAG, e.getMessage());
        }
        return yellowInfo;
    }
}
