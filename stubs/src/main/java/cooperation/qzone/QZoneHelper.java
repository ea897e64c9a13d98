// Stand-in for the host messenger app's bridge into the plug-in: account, client id, limits and
// the ways into the plug-in's screens.
package cooperation.qzone;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import common.config.service.QzoneConfig;

import cooperation.qzone.model.BaseBusinessAlbumInfo;

import mqq.app.AppRuntime;

public class QZoneHelper {
    private static final String TAG = "QZoneHelper";
    public static final String USER_HOME_ACTIVITY = "com.syteria.homepage.ui.activity.QZoneUserHomeActivity";
    public static final String QUN_FEED_ACTIVITY = "com.syteria.qun.ui.activity.QzoneQunFeedActivity";

    private static volatile long lastPreDownloadFinish;

    /** The account the plug-in runs for. */
    public static class UserInfo {
        private static final UserInfo INSTANCE = new UserInfo();
        public String account;
        public String nickName;

        public static UserInfo getInstance() {
            return INSTANCE;
        }
    }

    /** Settings shared with the host's processes. */
    public static class LocalConfig {
        public static void putBoolean(String key, boolean value) {
            LocalMultiProcConfig.putBoolean(key, value);
        }

        public static boolean getBoolean(String key, boolean defaultValue) {
            return LocalMultiProcConfig.getBoolean(key, defaultValue);
        }
    }

    public static void initAccount(String account, String nickName, int loginType, int flags) {
        UserInfo.getInstance().account = account;
        UserInfo.getInstance().nickName = nickName;
    }

    public static String getQUA() {
        return QUA.getQUA();
    }

    /** The feed pictures were fetched ahead of display; the time is noted. */
    public static void onPreDownloadFinish() {
        lastPreDownloadFinish = System.currentTimeMillis();
        Log.d(TAG, "feed picture pre-download finished");
    }

    public static long getLastPreDownloadFinish() {
        return lastPreDownloadFinish;
    }

    /** The longest video that may be uploaded, in milliseconds. */
    public static long getVideoCanUploadDuration() {
        return QzoneConfig.getInstance().getConfig("MiniVideo", "VideoCanUploadDuration", 600) * 1000L;
    }

    /** The longest video that may be recorded, in milliseconds. */
    public static long getVideoDurationLimit() {
        return QzoneConfig.getInstance().getConfig("MiniVideo", "VideoDurationLimit", 480) * 1000L;
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "cannot open " + intent, e);
        }
    }

    /** Opens the home page of the account. */
    public static void openUserHome(Activity activity, AppRuntime runtime, long uin, String refer,
            boolean newTask, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(activity, USER_HOME_ACTIVITY);
        intent.putExtra("qqid", uin);
        intent.putExtra("refer", refer);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(activity, intent, requestCode);
    }

    /** Opens the space of the group. */
    public static void launchQunShare(Activity activity, AppRuntime runtime, String qunId, String refer,
            boolean newTask, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(activity, QUN_FEED_ACTIVITY);
        intent.putExtra("key_qun_id", qunId);
        intent.putExtra("refer", refer);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(activity, intent, requestCode);
    }

    /**
     * Lets the user pick a video (the system picker); the album it is for and the refer go along
     * as extras.
     */
    public static void forwardToSelectVideo(Activity activity, UserInfo user, BaseBusinessAlbumInfo album,
            int requestCode, String refer) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        intent.putExtra("uin", user == null ? null : user.account);
        intent.putExtra("album", album);
        intent.putExtra("refer", refer);
        start(activity, intent, requestCode);
    }
}
