// Stand-in for the host messenger app's device identity helper.
package com.tencent.util;

import android.provider.Settings;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * The device identifier the host reports with logs. Phone identifiers are not readable by apps on
 * current Android, so the per-device Android id stands for it.
 */
public class QQDeviceInfo {
    public static String getIMEI(String caller) {
        String id = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
