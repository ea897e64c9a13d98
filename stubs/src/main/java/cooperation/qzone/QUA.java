// Stand-in for the host messenger app's client id string (QUA) sent with the plug-in's requests.
package cooperation.qzone;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * The client id: platform, app version and channel, e.g. "V1_AND_SQ_1.0.0_0_HDBM_T". Built once
 * from the installed package's version.
 */
public class QUA {
    private static String qua;

    public static synchronized String getQUA() {
        if (qua == null) {
            String version = "1.0.0";
            int code = 0;
            try {
                Context context = BaseApplication.getContext();
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (info.versionName != null) {
                    version = info.versionName;
                }
                code = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // keeps the defaults
            }
            qua = "V1_AND_SQ_" + version + "_" + code + "_HDBM_T";
        }
        return qua;
    }

    public static String getQua() {
        return getQUA();
    }

    /** The same id, as the third version of the format names it. */
    public static String getQUA3() {
        return getQUA();
    }
}
