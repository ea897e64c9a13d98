// Stand-in for the host messenger app's build settings (com.tencent.common.config.AppSetting).
package com.tencent.common.config;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * The host's settings of its build. The app id the host sends with its requests comes from the
 * application's manifest meta-data "app_id" (0 when the manifest gives none).
 */
public final class AppSetting {
    public static final String META_APP_ID = "app_id";

    private AppSetting() {
    }

    public static int getAppId() {
        BaseApplication context = BaseApplication.getContext();
        if (context == null) {
            return 0;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta != null ? meta.getInt(META_APP_ID, 0) : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
