/*
 * Holds per-account state for the rapid-comment expression tabs: the tab list from the server,
 * which tabs' pictures are on the device, and expression texts. Each kind is backed by its own
 * key/value table whose values are Java-serialized. openCache opens a table for the logged-in
 * account and loads its rows into the matching in-memory field. onTaskComplete turns a server
 * answer into a RapidCommentTabList, stores it, queues its pictures and delivers it. Picture
 * downloads wait in pendingTabs, keyed by icon url, and start only on wifi; markDownloaded records
 * finished tabs. The in-memory state is guarded by the service's own monitor.
 */
package com.syteria.feed.business.service;

import NS_MOBILE_USERLOGO_TIMESTAMP.mobile_get_rc_tab_rsp;
import NS_MOBILE_USERLOGO_TIMESTAMP.rc_item;
import NS_MOBILE_USERLOGO_TIMESTAMP.rc_tab;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.config.LocalConfig;
import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.util.QZLog;
import com.syteria.widget.RapidCommentExpressionInfo;
import com.syteria.widget.RapidCommentTabInfo;
import com.syteria.widget.RapidCommentTabList;
import com.tencent.component.network.DownloaderFactory;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.util.NetworkState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.NetworkStateRapidListener;
import unnamed.RapidCommentCloseListener2;
import unnamed.RapidCommentDownloadListener;
import unnamed.RapidCommentFetchTask;
import unnamed.RapidCommentNetworkListener;
import unnamed.RapidCommentRefreshTask;
import unnamed.RapidCommentServiceHolder;
import unnamed.RapidCommentSyncTask;

/**
 * The rapid-comment expressions: the list of expression tabs the server offers (cached per
 * account), the tab pictures downloaded to the device (on wifi only), and the texts of the
 * expressions. The list reaches the comment panels through the handler of a request (what
 * 1000093, the list as data).
 */
public class QZoneRapidCommentService implements IQZoneServiceListener {
    private static final String TAG = "QZoneRapidCommentService";
    /**
     * Both the successful and the failed results of onTaskComplete carry this what, so a handler
     * tells them apart by the succeed flag.
     */
    public static final int WHAT_TAB_LIST = 1000093;
    private static final int TASK_GET_TAB_LIST = 1000;

    /**
     * One table per CacheHolder. The tab list and the texts sit under the fixed keys below, while
     * downloaded tabs are stored one row each, keyed by tab id.
     */
    private static final String TABLE_TAB_LIST = "table_rapid_comment_tab";
    private static final String TABLE_DOWNLOADED = "table_rapid_comment_downloaded";
    private static final String TABLE_TEXTS = "table_rapid_comment_text";
    private static final String KEY_TAB_LIST = "tab_list";
    private static final String KEY_TEXTS = "texts";

    private static final Singleton<QZoneRapidCommentService, Void> INSTANCE = new RapidCommentServiceHolder();

    /** One cache table of the service, open for one account. */
    public static class CacheHolder {
        public final QZoneRapidCommentService service;
        public final String name;
        /**
         * Account the cacheManager was opened for; openCache reopens the table when this differs
         * from the logged-in uin.
         */
        public long uin;
        public DbCacheManager cacheManager;
        /**
         * Created once per holder and attached again to every manager openCache obtains.
         */
        public final DbCacheManager.OnCloseListener closeListener;

        public CacheHolder(QZoneRapidCommentService service, String name) {
            this.service = service;
            this.name = name;
            this.closeListener = new RapidCommentCloseListener2(this);
        }
    }

    /** A row of the service's tables: a key and a serialized value. */
    public static class RapidCommentCacheData extends DbCacheData {
        /**
         * The key column is UNIQUE, so each key has at most one row, e.g. a single "tab_list" row
         * holding the whole serialized tab list.
         */
        public static final DbCacheData.DbCreator<RapidCommentCacheData> DB_CREATOR = new DbCacheData.DbCreator<RapidCommentCacheData>() {
            @Override
            public cooperation.qzone.model.DbCacheData.Structure[] getStructure() {
                return new DbCacheData.Structure[]{
                    new DbCacheData.Structure("key", "TEXT UNIQUE"),
                    new DbCacheData.Structure("value", "BLOB")};
            }

            @Override
            public RapidCommentCacheData createFromCursor(Cursor cursor) {
                RapidCommentCacheData data = new RapidCommentCacheData();
                data.key = cursor.getString(cursor.getColumnIndex("key"));
                // A null blob or bytes that cannot be read give a null value, which the instanceof
                // checks in openCache then skip.
                data.value = deserialize(cursor.getBlob(cursor.getColumnIndex("value")));
                return data;
            }

            @Override
            public int getVersion() {
                return 1;
            }
        };

        public String key;
        public Serializable value;

        public RapidCommentCacheData() {
        }

        public RapidCommentCacheData(String key, Serializable value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public void writeTo(ContentValues values) {
            values.put("key", this.key);
            // serialize returns null when the value cannot be written, so such a row is stored
            // with a null value.
            values.put("value", serialize(this.value));
        }
    }

    /**
     * openCache compares holders by identity to decide which in-memory field a row fills, so these
     * three must stay distinct objects.
     */
    private final CacheHolder mainCache = new CacheHolder(this, TABLE_TAB_LIST);
    private final CacheHolder secondaryCache = new CacheHolder(this, TABLE_DOWNLOADED);
    private final CacheHolder extraCache = new CacheHolder(this, TABLE_TEXTS);

    /**
     * Null until a server answer or the main table sets it; it is replaced as a whole, never
     * edited in place.
     */
    private RapidCommentTabList tabList;
    /** Tabs whose pictures were downloaded, by tab id. */
    private final Set<Long> downloadedTabs = new HashSet<Long>();
    /** Expression texts by expression id. */
    private final HashMap<Long, String> expressionTexts = new HashMap<Long, String>();
    /** Tabs waiting for their pictures, by picture url. */
    private final Map<String, RapidCommentTabInfo> pendingTabs = new HashMap<String, RapidCommentTabInfo>();
    /**
     * Urls whose download has started; a url in pendingTabs is started at most once until
     * refreshNetwork empties this set.
     */
    private final Set<String> downloadingUrls = new HashSet<String>();
    /**
     * A single listener instance is shared by every picture download.
     */
    private final RapidCommentDownloadListener downloadListener = new RapidCommentDownloadListener(this);

    public QZoneRapidCommentService() {
        // Both listeners are registered once, when the singleton is built.
        NetworkState.addListener(new NetworkStateRapidListener(this));
        NetworkState.addListener(new RapidCommentNetworkListener(this));
    }

    public static QZoneRapidCommentService getInstance() {
        return INSTANCE.get(null);
    }

    public static String getTag() {
        return TAG;
    }

    // ---- accessors of the background tasks

    public static CacheHolder getMainCache(QZoneRapidCommentService service) {
        return service.mainCache;
    }

    public static CacheHolder getSecondaryCache(QZoneRapidCommentService service) {
        return service.secondaryCache;
    }

    public static CacheHolder getExtraCache(QZoneRapidCommentService service) {
        return service.extraCache;
    }

    public static Map<String, RapidCommentTabInfo> getPendingTabs(QZoneRapidCommentService service) {
        return service.pendingTabs;
    }

    public static Set<String> getDownloadingUrls(QZoneRapidCommentService service) {
        return service.downloadingUrls;
    }

    /**
     * Hands back the live list of the current tab list, not a copy; with no list it returns a
     * fresh empty one.
     */
    public static ArrayList<RapidCommentTabInfo> getCurrentTabs(QZoneRapidCommentService service) {
        RapidCommentTabList list = service.tabList;
        return list != null && list.rapidCommentTabInfoList != null ? list.rapidCommentTabInfoList : new ArrayList<RapidCommentTabInfo>();
    }

    /** Opens the holder's table for the current account (again, with reload) and reads it. */
    public static void initCache(QZoneRapidCommentService service, CacheHolder holder, boolean reload) {
        service.openCache(holder, reload);
    }

    public static void syncTabs(QZoneRapidCommentService service, ArrayList<RapidCommentTabInfo> tabs, boolean force) {
        service.queueDownloads(tabs, force);
    }

    public static void onTabDownloaded(QZoneRapidCommentService service, RapidCommentTabInfo tab) {
        service.markDownloaded(tab);
    }

    /** Starts the downloads that waited for wifi. */
    public static void startPendingDownloads(QZoneRapidCommentService service) {
        service.downloadPending();
    }

    /** The network went away: the downloads under way are given up, the waiting ones kept. */
    public static void refreshNetwork(QZoneRapidCommentService service) {
        // Only the started set is cleared; pendingTabs keeps its entries, so the next
        // downloadPending starts them again.
        synchronized (service) {
            service.downloadingUrls.clear();
        }
    }

    // ---- caches

    private synchronized void openCache(CacheHolder holder, boolean reload) {
        long uin = LoginData.getInstance().getUin();
        // A table is reopened when there is no manager, the account changed, or the manager
        // reports it is closed. Example: loaded for uin 1, then called with uin 2 logged in, it
        // fetches the uin-2 table and forces a reload.
        if (holder.cacheManager == null || holder.uin != uin || !holder.cacheManager.isOpen()) {
            holder.cacheManager = CacheManager.getDbCacheService().getCacheManager(RapidCommentCacheData.class, uin, holder.name);
            holder.uin = uin;
            if (holder.cacheManager != null) {
                holder.cacheManager.setOnCloseListener(holder.closeListener);
            }
            reload = true;
        }
        // Without a reload and with the table already open, nothing is read, so repeated calls
        // from save stay cheap.
        if (!reload || holder.cacheManager == null) {
            return;
        }
        int count = holder.cacheManager.getCount();
        for (int i = 0; i < count; i++) {
            RapidCommentCacheData row = holder.cacheManager.getData(i);
            if (row == null) {
                continue;
            }
            // The holder and the value type decide the target. The tab list replaces tabList,
            // downloaded ids are added to the set, and texts are merged with putAll, so a later
            // row overwrites the same ids. Rows of any other shape are ignored.
            if (holder == this.mainCache && KEY_TAB_LIST.equals(row.key) && row.value instanceof RapidCommentTabList) {
                this.tabList = (RapidCommentTabList) row.value;
            } else if (holder == this.secondaryCache && row.value instanceof Long) {
                this.downloadedTabs.add((Long) row.value);
            } else if (holder == this.extraCache && KEY_TEXTS.equals(row.key) && row.value instanceof HashMap) {
                this.expressionTexts.putAll((HashMap<Long, String>) row.value);
            }
        }
    }

    /** A table of the service closed: what it held is read again at the next open. */
    public synchronized void onCacheClosed() {
        // A field is dropped only when its holder has no manager, so data of a table that is still
        // open stays in memory.
        if (this.mainCache.cacheManager == null) {
            this.tabList = null;
        }
        if (this.secondaryCache.cacheManager == null) {
            this.downloadedTabs.clear();
        }
        if (this.extraCache.cacheManager == null) {
            this.expressionTexts.clear();
        }
    }

    public void clearCache() {
        // Applies the same checks as onCacheClosed, so with every table open it changes nothing.
        onCacheClosed();
    }

    private void save(CacheHolder holder, String key, Serializable value) {
        // Opening first makes the row land in the table of the account logged in now. If no
        // manager could be obtained, the write is dropped.
        openCache(holder, false);
        DbCacheManager manager = holder.cacheManager;
        if (manager != null) {
            manager.saveData(new RapidCommentCacheData(key, value), 1);
        }
    }

    // ---- requests

    /** Asks the server for the tab list; the list goes to the handler (what 1000093). */
    public void getRapidCommentTabList(Handler handler) {
        // The fetch runs on the RealTime handler thread, not on the caller's.
        QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new RapidCommentFetchTask(this, handler));
    }

    /** Reads the texts table again (reload) or opens it. */
    public void loadExpressionTexts(boolean reload) {
        QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new RapidCommentRefreshTask(this, reload));
    }

    /** Downloads the pictures of the tabs that lack them (with force, of every tab). */
    public void syncTabPictures(boolean force) {
        QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new RapidCommentSyncTask(this, force));
    }

    @Override
    public void onTaskComplete(QZoneTask task) {
        // The result is made before the success check so that the failure path delivers the same
        // what.
        QZoneResult result = task.createResult(WHAT_TAB_LIST);
        if (!task.isSuccess()) {
            QZLog.e(TAG, "get rapid comment tabs failed: " + task.errorCode + " " + task.errorMessage);
            result.setSucceed(false);
            task.deliverResult(result);
            return;
        }
        RapidCommentTabList list;
        synchronized (this) {
            // An answer of another type leaves tabList as it was, e.g. a list loaded from the
            // cache, which is then delivered as a success. The server timestamp is kept in
            // LocalConfig under "rc_last_request_timestamp".
            if (task.request.rsp instanceof mobile_get_rc_tab_rsp) {
                mobile_get_rc_tab_rsp rsp = (mobile_get_rc_tab_rsp) task.request.rsp;
                this.tabList = toTabList(rsp);
                LocalConfig.putDefaultLong("rc_last_request_timestamp", rsp.timestamp);
            }
            // The list is taken under the lock so that saving and queueing below work on one
            // object even if another answer replaces tabList meanwhile.
            list = this.tabList;
        }
        if (list != null) {
            save(this.mainCache, KEY_TAB_LIST, list);
            // Not forced, so tabs already in downloadedTabs are not fetched again.
            queueDownloads(list.rapidCommentTabInfoList, false);
        }
        result.setSucceed(true);
        // The data can be null when the answer held no list and none was cached; the result still
        // reports success.
        result.setData(list);
        task.deliverResult(result);
    }

    /** The tabs of the server's answer: each with its expressions' ids, texts and pictures. */
    private static RapidCommentTabList toTabList(mobile_get_rc_tab_rsp rsp) {
        // A response without tabs gives an empty list, never null.
        RapidCommentTabList list = new RapidCommentTabList();
        list.rapidCommentTabInfoList = new ArrayList<RapidCommentTabInfo>();
        if (rsp.tabs == null) {
            return list;
        }
        for (rc_tab tab : rsp.tabs) {
            RapidCommentTabInfo info = new RapidCommentTabInfo();
            info.rcTabId = tab.tab_id;
            info.rcTabIconUrl = tab.icon_url;
            info.rcExpressionList = new ArrayList<Long>();
            info.rcExpressionInfoMap = new HashMap<Long, RapidCommentExpressionInfo>();
            if (tab.items != null) {
                for (rc_item item : tab.items) {
                    // Each expression carries the item id as both primaryId and id, and the tab id
                    // as both secondaryId and subId. Example: tab 3 with item 17 gives expression
                    // 17 with subId 3, rcExpressionList [17] and map {17 → expression}.
                    RapidCommentExpressionInfo expression = new RapidCommentExpressionInfo();
                    expression.primaryId = item.id;
                    expression.secondaryId = tab.tab_id;
                    expression.id = item.id;
                    expression.subId = tab.tab_id;
                    expression.nameText = item.text;
                    expression.url = item.url;
                    info.rcExpressionList.add(Long.valueOf(item.id));
                    info.rcExpressionInfoMap.put(Long.valueOf(item.id), expression);
                }
            }
            list.rapidCommentTabInfoList.add(info);
        }
        return list;
    }

    // ---- tab pictures

    private File pictureDir() {
        Context context = BaseApplication.getContext();
        // The picture directory lives under the app's cache dir and is created on first use.
        File dir = new File(context.getCacheDir(), "rapid_comment");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * pendingTabs is keyed by icon url, so two tabs with the same url leave only the later one
     * pending.
     */
    private synchronized void queueDownloads(ArrayList<RapidCommentTabInfo> tabs, boolean force) {
        if (tabs == null) {
            return;
        }
        for (RapidCommentTabInfo tab : tabs) {
            if (tab == null || TextUtils.isEmpty(tab.rcTabIconUrl)) {
                continue;
            }
            // Tabs without an icon url are never queued; force queues tabs that were already
            // downloaded as well.
            if (force || !this.downloadedTabs.contains(Long.valueOf(tab.rcTabId))) {
                this.pendingTabs.put(tab.rcTabIconUrl, tab);
            }
        }
        // Off wifi the tabs only wait in pendingTabs until startPendingDownloads runs.
        if (NetworkState.isWifiConnected()) {
            downloadPending();
        }
    }

    private void downloadPending() {
        ArrayList<String> urls = new ArrayList<String>();
        // Urls are picked under the lock, while the downloads themselves start outside it.
        synchronized (this) {
            for (String url : this.pendingTabs.keySet()) {
                // Set.add returns false for a url already started, which keeps it out of this
                // round.
                if (this.downloadingUrls.add(url)) {
                    urls.add(url);
                }
            }
        }
        if (urls.isEmpty()) {
            return;
        }
        Downloader downloader = DownloaderFactory.getInstance(BaseApplication.getContext()).getImageDownloader();
        File dir = pictureDir();
        for (String url : urls) {
            // The file is named after the url's String.hashCode in decimal, which may carry a
            // minus sign.
            String path = new File(dir, String.valueOf(url.hashCode())).getAbsolutePath();
            downloader.download(url, path, this.downloadListener);
        }
    }

    private void markDownloaded(RapidCommentTabInfo tab) {
        synchronized (this) {
            // Removing the tab from pendingTabs keeps later rounds from downloading it again. The
            // row is saved with the tab id as both key and Long value, the shape openCache expects
            // for this table.
            this.downloadedTabs.add(Long.valueOf(tab.rcTabId));
            this.pendingTabs.remove(tab.rcTabIconUrl);
        }
        save(this.secondaryCache, String.valueOf(tab.rcTabId), Long.valueOf(tab.rcTabId));
    }

    // ---- expressions

    public synchronized boolean hasExpression(long expressionId) {
        // Without a tab list, no expression is known.
        if (this.tabList == null || this.tabList.rapidCommentTabInfoList == null) {
            return false;
        }
        for (RapidCommentTabInfo tab : this.tabList.rapidCommentTabInfoList) {
            if (tab != null && tab.rcExpressionList != null && tab.rcExpressionList.contains(Long.valueOf(expressionId))) {
                return true;
            }
        }
        return false;
    }

    /** The expression's text: the one stored, else its name in its tab; null when unknown. */
    public synchronized String findExpressionText(long expressionId) {
        // A stored text wins over a tab's name text. Otherwise the first tab whose map has the id
        // answers.
        String text = this.expressionTexts.get(Long.valueOf(expressionId));
        if (text != null || this.tabList == null || this.tabList.rapidCommentTabInfoList == null) {
            return text;
        }
        for (RapidCommentTabInfo tab : this.tabList.rapidCommentTabInfoList) {
            if (tab == null || tab.rcExpressionInfoMap == null) {
                continue;
            }
            RapidCommentExpressionInfo info = tab.rcExpressionInfoMap.get(Long.valueOf(expressionId));
            if (info != null && info.nameText != null) {
                return info.nameText;
            }
        }
        return null;
    }

    /** The base url of a tab's pictures ("…/tabId/"). */
    public synchronized String getExpressionBaseUrl(long tabId) {
        // With no list or no rapidCommentUrl the base is empty, so tab 5 gives "5/".
        String base = this.tabList != null && this.tabList.rapidCommentUrl != null ? this.tabList.rapidCommentUrl : "";
        return base + tabId + "/";
    }

    // ---- serialization of the rows

    static byte[] serialize(Serializable value) {
        // Null in gives null out, which is stored as a null blob.
        if (value == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the object stream's buffered data before the bytes are taken.
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            QZLog.e(TAG, "cannot store " + value.getClass().getName() + ": " + e);
            return null;
        }
    }

    static Serializable deserialize(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object value = in.readObject();
            in.close();
            return (Serializable) value;
        } catch (IOException e) {
            // Either failure is logged and yields null, so an unreadable row loads as a null
            // value.
            QZLog.e(TAG, "cannot read a row: " + e);
        } catch (ClassNotFoundException e) {
            QZLog.e(TAG, "cannot read a row: " + e);
        }
        return null;
    }
}
