// Stand-in for the host messenger app's device description sent with requests.
package cooperation.qzone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * The device info string of requests: "key=value" pairs joined with '&' (model, OS version,
 * screen size, network type).
 */
public class PlatformInfor {
    private static final PlatformInfor INSTANCE = new PlatformInfor();

    public static PlatformInfor getInstance() {
        return INSTANCE;
    }

    public String getDeviceInfo() {
        Context context = BaseApplication.getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        StringBuilder sb = new StringBuilder();
        sb.append("m=").append(Build.MODEL);
        sb.append("&o=").append(Build.VERSION.RELEASE);
        sb.append("&a=").append(Build.VERSION.SDK_INT);
        sb.append("&sc=").append(dm.widthPixels).append('x').append(dm.heightPixels);
        sb.append("&sd=").append(dm.densityDpi);
        sb.append("&n=").append(networkName(context));
        return sb.toString();
    }

    private static String networkName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
