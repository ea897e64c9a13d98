package com.syteria.config.service;

import QMF_PROTOCAL.mobile_get_config_rsp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.qq.taf.jce.JceStruct;
import com.syteria.util.QZLog;
import com.tencent.common.config.provider.QZConfigProviderUtil;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import java.util.Map;

import unnamed.ConfigApplyTask;
import unnamed.ConfigProviderRefresher;
import unnamed.ConfigProviderTask;
import unnamed.ConfigResponseApplier;
import unnamed.LocalConfigLoader;
import unnamed.QZoneConfigServiceSingleton;

/**
 * The plug-in's settings pushed by the server: they are kept on the device (read back at start),
 * merged with the settings the host's config provider offers, and put into the config store that
 * the rest of the code reads (QzoneConfig). A fresh copy is asked from the server at most once per
 * interval; the answer comes back through the host's servlet (ConfigServlet).
 */
public class QZoneConfigService implements IConfigeServicCallback {
    private static final String TAG = "QZoneConfigService";
    private static final String PREFS_NAME = "QZoneConfigService";
    private static final String KEY_LAST_REQUEST = "last_request_time";
    private static final String KEY_VERSION = "config_version";
    private static final char KEY_SEPARATOR = '\u0001';
    /** The config type and key of the plug-in's settings on the server. */
    private static final int CONFIG_TYPE = 1;
    private static final String CONFIG_KEY = "qzone";
    /** Shortest time between two requests, in milliseconds. */
    private static final long REQUEST_INTERVAL = 30 * 60 * 1000L;

    private static final QZoneConfigServiceSingleton INSTANCE = new QZoneConfigServiceSingleton();

    /** The settings the host's config provider offers (a map of main key to its entries). */
    public volatile Object providerConfig;

    private Handler handler;
    private IServiceConfig serviceConfig;
    private volatile boolean loading;
    private boolean requesting;
    private String lastMobileType;

    /** The argument is not used: the service keeps no creation state. */
    public QZoneConfigService(Object unused) {
    }

    public static QZoneConfigService getInstance() {
        return INSTANCE.get(null);
    }

    public IServiceConfig getServiceConfig() {
        return this.serviceConfig;
    }

    public void setServiceConfig(IServiceConfig config) {
        this.serviceConfig = config;
    }

    /**
     * The thread the service works on. Setting it starts the work: the stored settings are read,
     * the provider's merged in, and the server asked when the copy is old.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
        if (handler != null) {
            setLoading(true);
            handler.post(new LocalConfigLoader(this));
            handler.post(new ConfigProviderTask(this));
        }
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private void post(Runnable task) {
        Handler current = this.handler;
        if (current != null) {
            current.post(task);
        } else {
            task.run();
        }
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- what the background tasks run

    /** Puts the settings stored on the device into the config store. */
    public static void loadLocalConfig(QZoneConfigService service) {
        Map<String, ?> stored = prefs().getAll();
        for (Map.Entry<String, ?> entry : stored.entrySet()) {
            String key = entry.getKey();
            int split = key.indexOf(KEY_SEPARATOR);
            if (split <= 0 || !(entry.getValue() instanceof String)) {
                continue;
            }
            QzoneConfig.getInstance().setConfig(key.substring(0, split), key.substring(split + 1), (String) entry.getValue());
        }
    }

    /** Puts the provider's settings into the config store (they win over the stored ones). */
    public static void refreshConfig(QZoneConfigService service) {
        Object config = service.providerConfig;
        if (!(config instanceof Map)) {
            return;
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) config).entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            String mainKey = entry.getKey().toString();
            if (entry.getValue() instanceof Map) {
                for (Map.Entry<?, ?> item : ((Map<?, ?>) entry.getValue()).entrySet()) {
                    if (item.getKey() != null && item.getValue() != null) {
                        QzoneConfig.getInstance().setConfig(mainKey, item.getKey().toString(), item.getValue().toString());
                    }
                }
            }
        }
    }

    public static void applyConfig(QZoneConfigService service) {
        service.lastMobileType = QZConfigProviderUtil.getMobileType();
        refreshConfig(service);
    }

    /** Takes in the server's answer: the copy is fresh from now on. */
    public static void applyConfig(QZoneConfigService service, mobile_get_config_rsp config) {
        if (config == null) {
            return;
        }
        prefs().edit().putLong(KEY_LAST_REQUEST, System.currentTimeMillis()).apply();
        refreshConfig(service);
    }

    public static void handleConfigResponse(QZoneConfigService service, mobile_get_config_rsp response) {
        synchronized (service) {
            service.requesting = false;
        }
        if (response == null) {
            QZLog.e(TAG, "config request got no answer");
            return;
        }
        service.post(new ConfigApplyTask(service, response));
    }

    /** Asks the server when the stored copy is older than the interval. */
    public static void checkRequest(QZoneConfigService service) {
        long last = prefs().getLong(KEY_LAST_REQUEST, 0L);
        if (System.currentTimeMillis() - last >= REQUEST_INTERVAL) {
            service.requestConfig(false);
        }
    }

    /** The host's provider changed (another account or network): its settings are read again. */
    public static void handleProviderChange(QZoneConfigService service) {
        service.post(new ConfigProviderRefresher(service));
    }

    public static String getLastMobileType(QZoneConfigService service) {
        return service.lastMobileType;
    }

    // ---- requests

    /** Asks the server for the settings; with force even when a request is under way. */
    public void requestConfig(boolean force) {
        synchronized (this) {
            if (this.requesting && !force) {
                return;
            }
            this.requesting = true;
        }
        int version = prefs().getInt(KEY_VERSION, 0);
        QZoneGetUploadListRequest request = new QZoneGetUploadListRequest(CONFIG_TYPE, version, CONFIG_KEY, this);
        NetworkCore.getInstance().submitRequest(request);
    }

    @Override
    public void onConfigResponse(JceStruct response) {
        post(new ConfigResponseApplier(this, response instanceof mobile_get_config_rsp ? (mobile_get_config_rsp) response : null));
    }

    /**
     * Milliseconds between two reports of feed events, from the report settings (1000 when the
     * server sent none); 0 or less turns the reporting off.
     */
    public int getFeedReportInterval() {
        return QzoneConfig.getInstance().getConfig("ReportSetting", "FeedReportInterval", 1000);
    }

    /** Stores a setting on the device and puts it into the config store. */
    public void saveConfig(String mainKey, String secondKey, String value) {
        prefs().edit().putString(mainKey + KEY_SEPARATOR + secondKey, value).apply();
        QzoneConfig.getInstance().setConfig(mainKey, secondKey, value);
    }
}
