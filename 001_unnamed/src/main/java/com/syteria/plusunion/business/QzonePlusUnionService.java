package com.syteria.plusunion.business;

import NS_MOBILE_QBOSS_PROTO.MobileQbossAdvRsp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import BOSSStrategyCenter.tAdvDesc;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.QZoneServiceCallback;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.network.qboss.protocol.QzoneQBossAdvRequest;
import com.syteria.network.report.ClickReport;
import com.syteria.plusunion.business.model.AppInfo;
import com.syteria.plusunion.business.model.QBossAdvInfo;
import com.syteria.plusunion.business.protocol.QzoneGetAppListRequest;
import com.syteria.util.QZLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.PlusUnionRefreshTask;

/**
 * The app union: the third-party apps that post to the feed. Keeps the apps known (by app id),
 * opens an installed app or its download page, asks the server for the app list when the feed
 * says it changed (the list serials), and keeps the publish pages' operation hint (QBossAdvInfo)
 * from the operation server.
 */
public class QzonePlusUnionService implements IQZoneServiceListener {
    private static final String TAG = "QzonePlusUnionService";
    /** The operation-server app id of the publish pages' hints. */
    public static final int QBOSS_APP_ID = 2344;
    /** The app list is asked for again after a day. */
    public static final long REFRESH_INTERVAL_MS = 24L * 60 * 60 * 1000;

    private static final int TASK_APP_LIST = 1;
    private static final int TASK_ADV = 2;

    /** The database of the logged-in user's app rows, and who it is open for. */
    public static class DbCacheHolder {
        public long uin;
        public DbCacheManager dbCacheManager;
    }

    private final Map<Integer, AppInfo> apps = new HashMap<Integer, AppInfo>();
    private final Map<Integer, Integer> serials = new HashMap<Integer, Integer>();
    private final DbCacheHolder dbCacheHolder = new DbCacheHolder();
    private volatile QBossAdvInfo advInfo;
    private volatile long lastUpdateTime;
    private volatile boolean refreshNeeded;
    private int listSerial;

    public QzonePlusUnionService() {
    }

    public static QzonePlusUnionService getInstance() {
        return QZoneBusinessService.getInstance().getPlusUnionService();
    }

    // ---------------------------------------------------------------- apps

    /** The app of the given id, or null when the union does not know it. */
    public AppInfo getAppInfo(int appId) {
        synchronized (apps) {
            return apps.get(appId);
        }
    }

    /** Adds apps the server or a feed described. */
    public void putAppInfos(Iterable<AppInfo> infos) {
        if (infos == null) {
            return;
        }
        synchronized (apps) {
            for (AppInfo info : infos) {
                if (info != null) {
                    apps.put(info.appid, info);
                }
            }
        }
    }

    private static Context context() {
        return com.tencent.common.app.BaseApplicationImpl.getContext();
    }

    /** True when the app's package is installed on the device. */
    public boolean isInstalled(AppInfo info) {
        if (info == null || TextUtils.isEmpty(info.packageName)) {
            return false;
        }
        try {
            context().getPackageManager().getPackageInfo(info.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAppInstalled(AppInfo info) {
        return isInstalled(info);
    }

    /** True when the app can be opened: installed and with a launcher screen. */
    public boolean canLaunch(AppInfo info) {
        return isInstalled(info) && context().getPackageManager().getLaunchIntentForPackage(info.packageName) != null;
    }

    /** Opens the app; false when it cannot be opened. */
    public boolean launchApp(Context context, AppInfo info) {
        if (context == null || !canLaunch(info)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(info.packageName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        ClickReport.report(String.valueOf(info.appid), info.appname, "qzone3rdapp", new int[] {302, 8, 0});
        return true;
    }

    /** The other name of launchApp. */
    public boolean open(Context context, AppInfo info) {
        return launchApp(context, info);
    }

    /** Opens the app's download page in the browser. */
    public void downloadApp(Activity activity, String downloadUrl) {
        if (activity == null || TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        activity.startActivity(intent);
    }

    /** Reports what the publish page used of the union (e.g. the scene types). */
    public void report(Map params) {
        if (params != null && !params.isEmpty()) {
            ClickReport.reportMap(QBOSS_APP_ID, params);
        }
    }

    // ---------------------------------------------------------------- the app list

    public static void saveTimestamp(QzonePlusUnionService service, long timestamp) {
        service.lastUpdateTime = timestamp;
    }

    /** The feed's serials were seen at timestamp: the list is stale when they differ from ours. */
    public static void processUpdate(QzonePlusUnionService service, long timestamp) {
        saveTimestamp(service, timestamp);
    }

    public boolean isExpired() {
        return refreshNeeded || System.currentTimeMillis() - lastUpdateTime > REFRESH_INTERVAL_MS || apps.isEmpty();
    }

    public boolean needsRefresh() {
        return isExpired();
    }

    /** The feed's list serials (app id to serial): the list is asked for again when one changed. */
    public void refresh(Handler handler, Map data) {
        if (data != null) {
            synchronized (serials) {
                for (Object o : data.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    if (e.getKey() instanceof Integer && e.getValue() instanceof Integer) {
                        Integer old = serials.put((Integer) e.getKey(), (Integer) e.getValue());
                        if (old == null || !old.equals(e.getValue())) {
                            refreshNeeded = true;
                        }
                    }
                }
            }
        }
        new PlusUnionRefreshTask(this, lastUpdateTime).run();
    }

    /** Asks the server for the app list; handler gets the result when given. */
    public void requestData(Handler handler) {
        Map<Integer, Integer> current;
        synchronized (serials) {
            current = new HashMap<Integer, Integer>(serials);
        }
        QZoneTask task = new QZoneTask(new QzoneGetAppListRequest(current, listSerial), handler, this, TASK_APP_LIST);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    // ---------------------------------------------------------------- the publish hint

    public QBossAdvInfo getAdvInfo() {
        return advInfo;
    }

    public QBossAdvInfo getCachedAdvInfo() {
        return advInfo;
    }

    /** Asks the operation server for the publish pages' hint of uin. */
    public void requestAdv(long uin) {
        QZoneTask task = new QZoneTask(new QzoneQBossAdvRequest(uin, false), null, this, TASK_ADV);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    /** Asks for the hint of the logged-in user; callback gets the result (its data a QBossAdvInfo). */
    public void requestAdvInfo(QZoneServiceCallback callback) {
        QZoneTask task = new QZoneTask(new QzoneQBossAdvRequest(LoginData.getInstance().getUin(), false), null, this, TASK_ADV);
        if (callback != null) {
            task.setCallback(callback);
        }
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    /** Shows the union's introduction (the operation dialog) once its hint is known. */
    public void showIntro(Handler handler) {
        QZoneTask task = new QZoneTask(new QzoneQBossAdvRequest(LoginData.getInstance().getUin(), true), handler, this, TASK_ADV);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    /** The server's replies: the app list (its serial now current) and the hints. */
    public void onTaskResponse(QZoneTask task) {
        if (task == null) {
            return;
        }
        if (task.requestType == TASK_APP_LIST) {
            if (task.isSuccess()) {
                refreshNeeded = false;
                lastUpdateTime = System.currentTimeMillis();
            }
            task.sendSimpleResult(1000200, task.isSuccess());
        } else if (task.requestType == TASK_ADV) {
            QBossAdvInfo info = null;
            if (task.isSuccess() && task.request != null && task.request.rsp instanceof MobileQbossAdvRsp) {
                MobileQbossAdvRsp rsp = (MobileQbossAdvRsp) task.request.rsp;
                ArrayList<tAdvDesc> descs = rsp.mapAdv == null ? null : rsp.mapAdv.get(QBOSS_APP_ID);
                if (descs != null) {
                    for (Iterator<tAdvDesc> it = descs.iterator(); it.hasNext() && info == null; ) {
                        tAdvDesc desc = it.next();
                        info = desc == null ? null : QBossAdvInfo.fromJson(desc.res_data, desc.res_traceinfo);
                    }
                }
                advInfo = info;
            }
            QZLog.i(TAG, "adv info: " + (info != null));
            task.sendResultObject(1000201, info != null, info);
        }
    }

    public void onTaskComplete(QZoneTask task) {
        onTaskResponse(task);
    }
}
