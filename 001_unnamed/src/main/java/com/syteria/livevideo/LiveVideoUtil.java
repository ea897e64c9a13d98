/*
 * Decides whether and how to start the live-video plugin process and send it preload requests.
 * checkPatchedLiveVideoPlugin and dispatchPreloadLiveVideo both read the plugin download policy
 * and branch on whether it names the plain plugin apk or its patched name: the plain path asks the
 * plugin manager for the plugin when not installed, the patched path consults the patch record.
 * Once ready, rebornLiveVideoProcessInternal starts the process, and preloadLiveVideoInternal
 * parses room values and forwards them to FenvoTecVideoPreLoadApi. Both are gated by the
 * liveCanPreload switch and a shared installing state.
 */
package com.syteria.livevideo;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.QZLog;
import com.syteria.util.SystemTools;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.pluginsdk.PluginManagerHelper;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import common.config.service.QzoneConfig;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.patch.PluginDataHandler;
import cooperation.qzone.patch.QZonePatchService;
import cooperation.qzone.util.NetworkState;
import cooperation.qzone.video.QZoneLiveVideoPluginProxyBroadcastReceiver;
import cooperation.qzone.video.QZoneLiveVideoPluginProxyService;

import java.util.List;

import mqq.app.MobileQQ;

import unnamed.PluginInstallCallback;
import unnamed.PreloadFeedTask;
import unnamed.PreloadPluginCallback;

public class LiveVideoUtil {
    /**
     * Values of preloadType: the feed type uses only the room id, the room type also reads the
     * room status.
     */
    public static final int PRELOAD_TYPE_FEED = 0;
    public static final int PRELOAD_TYPE_ROOM = 1;
    public static final String ACTION_PRELOAD_LIVE_VIDEO = "com.syteria.preloadLiveVideo";

    public static final String TAG = "LiveVideoUtil";
    /**
     * Not assigned in this class; while false, the plain-plugin path requests the plugin interface
     * with a callback instead of launching or preloading.
     */
    public static volatile boolean isPluginInstalled;
    /**
     * Set true here once the patch record reaches state 4, after which the patched path skips the
     * record lookup.
     */
    public static volatile boolean isPluginPatchInstalled;

    public LiveVideoUtil() {
        // Touches MobileQQ only when class verification is enabled
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Does no plugin or policy checks of its own and goes straight to the gated launch.
     */
    public static void onLiveVideoIdle() {
        rebornLiveVideoProcessInternal();
    }

    private static void rebornLiveVideoProcessInternal() {
        // Config value 0 disables preloading; the default 1 leaves it on. The installing state
        // read below comes from multi-process config, so an install running in another process
        // also blocks the launch.
        boolean preloadSupported = QzoneConfig.getInstance().getConfig("LiveSetting", "liveCanPreload", 1) != 0;

        if (!preloadSupported) {
            QZLog.i("LiveVideoUtil", 1, "onLiveVideoFeedListIdle, preload not supported");
            return;
        }

        String value = LocalMultiProcConfig.getString("state", "idle");
        if(value.equals("installing")){
            QLog.w("LiveVideoUtil", 1, "rebornLiveVideoProcessInternal, plugin is installing");
            return;
        }

        BaseApplication context = BaseApplicationImpl.getContext();
        String manufacturer = Build.MANUFACTURER;
        // When the lowercased manufacturer contains the checked brand, the plugin service is
        // started directly with no connection and bindPreLoadService is not called; every other
        // device gets a broadcast to the plugin receiver plus a bind of the preload service.
        if(manufacturer.toLowerCase().contains("meizu")) {
            Intent intent = new Intent(context, QZoneLiveVideoPluginProxyService.class);
            intent.setAction(ACTION_PRELOAD_LIVE_VIDEO);
            QZoneLiveVideoPluginProxyService.launchPluginService(context, LoginData.getInstance().getAccount(), intent, null);
        } else {
            Intent intent = new Intent(context, QZoneLiveVideoPluginProxyBroadcastReceiver.class);
            intent.setAction(ACTION_PRELOAD_LIVE_VIDEO);
            QZoneLiveVideoPluginProxyBroadcastReceiver.launchPluginBroadcast(context, LoginData.getInstance().getAccount(), intent);
            FenvoTecVideoPreLoadApi.bindPreLoadService(context);
        }
    }

    public static void stopPreLoadLiveVideo() {
        // Unbinds and stops the service before killing the process.
        FenvoTecVideoPreLoadApi.stopPreLoadService();
        SystemTools.killLiveVideoProcess();
    }

    public static void preloadLiveVideoFeeds(List<BusinessFeedData> liveVideoFeeds) {

        boolean preloadSupported = QzoneConfig.getInstance().getConfig("LiveSetting", "liveCanPreload", 1) != 0;
        if (!preloadSupported) {
            QZLog.i(TAG, 1, "onLiveVideoFeedListIdle, preload not supported");
            return;
        }

        // Only the config gate is checked here; the list goes to a background handler thread via
        // PreloadFeedTask, so this returns before any preloading happens.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new PreloadFeedTask(liveVideoFeeds));
    }

    public static void checkPatchedLiveVideoPlugin() {
        String pluginDownLoadPolicy = QZonePatchService.getInstance().getPluginDownloadPolicy();
        // An empty policy, or one naming neither the plain apk nor its patched name, does nothing.
        if(!TextUtils.isEmpty(pluginDownLoadPolicy)) {
            if("qzone_live_video_plugin.apk".equals(pluginDownLoadPolicy)) {
                rebornLiveVideoProcessViaInterface();
            }
            else if(pluginDownLoadPolicy.equals(QZonePatchService.getPatchPluginName("qzone_live_video_plugin.apk"))) {
                rebornLiveVideoProcessFromPatch();
            }
        }
    }

    private static void rebornLiveVideoProcessViaInterface() {
        if(QZLog.isColorLevel()) {
            QZLog.i(TAG, 2, "rebornLiveVideoProcess, mIsPluginInstalled=" + isPluginInstalled);
        }
        if (isPluginInstalled) {
            rebornLiveVideoProcessInternal();
        } else {
            BaseApplication context = BaseApplicationImpl.getContext();
            // The launch in this case depends on PluginInstallCallback, not on this method.
            PluginManagerHelper.getPluginInterface(context, new PluginInstallCallback());
        }
    }

    private static void rebornLiveVideoProcessFromPatch() {
        if(QZLog.isColorLevel()) {
            QZLog.i(TAG, 2, "rebornLiveVideoProcess, mIsPluginInstalled=" + isPluginInstalled);
        }
        if (isPluginPatchInstalled) {
            rebornLiveVideoProcessInternal();
        } else {
            QZonePatchService.getInstance().getPluginDownloadPolicy();
            PluginDataHandler.PluginRecord pluginRecord = QZonePatchService.getInstance().getPluginRecord("qzone_live_video_plugin.apk");
            // A missing record does nothing. State 4 launches and caches the flag so later calls
            // skip the record; state 2 broadcasts an install request; any other state broadcasts a
            // try-to-install request only when the network is up. Both broadcasts require
            // receivers to hold the named permission.
            if(pluginRecord != null) {
                if(pluginRecord.state == 4) {
                    rebornLiveVideoProcessInternal();
                    isPluginPatchInstalled = true;
                } else if(pluginRecord.state == 2) {
                    BaseApplicationImpl.getContext().sendBroadcast(new Intent("com.syteria.install_downloaded_plugin"), "com.qidian.permission");
                } else if(NetworkState.isNetworkAvailable()) {
                    BaseApplicationImpl.getContext().sendBroadcast(new Intent("com.syteria.try_to_install_qzone_live_plugin"), "com.qidian.permission");
                }
            }
        }
    }

    private static void preloadLiveVideo(String str, String str2, int i) {
        if(QZLog.isColorLevel()) {
            QZLog.i(TAG, 2, "preloadLiveVideo, mIsPluginInstalled=" + isPluginInstalled);
        }
        if (isPluginInstalled) {
            preloadLiveVideoInternal(str, str2, i);
        } else {
            BaseApplication context = BaseApplicationImpl.getContext();
            // PreloadPluginCallback is created without the room arguments, so this method passes
            // none of them along when the plugin is not installed.
            PluginManagerHelper.getPluginInterface(context, new PreloadPluginCallback());
        }
    }

    /**
     * Differs from rebornLiveVideoProcessFromPatch only when the patch is already installed, where
     * it preloads instead of relaunching; on state 4 it relaunches the process rather than
     * preloading this room.
     */
    private static void rebornAndPreloadLiveVideo(String str, String str2, int i) {
        if(QZLog.isColorLevel()) {
            QZLog.i(TAG, 2, "rebornLiveVideoProcess, mIsPluginInstalled=" + isPluginInstalled);
        }
        if (isPluginPatchInstalled) {
            preloadLiveVideoInternal(str, str2, i);
        } else {
            QZonePatchService.getInstance().getPluginDownloadPolicy();
            PluginDataHandler.PluginRecord pluginRecord = QZonePatchService.getInstance().getPluginRecord("qzone_live_video_plugin.apk");
            if(pluginRecord != null) {
                if(pluginRecord.state == 4) {
                    rebornLiveVideoProcessInternal();
                    isPluginPatchInstalled = true;
                } else if(pluginRecord.state == 2) {
                    BaseApplicationImpl.getContext().sendBroadcast(new Intent("com.syteria.install_downloaded_plugin"), "com.qidian.permission");
                } else if(NetworkState.isNetworkAvailable()) {
                    BaseApplicationImpl.getContext().sendBroadcast(new Intent("com.syteria.try_to_install_qzone_live_plugin"), "com.qidian.permission");
                }
            }
        }

    }

    public static void dispatchPreloadLiveVideo(String roomId, String roomStatus, int preloadType) {

        // Same policy branching as checkPatchedLiveVideoPlugin; for example, a policy equal to the
        // plain apk name with isPluginInstalled true leads straight to preloadLiveVideoInternal.
        String pluginDownLoadPolicy = QZonePatchService.getInstance().getPluginDownloadPolicy();
        if(!TextUtils.isEmpty(pluginDownLoadPolicy)) {
            if("qzone_live_video_plugin.apk".equals(pluginDownLoadPolicy)) {
                preloadLiveVideo(roomId, roomStatus, preloadType);
            }
            else if(pluginDownLoadPolicy.equals(QZonePatchService.getPatchPluginName("qzone_live_video_plugin.apk"))) {
                rebornAndPreloadLiveVideo(roomId, roomStatus, preloadType);
            }
        }
    }
    /**
     * str is the room id, str2 the room status and i the preload type; both strings are parsed as
     * ints below.
     */
    private static void preloadLiveVideoInternal(String str, String str2, int i) {

        QZLog.i(TAG, 1,"preloadLiveVideoInternal, roomid=" + str + ", roomstat=" + str2 + ", preloadType=" + i);
        boolean preloadSupported = QzoneConfig.getInstance().getConfig("LiveSetting", "liveCanPreload", 1) != 0;
        if (!preloadSupported) {
            QZLog.i(TAG, 1, "onLiveVideoFeedListIdle, preload not supported");
            return;
        }

        String value  = LocalMultiProcConfig.getString("state", "idle");
        if(value.equals("installing")){
            QLog.w(TAG, 1, "preloadLiveVideoInternal, plugin is installing");
            return;
        }

        // Runs the policy check again, which can relaunch the plugin process and rebind the
        // preload service before the requests below are sent.
        checkPatchedLiveVideoPlugin();
        // An unparseable feed id leaves intValue at 0 and 0 sends nothing: "12345" sends
        // preLoadEnterRoomIp(12345), while "abc" only logs.
        int intValue = 0;
        if (i == PRELOAD_TYPE_FEED) {
            try {
                intValue = Integer.parseInt(str);
            }
            catch (NumberFormatException e)
            {
                QZLog.e(TAG, "initIntent error!FeedType or Jumpsource conver error！Not int!");
            }

            if (intValue != 0) {
                FenvoTecVideoPreLoadApi.preLoadEnterRoomIp(intValue);
            }
            // The feed type returns here, so the room logic below never runs for it.
            return;
        }

        if (PRELOAD_TYPE_ROOM == i) {
            int roomStatus = 0;
            int roomid = 0;
            try
            {
                // Status is parsed before the id in one try, so a bad status skips the id and
                // leaves both 0, while a good status with a bad id leaves only roomid 0.
                if (!TextUtils.isEmpty(str2)) {
                    roomStatus = Integer.parseInt(str2);
                }

                if (!TextUtils.isEmpty(str)) {
                    roomid = Integer.parseInt(str);
                }
            } catch (Exception localException) {
                QLog.d(TAG, 1, "get roomStatus error and use ROOM_STATUS_CLOSE roomStatus:" + roomStatus);
            }

            // 点亮开播提示
            if (!TextUtils.isEmpty(str)) {
                // Uses the raw string id, so this runs even when the id failed to parse as an int;
                // type 1 and sid 0 are fixed.
                FenvoTecVideoPreLoadApi.preLoadUserOnline(str, LoginData.getInstance().getAccount(), 1, 0);
            }

            // 根据roomid提前获取ip
            if ((roomStatus == 1) && (roomid != 0) && (QzoneConfig.getInstance().getConfig("LiveSetting", "LiveVideoPreLoadEnterRoomIpAction", 1) == 2)) {
                // Needs status 1, a non-zero id and the LiveVideoPreLoadEnterRoomIpAction config
                // equal to 2, whose default 1 leaves it off; status "1" and id "888" with config 2
                // send this and preEnterRoom(888).
                FenvoTecVideoPreLoadApi.preLoadEnterRoomIp(roomid);
            }

            // 提前调enterroom
            if (roomStatus == 1 && roomid != 0) {
                // Unlike the IP step, this needs no config switch, only status 1 and a parsed
                // non-zero id.
                FenvoTecVideoPreLoadApi.preEnterRoom(roomid);
            }
        }

    }
}
