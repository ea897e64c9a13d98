// Stand-in for the host messenger app's video feature checks and the way into video recording.
package cooperation.qzone;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

/**
 * Whether video features can be used here: the recorder of the plug-in needs Android 4.3 (its
 * encoder), and the server can switch video off ("MiniVideo"/"VideoEnable", on by default).
 */
public class QZoneVideoCommonUtils {
    public static final String RECORD_ACTIVITY = "com.syteria.video.activity.RecordActivity";
    private static final QZoneVideoCommonUtils INSTANCE = new QZoneVideoCommonUtils();

    /** Hears that the recording screen could not be opened. */
    public interface onForwardVideoActivityFailedListener {
        void onForwardVideoActivityFailed(Activity activity, String errorString);
    }

    public static QZoneVideoCommonUtils getInstance() {
        return INSTANCE;
    }

    /** The video component (the same checks). */
    public static QZoneVideoCommonUtils getVideoComponent() {
        return INSTANCE;
    }

    /** The video feature status (the same checks). */
    public static QZoneVideoCommonUtils getStatus() {
        return INSTANCE;
    }

    public boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public boolean isReady() {
        return isAvailable();
    }

    public boolean isVideoEnabled() {
        return isAvailable() && QzoneConfig.getInstance().getConfig("MiniVideo", "VideoEnable", 1) == 1;
    }

    public boolean isLocalPreviewSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public boolean isMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Opens the plug-in's recording screen for the account; the listener hears a failure. */
    public static void forwardToRecordVideo(long uin, Activity activity, String refer,
            onForwardVideoActivityFailedListener listener) {
        if (!INSTANCE.isAvailable()) {
            if (listener != null) {
                listener.onForwardVideoActivityFailed(activity, "video recording needs Android 4.3");
            }
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, RECORD_ACTIVITY);
        intent.putExtra("uin", uin);
        intent.putExtra("refer", refer);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onForwardVideoActivityFailed(activity, e.getMessage());
            }
        }
    }
}
