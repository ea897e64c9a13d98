package com.syteria.cover.business;

import NS_MOBILE_WIDGET.GetWidgetRsp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.cover.business.model.WidgetCacheLunarData;
import com.syteria.cover.business.model.WidgetLunarData;
import com.syteria.cover.business.model.WidgetVisitorsData;
import com.syteria.cover.business.model.WidgetWeatherData;
import com.syteria.cover.business.protocol.QzoneGetWidgetInfoRequest;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.util.QZLog;
import com.syteria.util.observers.SimpleObservable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.QzoneWidgetServiceSingleton;
import unnamed.WidgetServiceCloseListener;
import unnamed.WidgetUpdateTask;

/**
 * The cover widgets' data (weather, almanac, constellation, flower, visitors): which widget a user
 * shows, whether it is on, the data each widget last received and when, and the requests that
 * fetch it anew. Results reach the widgets through the observers of this service (what, then
 * the data or the error text), and through the handler of a request.
 */
public class QzoneWidgetService extends SimpleObservable implements IQZoneServiceListener {
    private static final String TAG = "QzoneWidgetService";
    private static final String PREFS_NAME = "QzoneWidgetPrefs";
    private static final String PREF_WIDGET_TYPE = "WidgetType_";
    private static final String PREF_WIDGET_ENABLED = "WidgetEnabled_";
    private static final String TABLE_LUNAR = "table_widget_lunar";

    public static final int WIDGET_TYPE_WEATHER = 0;
    public static final int WIDGET_TYPE_LUNAR = 1;
    public static final int WIDGET_TYPE_CONSTELLATION = 2;
    public static final int WIDGET_TYPE_FLOWER = 3;
    public static final int WIDGET_TYPE_VISITOR = 4;

    /** what of a widget's data, and of a failure to get it. */
    public static final int WHAT_WIDGET_DATA = 20130703;
    public static final int WHAT_WIDGET_ERROR = 20160112;

    /** How long a widget's data stays valid when it names no time, in seconds. */
    public static final int DEFAULT_VALID_SECONDS = 3600;

    private static final QzoneWidgetServiceSingleton INSTANCE = new QzoneWidgetServiceSingleton();

    /** What the service holds for one kind of widget. */
    public static class WidgetState {
        /** When cachedData was received, in milliseconds; 0 when it must be fetched anew. */
        public long lastUpdateTime;
        public Object cachedData;
    }

    private final Map<Integer, WidgetState> states = new HashMap<Integer, WidgetState>();
    private DbCacheManager lunarCache;
    private WeakReference<Handler> screenHandler;
    private long lunarCacheUin;

    public QzoneWidgetService() {
    }

    /** The argument is not used: the service keeps no creation state. */
    public QzoneWidgetService(Object unused) {
        this();
    }

    public static QzoneWidgetService getInstance() {
        return INSTANCE.get(null);
    }

    public static String getTag() {
        return TAG;
    }

    public static String getLogTag() {
        return TAG;
    }

    // ---- preferences

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context != null ? prefs(context).getBoolean(key, defaultValue) : defaultValue;
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        if (context != null) {
            prefs(context).edit().putBoolean(key, value).apply();
        }
    }

    public static void saveBooleanPref(Context context, String key, boolean value) {
        saveBoolean(context, key, value);
    }

    public static int getInteger(Context context, String key) {
        return context != null ? prefs(context).getInt(key, 0) : 0;
    }

    public static void saveInt(Context context, String key, int value) {
        if (context != null) {
            prefs(context).edit().putInt(key, value).apply();
        }
    }

    /** The kind of widget the user shows on the cover; the weather when none was picked. */
    public static int getWidgetType(Context context, long uin) {
        return context != null ? prefs(context).getInt(PREF_WIDGET_TYPE + uin, WIDGET_TYPE_WEATHER) : WIDGET_TYPE_WEATHER;
    }

    public static void saveWidgetFeedType(Context context, int widgetType, long uin) {
        if (context != null) {
            prefs(context).edit().putInt(PREF_WIDGET_TYPE + uin, widgetType).apply();
        }
    }

    /** The id the server knows the user's widget by: its kind. */
    public static int getWidgetId(Context context, long uin) {
        return getWidgetType(context, uin);
    }

    public static int getWidgetId(Context context, String uin) {
        long value = 0L;
        try {
            value = Long.parseLong(uin);
        } catch (NumberFormatException e) {
            QZLog.e(TAG, "bad uin " + uin);
        }
        return getWidgetId(context, value);
    }

    public static boolean isWidgetEnabled(Context context, long uin) {
        return context != null && prefs(context).getBoolean(PREF_WIDGET_ENABLED + uin, true);
    }

    public static void saveWidgetEnabled(Context context, boolean enabled, long uin) {
        if (context != null) {
            prefs(context).edit().putBoolean(PREF_WIDGET_ENABLED + uin, enabled).apply();
        }
    }

    public static boolean shouldShowWidget(Context context, long uin) {
        return isWidgetEnabled(context, uin);
    }

    /** True when the user's widget is on and its data must be fetched anew. */
    public static boolean shouldRefresh(Context context, long uin) {
        if (!isWidgetEnabled(context, uin)) {
            return false;
        }
        int type = getWidgetType(context, uin);
        return needUpdate(type, getInstance().getWidgetData(type, false, false, uin), false);
    }

    // ---- expiry

    /**
     * True when the widget's data must be fetched anew: it is asked for, there is none, or it is
     * older than it may be.
     */
    public static boolean needUpdate(int widgetType, Object data, boolean force) {
        if (force || data == null) {
            return true;
        }
        if (data instanceof WidgetWeatherData) {
            return ((WidgetWeatherData) data).isExpired(DEFAULT_VALID_SECONDS);
        }
        WidgetState state = getInstance().peekState(widgetType);
        if (state == null || state.lastUpdateTime == 0L) {
            return true;
        }
        return System.currentTimeMillis() - state.lastUpdateTime > DEFAULT_VALID_SECONDS * 1000L;
    }

    public static boolean needUpdate(int widgetType, WidgetWeatherData data, boolean force) {
        return needUpdate(widgetType, (Object) data, force);
    }

    public static boolean needUpdateWidget(int widgetType, WidgetWeatherData data, boolean force) {
        return needUpdate(widgetType, (Object) data, force);
    }

    public static boolean needsRefresh(int widgetType, Object data, boolean force) {
        return needUpdate(widgetType, data, force);
    }

    public static boolean isWidgetDataExpired(int widgetType, WidgetWeatherData data, boolean force) {
        return needUpdate(widgetType, (Object) data, force);
    }

    public static boolean isWeatherExpired(int widgetType, WidgetWeatherData data, boolean force) {
        return needUpdate(widgetType, (Object) data, force);
    }

    // ---- data

    private synchronized WidgetState peekState(int widgetType) {
        return this.states.get(Integer.valueOf(widgetType));
    }

    private synchronized WidgetState state(int widgetType) {
        WidgetState state = this.states.get(Integer.valueOf(widgetType));
        if (state == null) {
            state = new WidgetState();
            this.states.put(Integer.valueOf(widgetType), state);
        }
        return state;
    }

    private synchronized DbCacheManager lunarCache(long uin) {
        if (this.lunarCache == null || this.lunarCacheUin != uin || !this.lunarCache.isOpen()) {
            this.lunarCache = CacheManager.getDbCacheService().getCacheManager(WidgetCacheLunarData.class, uin, TABLE_LUNAR);
            this.lunarCacheUin = uin;
            if (this.lunarCache != null) {
                this.lunarCache.setOnCloseListener(new WidgetServiceCloseListener(state(WIDGET_TYPE_LUNAR)));
            }
        }
        return this.lunarCache;
    }

    /**
     * The data the widget of the given kind last received. With fromCache, a widget with nothing in
     * memory is read from the stored data (the weather from the location service's cache).
     */
    public Object loadWidgetData(int widgetType, boolean fromCache, boolean force, long uin) {
        WidgetState state = state(widgetType);
        if (state.cachedData != null || !fromCache) {
            return state.cachedData;
        }
        Object data = null;
        if (widgetType == WIDGET_TYPE_WEATHER) {
            data = QZoneLbsService.getInstance().getWeatherData(!force, false, false);
        } else if (widgetType == WIDGET_TYPE_LUNAR) {
            DbCacheManager cache = lunarCache(uin != 0L ? uin : LoginData.getInstance().getUin());
            if (cache != null && cache.getCount() > 0) {
                WidgetCacheLunarData row = cache.getData(0);
                data = WidgetLunarData.createFromCache(row);
                if (row != null) {
                    state.lastUpdateTime = row.updatetime * 1000L;
                }
            }
        }
        if (data != null) {
            synchronized (this) {
                state.cachedData = data;
                if (state.lastUpdateTime == 0L && widgetType != WIDGET_TYPE_LUNAR) {
                    state.lastUpdateTime = System.currentTimeMillis();
                }
            }
        }
        return data;
    }

    public Object getWidgetData(int widgetType, boolean fromCache, boolean force, long uin) {
        return loadWidgetData(widgetType, fromCache, force, uin);
    }

    /** Keeps data a widget received, and stores the almanac's day. */
    public void saveWidgetData(int widgetType, Object data, long uin) {
        WidgetState state = state(widgetType);
        synchronized (this) {
            state.cachedData = data;
            state.lastUpdateTime = data != null ? System.currentTimeMillis() : 0L;
        }
        if (widgetType == WIDGET_TYPE_LUNAR && data instanceof WidgetLunarData) {
            DbCacheManager cache = lunarCache(uin);
            if (cache != null) {
                cache.saveData(WidgetCacheLunarData.createFromBusinessData((WidgetLunarData) data, DEFAULT_VALID_SECONDS), 2);
            }
        }
    }

    // ---- notifications

    public void notifyData(Object data, int what) {
        notifyObservers(what, new Object[]{data});
        tellHandler(what, data);
    }

    /** The screen's handler of the last requestWidget gets the result too, as (what, data). */
    private void tellHandler(int what, Object data) {
        Handler handler = this.screenHandler != null ? this.screenHandler.get() : null;
        if (handler != null) {
            handler.obtainMessage(what, data).sendToTarget();
        }
    }

    public void notifyResult(Object data, int what) {
        notifyData(data, what);
    }

    public void notifyResult(String reason, int what) {
        notifyError(reason, what);
    }

    public void notifyError(String reason, int what) {
        notifyObservers(what, new Object[]{reason});
        tellHandler(what, reason);
    }

    // ---- requests

    /**
     * Brings the screen's widget up to date: the data in hand goes out at once when still valid,
     * else it is fetched (the weather through a location request). The listener is kept as an
     * observer of the widget's results, the handler as the screen's that gets them.
     */
    public void requestWidget(Activity activity, long uin, boolean firstLoad, Object listener, Handler handler) {
        if (activity == null) {
            return;
        }
        this.screenHandler = handler != null ? new WeakReference<Handler>(handler) : null;
        if (listener instanceof com.syteria.util.observers.Observer) {
            addObserver((com.syteria.util.observers.Observer) listener, WHAT_WIDGET_DATA, WHAT_WIDGET_ERROR);
        }
        boolean hasNetwork = com.syteria.network.NetworkState.isNetworkConnected(activity);
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new WidgetUpdateTask(this, new WeakReference(activity), uin, !firstLoad, hasNetwork));
    }

    /** Fetches the data of the widget with the given id; the result goes to the handler. */
    public void requestWidget(Handler handler, int widgetId) {
        sendRequest(handler, widgetId);
    }

    public void requestWidgetData(Handler handler, int widgetType) {
        sendRequest(handler, widgetType);
    }

    public void sendRequest(Handler handler, int widgetType) {
        QzoneGetWidgetInfoRequest request = new QzoneGetWidgetInfoRequest(widgetType, "");
        QZoneTask task = new QZoneTask(request, handler, this, widgetType);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    @Override
    public void onTaskComplete(QZoneTask task) {
        int widgetType = task.sequence;
        QZoneResult result = task.createResult(WHAT_WIDGET_DATA);
        GetWidgetRsp rsp = ((QzoneGetWidgetInfoRequest) task.request).getWidgetRsp();
        if (!task.isSuccess() || rsp == null) {
            QZLog.e(TAG, "widget request failed: " + task.errorCode + " " + task.errorMessage);
            result.setSucceed(false);
            task.deliverResult(result);
            notifyError("获取挂件信息失败", WHAT_WIDGET_ERROR);
            return;
        }
        // the server answered: the data in hand counts as fresh from now on; the visitors
        // widget's data are the server's counts
        if (widgetType == WIDGET_TYPE_VISITOR) {
            WidgetVisitorsData visitors = new WidgetVisitorsData();
            visitors.todayCount = rsp.todayCount;
            visitors.visitorCount = rsp.todayCount;
            visitors.totalCount = rsp.totalCount;
            saveWidgetData(widgetType, visitors, LoginData.getInstance().getUin());
        }
        WidgetState state = state(widgetType);
        synchronized (this) {
            state.lastUpdateTime = System.currentTimeMillis();
        }
        result.setSucceed(true);
        result.setData(state.cachedData);
        task.deliverResult(result);
        if (state.cachedData != null) {
            notifyData(state.cachedData, WHAT_WIDGET_DATA);
        }
    }
}
