/*
 * Keeps four stored lists of days for local photo day recommendations: days closed from the album,
 * days closed from the dynamic feed, and days already exposed from each of those two entry points.
 * The single instance loads all four lists from one SharedPreferences file when it is created.
 * Each add call normalizes the given timestamps with LocalPhotoRecommendUtil.calcGroupStartTime,
 * appends only new values, sorts, trims to 30 and rewrites only the list that changed. The is*
 * queries normalize their argument the same way before a contains check, so a timestamp matches a
 * stored day when both normalize to the same value. Lists are only read from or written to storage
 * on Honeycomb or later; on older systems they live only in memory.
 */
package com.syteria.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.common.app.BaseApplicationImpl;

import common.config.service.QzoneConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import mqq.app.MobileQQ;

import unnamed.LocalPhotoDayComparator;

/**
 * 本地相册日推荐天的状态管理
 * 天分为两类：关闭推荐的天和已曝光的天
 * 
 * 
 */
public class LocalPhotoDayStateManager {

    /**
     * Created on the first getInstance call; later calls return the same object, so the four lists
     * and startHour are shared by every caller.
     */
    private static LocalPhotoDayStateManager instance;
    
    private static final String TAG = LocalPhotoDayStateManager.class.getName();
    
    private static final String PREF_FILE_NAME = "LocalPhotoCloseDay";
    
    private static final String CLOSE_DAY_FROM_ALBUM_KEY = "share_pref_close_day_from_album_key";
    /**
     * The TYPE_* values select which list and which preference key addDays and saveDays use; a
     * value outside 0 to 3 matches no case and is ignored by both.
     */
    private static final int TYPE_CLOSE_FROM_ALBUM = 0;
    
    private static final String CLOSE_DAY_FROM_DYNAMIC_KEY = "share_pref_close_day_from_dynamic_key";
    private static final int TYPE_CLOSE_FROM_DYNAMIC = 1;
    
    private static final String EXPOSURE_DAY_FROM_ALBUM_KEY = "share_pref_day_exposure_from_album_key";
    private static final int TYPE_EXPOSURE_FROM_ALBUM = 2;
    
    private static final String EXPOSURE_DAY_FROM_DYNAMIC_KEY = "share_pref_day_exposure_from_dynamic_key";
    private static final int TYPE_EXPOSURE_FROM_DYNAMIC = 3;
    
    /**
     * Applied per list in addDays: after sorting, entries at index 30 and beyond are dropped.
     */
    private static final int maxDayCount = 30; // 每类缓存最多保存30天
    
    private LocalPhotoDayStateManager() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        
        closeDaysFromAlbum = new ArrayList<Long>();
        closeDaysFromDynamic = new ArrayList<Long>();
        exposureDaysFromAlbum = new ArrayList<Long>();
        exposureDaysFromDynamic = new ArrayList<Long>();
        // Hour offset passed to calcGroupStartTime for every stored and queried day, default 4; it
        // is read once here, for the life of the single instance.
        startHour = QzoneConfig.getInstance()
                .getConfig("PhotoUpload",
                        "PhotoGuideEventStartHour", 4);
        // Must run after the four lists are created, since loading appends into them.
        loadFromPrefs();
    }
    
    
    public static LocalPhotoDayStateManager getInstance() {
        if (instance == null) {
            instance = new LocalPhotoDayStateManager();
        }
        return instance;
    }
    
    /**
     * Fills each list from its own stored string set, parsing every string with Long.parseLong.
     * Stored values are neither renormalized nor re-sorted here, so the in-memory order follows
     * the set's iteration order until the next addDays sorts that list.
     */
    private void loadFromPrefs() {
        
        // getStringSet exists only from API 11, so older systems start with four empty lists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Context context = BaseApplicationImpl.getContext();
            SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
            try {
                // The returned set belongs to SharedPreferences and must not be modified; the
                // clear calls below act on a copy of it.
                Set<String> set = new HashSet<String>(pref.getStringSet(CLOSE_DAY_FROM_ALBUM_KEY, new HashSet<String>()));
                Iterator<String> iterator = set.iterator();
                while (iterator.hasNext()) {
                    Long day = Long.parseLong(iterator.next());
                    closeDaysFromAlbum.add(day);
                }
                set.clear();
                set = new HashSet<String>(pref.getStringSet(CLOSE_DAY_FROM_DYNAMIC_KEY, new HashSet<String>()));
                iterator = set.iterator();
                while (iterator.hasNext()) {
                    Long day = Long.parseLong(iterator.next());
                    closeDaysFromDynamic.add(day);
                }
                
                set.clear();
                set = new HashSet<String>(pref.getStringSet(EXPOSURE_DAY_FROM_ALBUM_KEY, new HashSet<String>()));
                iterator = set.iterator();
                while (iterator.hasNext()) {
                    Long day = Long.parseLong(iterator.next());
                    exposureDaysFromAlbum.add(day);
                }
                
                set.clear();
                set = pref.getStringSet(EXPOSURE_DAY_FROM_DYNAMIC_KEY, new HashSet<String>());
                iterator = set.iterator();
                while (iterator.hasNext()) {
                    Long day = Long.parseLong(iterator.next());
                    exposureDaysFromDynamic.add(day);
                }
            } catch(Exception e) {
                // A non-numeric entry stops loading at that point: lists read before it keep their
                // entries, the failing list keeps what was parsed so far, and later lists stay
                // empty.
                QZLog.w(TAG, "invalid day info transfer");
            }

        }
    }
    
    /**
     * 将新的日期加入缓存
     * @param days 天数
     * @param type 日期的类型
     */
    private void addDays(List<Long> days, int type) {
        // A null or empty list changes nothing and writes nothing.
        if (days != null && days.size() != 0) {
            ArrayList<Long> targetList = null;
            switch (type) {
            case TYPE_CLOSE_FROM_ALBUM:
                targetList = closeDaysFromAlbum;
                break;
            case TYPE_CLOSE_FROM_DYNAMIC:
                targetList = closeDaysFromDynamic;
                break;
            case TYPE_EXPOSURE_FROM_ALBUM:
                targetList = exposureDaysFromAlbum;
                break;
            case TYPE_EXPOSURE_FROM_DYNAMIC:
                targetList = exposureDaysFromDynamic;
                break;
            }
            
            if (targetList != null) {
                boolean modified = false;
                Iterator<Long> iterator = days.iterator();
                while (iterator.hasNext()) {
                    Long newDay = iterator.next();
                    // Normalizing before the duplicate check means timestamps that normalize to
                    // the same value are stored only once.
                    newDay = LocalPhotoRecommendUtil.calcGroupStartTime(newDay, 
                            1, startHour);
                    if (!targetList.contains(newDay)) {
                        targetList.add(newDay);
                        modified = true;
                    }
                }

                
                // Sorting, trimming and saving happen only when at least one new value was added,
                // so repeated calls with known days cost no write.
                if (modified) {
                    // Which entries survive the trim depends on the order that
                    // LocalPhotoDayComparator produces.
                    Collections.sort(targetList, new LocalPhotoDayComparator(LocalPhotoDayStateManager.this));
                    // Example: 30 stored days plus 2 new ones give 32 entries; indexes 30 and 31
                    // go into removeList and the list is back to 30. removeAll matches by value,
                    // which is enough because the contains check keeps entries distinct.
                    if (targetList.size() > LocalPhotoDayStateManager.maxDayCount) {
                        List<Long> removeList = new ArrayList<Long>();
                        for (int i = LocalPhotoDayStateManager.maxDayCount; i < targetList.size(); i++) {
                            removeList.add(targetList.get(i));
                        }
                        
                        targetList.removeAll(removeList);
                    }
                    
                    // Persists only the list named by type; the other three lists are left as they
                    // are in storage.
                    saveDays(type);
                }
            }
        }
    }
    
    /**
     * 记录日至从相册进入时关闭
     * @param day day 
     */
    public void addCloseDayFromAlbum(Long day) {
        // Wraps the single value so the one-day and many-day forms share the same path through
        // addDays.
        List<Long> list = new ArrayList<Long> ();
        list.add(day);
        addCloseDaysFromAlbum(list);
    }
    
    /**
     * 记录日至从相册进入时关闭
     * @param days 天的列表
     */
    public void addCloseDaysFromAlbum(List<Long> days) {
        addDays(days, TYPE_CLOSE_FROM_ALBUM);
    }
    
    /**
     * 记录日至从动态进入时关闭
     * @param day 天 
     */
    public void addCloseDayFromDynamic(Long day) {
        List<Long> list = new ArrayList<Long> ();
        list.add(day);
        addCloseDaysFromDynamic(list);
    }
    
    /**
     * 记录日至从动态进入时关闭
     * @param days 天的列表 
     */
    public void addCloseDaysFromDynamic(List<Long> days) {
        addDays(days, TYPE_CLOSE_FROM_DYNAMIC);
    }
    
    /**
     * 记录已经曝过光的日至 从相册进入展示
     * @param days 天的列表 
     */
    public void addExposureDaysFromAlbum(List<Long> days) {
        addDays(days, TYPE_EXPOSURE_FROM_ALBUM);
    }
    
    /**
     * 记录已经曝过光的日至 从相册进入展示
     * @param day 天 
     */
    public void addExposureDayFromAlbum(Long day) {
        List<Long> list = new ArrayList<Long> ();
        list.add(day);
        addExposureDaysFromAlbum(list);
    }
    
    /**
     * 记录已经曝过光的日至 从动态进入展示
     * @param days 天的列表 
     */
    public void addExposureDaysFromDynamic(List<Long> days) {
        addDays(days, TYPE_EXPOSURE_FROM_DYNAMIC);
    }
    
    /**
     * 记录已经曝过光的日至 从动态进入展示
     * @param day 天 
     */
    public void addExposureDayFromDynamic(Long day) {
        List<Long> list = new ArrayList<Long> ();
        list.add(day);
        addExposureDaysFromDynamic(list);
    }
    
    /**
     * 保存到本地
     * @param type
     */
    private void saveDays(int type) {
        // Rebuilds the whole string set from the current list and replaces the stored set under
        // the matching key; commit writes synchronously on the calling thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Context context = BaseApplicationImpl.getContext();
            SharedPreferences pref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
            Set<String> set = new HashSet<String>();
            List<Long> list = null;
            String key = null;
            switch (type) {
            case TYPE_CLOSE_FROM_ALBUM:
                key = CLOSE_DAY_FROM_ALBUM_KEY;
                list = closeDaysFromAlbum;
                break;
            case TYPE_CLOSE_FROM_DYNAMIC:
                key = CLOSE_DAY_FROM_DYNAMIC_KEY;
                list = closeDaysFromDynamic;
                break;
            case TYPE_EXPOSURE_FROM_ALBUM:
                key = EXPOSURE_DAY_FROM_ALBUM_KEY;
                list = exposureDaysFromAlbum;
                break;
            case TYPE_EXPOSURE_FROM_DYNAMIC:
                key = EXPOSURE_DAY_FROM_DYNAMIC_KEY;
                list = exposureDaysFromDynamic;
                break;
            }
            
            if (list != null) {
                Iterator<Long> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Long day = iterator.next();
                    String str = String.valueOf(day);
                    set.add(str);
                }
                pref.edit().putStringSet(key, set).commit();
            }
        }
    }
    

    /**
     * Holds normalized day values; once addDays has run on it, it is sorted by
     * LocalPhotoDayComparator and at most 30 long. The same rule holds for the other three lists.
     */
    private ArrayList<Long> closeDaysFromAlbum;
    
    private ArrayList<Long> closeDaysFromDynamic;
    
    /**
     * 是否在相册曝过光
     */
    private ArrayList<Long> exposureDaysFromAlbum;
    
    /**
     * 是否在动态曝过光
     */
    private ArrayList<Long> exposureDaysFromDynamic;
    
    private int startHour;
    
    /**
     * 某一天是否属于相册拒绝日至
     * @param day
     * @return true表示是相册拒绝日至
     */
    public boolean isCloseDayFromAlbum(long day) {
        // Uses the same normalization as addDays, so any timestamp that normalizes to a stored
        // value returns true.
        day = LocalPhotoRecommendUtil.calcGroupStartTime(
                day, 1, startHour);
        return closeDaysFromAlbum.contains(day);
    }
    
    /**
     * 某一天是否属于动态拒绝日至
     * @param day
     * @return true表示是动态拒绝日至
     */
    public boolean isCloseDayFromDynamic(long day) {
        day = LocalPhotoRecommendUtil.calcGroupStartTime(
                day, 1, startHour);
        return closeDaysFromDynamic.contains(day);
    }
    
    /**
     * 某一天是否曝过光
     * @param day
     * @return true表示已经从从相册推送过
     */
    public boolean isExposureDayFromAlbum(long day) {
        day = LocalPhotoRecommendUtil.calcGroupStartTime(
                day, 1, startHour);
        return exposureDaysFromAlbum.contains(day);
    }
    
    /**
     * 某一天是否曝过光
     * @param day
     * @return true表示已经从动态推送过
     */
    public boolean isExposureDayFromDynamic(long day) {
        day = LocalPhotoRecommendUtil.calcGroupStartTime(
                day, 1, startHour);
        return exposureDaysFromDynamic.contains(day);
    }
}
