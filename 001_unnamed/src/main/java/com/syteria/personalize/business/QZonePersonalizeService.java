/*
 * Fetches a per-account list of personalization setting cells and banners, plus two on/off
 * switches, from the server; it caches the results and republishes them to observers. Each request
 * is wrapped in a QZoneTask tagged with a task type and run on QZoneBusinessLooper with this
 * service as listener. onTaskResponse sends the task by type to a handler that parses the
 * response, fills a QZoneResult and returns it through task.sendResult. Parsed cells and banners
 * replace the current account's rows in two database tables. Switch states, and an encoded map of
 * cell ids to seconds timestamps sent with each list request, are kept per account in
 * LocalMultiProcConfig.
 */
package com.syteria.personalize.business;

import NS_MOBILE_CUSTOM.CustomSettingCell;
import NS_MOBILE_CUSTOM.QbossBanner;
import NS_MOBILE_CUSTOM.custom_list_switch_get_rsp;
import NS_MOBILE_CUSTOM.custom_list_switch_set_rsp;
import NS_MOBILE_CUSTOM.mobile_custom_setting_cell_get_rsp;

import android.os.Handler;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observable;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.personalize.model.BannerCacheData;
import com.syteria.personalize.model.MapUtil;
import com.syteria.personalize.model.PersonalizeCacheData;
import com.syteria.personalize.protocol.QZoneGetPersonalizeSwitchRequest;
import com.syteria.personalize.protocol.QZonePersonalizeRequest;
import com.syteria.personalize.protocol.QZoneSetPersonalizeSwitchRequest;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.util.QZoneLogTags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PersonalizeCacheHolder;
import unnamed.PersonalizeServiceSingleton;

public class QZonePersonalizeService extends Observable implements IQZoneServiceListener {
    private static final String BANNER_TABLE_NAME = "TABLE_PERSON_BANNER_LIST";
    private static final String LOG_TAG = QZoneLogTags.LOG_TAG_PREFIX + QZonePersonalizeService.class.getSimpleName();
    private static final Singleton SINGLETON = new PersonalizeServiceSingleton();
    private static final String SETTING_TABLE_NAME = "TABLE_PERSON_SETTING_LIST";
    /**
     * onTaskResponse switches on these values, but the request methods pass the same numbers 1, 2
     * and 3 as literals. Changing a constant without its matching literal silently stops that
     * response from being handled.
     */
    private static final int TASK_GET_PERSONALIZE_LIST = 1;
    private static final int TASK_GET_SWITCH = 2;
    private static final int TASK_SET_SWITCH = 3;
    /**
     * Each holder remembers which account's DbCacheManager is open for its table, so refreshCache
     * can reopen the manager for the right account on demand.
     */
    private final PersonalizeCacheHolder bannerCache = new PersonalizeCacheHolder("TABLE_PERSON_BANNER_LIST", BannerCacheData.class);
    private final PersonalizeCacheHolder settingCache = new PersonalizeCacheHolder("TABLE_PERSON_SETTING_LIST", PersonalizeCacheData.class);

    public QZonePersonalizeService() {
        super("Personalize");
    }

    public QZonePersonalizeService(String serviceName) {
        super(serviceName);
    }

    public static QZonePersonalizeService getInstance() {
        return (QZonePersonalizeService) SINGLETON.get(null);
    }

    /**
     * Posts event code 2 to observers. handleSetSwitchResponse calls this with no arguments after
     * the avatar switch has been stored.
     */
    public void dispatchEvent(Object... params) {
        notifyEvent(2, params);
    }

    /**
     * Unknown task types fall through to default, so no result is ever sent back to their handler.
     */
    @Override
    public void onTaskResponse(QZoneTask task) {
        switch (task.taskType) {
            case TASK_GET_PERSONALIZE_LIST:
                handlePersonalizeResponse(task);
                return;
            case TASK_GET_SWITCH:
                handleGetSwitchResponse(task);
                return;
            case TASK_SET_SWITCH:
                handleSetSwitchResponse(task);
                return;
            default:
                return;
        }
    }

    /**
     * Success here depends only on the parsed response being non-null, not on the task result's
     * own success flag. When it is non-null, an absent vecCell or vecBanner yields an empty list.
     * For example, 3 cells and a null vecBanner give a 3-element "personal" list, an empty
     * "banner" list, and a save of the empty banner list. Both lists are written to the cache for
     * the logged-in account before the result is sent.
     */
    private void handlePersonalizeResponse(QZoneTask task) {
        int bannerIndex = 0;
        QZoneResult qzoneResult = task.getResult(1000069);
        QZoneRequest qzoneRequest = (QZoneRequest) task.request;
        mobile_custom_setting_cell_get_rsp resp = (mobile_custom_setting_cell_get_rsp) qzoneRequest.rsp;
        if (resp != null) {
            List cells = new ArrayList();
            if (resp.vecCell != null) {
                for (int idx = 0; idx < resp.vecCell.size(); idx++) {
                    PersonalizeCacheData data = PersonalizeCacheData.createFromResponse((CustomSettingCell) resp.vecCell.get(idx));
                    cells.add(data);
                    QZLog.debug(LOG_TAG, "cell[" + idx + "] " + data.strTitle + " " + data.iCellId + " " + data.strSchemaUrl + " " + data.strImageUrl);
                }
            }
            List bannerCells = new ArrayList();
            if (resp.vecBanner != null) {
                while (bannerIndex < resp.vecBanner.size()) {
                    BannerCacheData data = BannerCacheData.createFromRespond((QbossBanner) resp.vecBanner.get(bannerIndex));
                    bannerCells.add(data);
                    QZLog.debug(LOG_TAG, "banner[" + bannerIndex + "] " + data.strPicUrl + " " + data.strSchema);
                    bannerIndex++;
                }
            }
            QZoneResult.DataPack dp = new QZoneResult.DataPack();
            dp.put("personal", cells);
            dp.put("banner", bannerCells);
            qzoneResult.setData(dp);
            qzoneResult.setSuccess(true);
            long uin = LoginData.getInstance().getUin();
            // Caching happens after the result data is set, so the in-memory lists handed to the
            // caller and the rows saved to the database are the same objects.
            saveSettingCells(uin, cells);
            saveBannerCells(uin, bannerCells);
        } else {
            qzoneResult.setSuccess(false);
        }
        task.sendResult(qzoneResult);
    }

    /**
     * Returns null when no cache manager is available; otherwise it returns the rows whose uin
     * column matches the given account.
     */
    private List loadSettingCells(long uin) {
        List result = null;
        DbCacheManager cacheMan = getSettingCacheManager();
        if (cacheMan != null) {
            result = cacheMan.queryData("uin=" + uin);
        }
        return result;
    }

    /**
     * Deletes the account's existing rows before saving, so the table holds only the latest server
     * response for that account rather than accumulating rows.
     */
    private void saveSettingCells(long uin, List data) {
        DbCacheManager cacheMan = getSettingCacheManager();
        if (cacheMan != null) {
            cacheMan.deleteData("uin=" + uin);
            cacheMan.saveData(data, 2);
        }
    }

    /**
     * Posts event 1 with the cached list and the isNew flag. Nothing is posted when the cache is
     * empty or unavailable.
     */
    public void notifySettingCells(long uin, boolean isNew) {
        List data = loadSettingCells(uin);
        if (data != null && data.size() != 0) {
            notifyEvent(1, new Object[]{data, Boolean.valueOf(isNew)});
        }
    }

    private List loadBannerCells(long uin) {
        List result = null;
        DbCacheManager cacheMan = getBannerCacheManager();
        if (cacheMan != null) {
            result = cacheMan.queryData("uin=" + uin);
        }
        return result;
    }

    private void saveBannerCells(long uin, List data) {
        DbCacheManager cacheMan = getBannerCacheManager();
        if (cacheMan != null) {
            cacheMan.deleteData("uin=" + uin);
            cacheMan.saveData(data, 2);
        }
    }

    /**
     * Same pattern as notifySettingCells, but it posts event code 6 with the cached banner list.
     */
    public void notifyBannerCells(long uin, boolean isNew) {
        List data = loadBannerCells(uin);
        if (data != null && data.size() != 0) {
            notifyEvent(6, new Object[]{data, Boolean.valueOf(isNew)});
        }
    }

    /**
     * The stored cell-timestamp map goes out with the request. The response is parsed in
     * handlePersonalizeResponse and the result is delivered to the given handler.
     */
    public void requestPersonalize(Handler handler) {
        QZoneRequest request = new QZonePersonalizeRequest(getCTimeMap());
        QZoneTask task = new QZoneTask(request, handler, this, 1);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    public void requestSwitch(Handler handler) {
        QZoneGetPersonalizeSwitchRequest request = new QZoneGetPersonalizeSwitchRequest();
        QZoneTask task = new QZoneTask(request, handler, this, 2);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    /**
     * Bit value 1 of itemBits selects the card switch and bit value 4 the avatar switch. For
     * itemBits 5 both requested values are stored on the task; for 4 only the avatar value is. The
     * response handler reads these back to persist what was asked for.
     */
    public void setSwitch(int itemBits, int cardSwitch, int avatarSwitch, Handler handler) {
        QZoneSetPersonalizeSwitchRequest request = new QZoneSetPersonalizeSwitchRequest(itemBits, cardSwitch, avatarSwitch);
        QZoneTask task = new QZoneTask(request, handler, this, 3);
        task.putParam("setItemBits", Integer.valueOf(itemBits));
        if ((itemBits & 1) != 0) {
            task.putParam("lastCardCheck", Integer.valueOf(cardSwitch));
        }
        if ((itemBits & 4) != 0) {
            task.putParam("lastAvatarCheck", Integer.valueOf(avatarSwitch));
        }
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    /**
     * Success needs a successful transport result, a non-null response and iCode 0. Which values
     * are persisted follows the server's iSetItemBits, not the requested bits. For example,
     * iSetItemBits "5" writes the card value to the prefix_18 key, posts Feed 16 and Detail 4,
     * writes the avatar value to the prefix_19 key and dispatches event 2. An empty mapExtInfo
     * still reports success but persists nothing.
     */
    private void handleSetSwitchResponse(QZoneTask task) {
        QZoneResult result = task.getResult(1000084);
        QZoneRequest request = (QZoneRequest) task.request;
        custom_list_switch_set_rsp rsp = (custom_list_switch_set_rsp) request.rsp;
        if (result.isSuccess() && rsp != null) {
            if (rsp.iCode == 0) {
                result.setSuccess(true);
                if (rsp.mapExtInfo.size() != 0) {
                    int setItemBits = Integer.parseInt((String) rsp.mapExtInfo.get("iSetItemBits"));
                    if ((setItemBits & 1) != 0) {
                        LocalMultiProcConfig.putIntForUin("key_personalize_prefix_18", ((Integer) task.getParam("lastCardCheck")).intValue(), LoginData.getInstance().getUin());
                        EventCenter.getInstance().post("Feed", 16, null);
                        EventCenter.getInstance().post("Detail", 4, null);
                    }
                    if ((setItemBits & 4) != 0) {
                        LocalMultiProcConfig.putIntForUin("key_personalize_prefix_19", ((Integer) task.getParam("lastAvatarCheck")).intValue(), LoginData.getInstance().getUin());
                        dispatchEvent((Object[]) null);
                    }
                }
            } else {
                result.setSuccess(false);
            }
        } else {
            result.setSuccess(false);
        }
        // The result data is always the requested itemBits, even on failure, so the caller can
        // tell which items the attempt covered.
        result.setData(Integer.valueOf(((Integer) task.getParam("setItemBits")).intValue()));
        task.sendResult(result);
    }

    /**
     * The server reports 0 for an enabled item, while the local keys store 1 for disabled and 0
     * for enabled. For example, iFeedSkin 0 gives feedSkinEnabled true and stores 0 under
     * prefix_18; iAvatar 3 gives avatarEnabled false and stores 1 under prefix_19.
     */
    private void handleGetSwitchResponse(QZoneTask task) {
        boolean z = true;
        QZoneResult result = task.getResult(1000083);
        QZoneRequest request = (QZoneRequest) task.request;
        custom_list_switch_get_rsp resp = (custom_list_switch_get_rsp) request.rsp;
        if (result.isSuccess() && resp != null && resp.stSwitch != null) {
            CustomSwitchData switchData = new CustomSwitchData();
            switchData.avatarEnabled = resp.stSwitch.iAvatar == 0;
            boolean z2;
            if (resp.stSwitch.iFeedSkin == 0) {
                z2 = true;
            } else {
                z2 = false;
            }
            switchData.feedSkinEnabled = z2;
            String key = "key_personalize_prefix_18";
            if (switchData.feedSkinEnabled) {
                z2 = false;
            } else {
                z2 = true;
            }
            LocalMultiProcConfig.putIntForUin(key, z2 ? 1 : 0, LoginData.getInstance().getUin());
            String str = "key_personalize_prefix_19";
            if (switchData.avatarEnabled) {
                z = false;
            }
            LocalMultiProcConfig.putIntForUin(str, z ? 1 : 0, LoginData.getInstance().getUin());
            result.setData(switchData);
            result.setSuccess(true);
        } else {
            result.setSuccess(false);
        }
        task.sendResult(result);
    }

    // Reopens the cache when the logged-in account changed or the cache has been closed.
    private void refreshCache(PersonalizeCacheHolder cache) {
        if (cache != null) {
            long uin = LoginData.getInstance().getUin();
            // A new manager is fetched if the logged-in account differs from the one the holder
            // was opened for, or if the previous manager is missing or closed.
            if (uin != cache.uin || cache.cacheManager == null || cache.cacheManager.isClosed()) {
                cache.uin = uin;
                cache.cacheManager = CacheManager.getDbCacheService().getCacheManager(cache.dataClass, uin, cache.tableName);
                cache.cacheManager.setOnCloseListener(cache.listener);
            }
        }
    }

    /**
     * Every access goes through refreshCache, so callers get the manager for whichever account is
     * logged in at call time.
     */
    private DbCacheManager getCacheManager(PersonalizeCacheHolder cache) {
        refreshCache(cache);
        return cache.cacheManager;
    }

    private DbCacheManager getSettingCacheManager() {
        return getCacheManager(this.settingCache);
    }

    private DbCacheManager getBannerCacheManager() {
        return getCacheManager(this.bannerCache);
    }

    /**
     * The map is stored under "CTIME_MAP" plus the uin. A missing entry reads as the empty string,
     * which MapUtil.decode turns into an empty map. The returned HashMap is new and mutable, which
     * updateCTime relies on.
     */
    public Map<Integer, Long> getCTimeMap() {
        Map<Integer, Long> cTimeMap = MapUtil.decode(LocalMultiProcConfig.getString("CTIME_MAP" + LoginData.getInstance().getUin(), ""));
        QZLog.debug(LOG_TAG, "getCTime");
        for (Map.Entry<Integer, Long> entry : cTimeMap.entrySet()) {
            QZLog.debug(LOG_TAG, "key: " + ((Integer) entry.getKey()) + " value: " + ((Long) entry.getValue()));
        }
        return cTimeMap;
    }

    /**
     * Keeps only cell id 0, defaulting its time to 0 when absent. A stored "0=42&7=99" yields
     * {0=42}, and nothing stored yields {0=0}.
     */
    public Map<Integer, Long> getDefaultCTime() {
        Map<Integer, Long> cTimeMap = getCTimeMap();
        Map<Integer, Long> defCTimeMap = new HashMap();
        Integer defCId = Integer.valueOf(0);
        defCTimeMap.put(defCId, Long.valueOf(null == ((Long) cTimeMap.get(defCId)) ? 0 : ((Long) cTimeMap.get(defCId)).longValue()));
        return defCTimeMap;
    }

    /**
     * Overwrites the whole stored map for the current account; entries not present in cTimeMap are
     * dropped.
     */
    public void saveCTimeMap(Map<Integer, Long> cTimeMap) {
        LocalMultiProcConfig.putString("CTIME_MAP" + LoginData.getInstance().getUin(), MapUtil.encode(cTimeMap));
    }

    /**
     * Read-modify-write of the stored map, recording the current time in whole seconds for the
     * given cell id.
     */
    public void updateCTime(Integer cId) {
        Map<Integer, Long> cTimeMap = getCTimeMap();
        cTimeMap.put(cId, Long.valueOf(System.currentTimeMillis() / 1000));
        saveCTimeMap(cTimeMap);
    }

/**
 * Each flag is true when the server reported 0 for that item.
 */
public static class CustomSwitchData {
    public boolean avatarEnabled;
    public boolean feedSkinEnabled;
}
}
