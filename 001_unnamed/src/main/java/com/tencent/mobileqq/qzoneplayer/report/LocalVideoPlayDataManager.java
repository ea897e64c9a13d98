/*
 * Keeps recent LocalVideoPlayData records as JSON strings in a private SharedPreferences file, in
 * a ring of storeSize slots, alongside the slot index of the newest record. One shared instance
 * comes from getInstance, and its constructor sets the capacity and restores the saved index.
 * storeLocalVideoPlayData advances the index and writes the record and index in one edit,
 * overwriting the oldest slot once the ring is full. getAllLocalVideoPlayData reads the ring back
 * newest first.
 */
package com.tencent.mobileqq.qzoneplayer.report;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

import org.json.JSONException;
import android.content.Context;

public class LocalVideoPlayDataManager {
    private static final String PREF_NAME = "LocalVideoPlayDataManager.pref_name_video_play_data";
    private static final String TAG = LocalVideoPlayDataManager.class.getSimpleName();
    private static final String currentStoreIndexKey = "LocalVideoPlayDataManager.key_current_store_index";
    private static final String videoPlayDataBaseKey = "LocalVideoPlayDataManager.key_video_play_data_base";
    private static volatile LocalVideoPlayDataManager instance = null;
    /**
     * Slot of the newest record, between 0 and storeSize - 1, or -1 when nothing has been saved
     * yet.
     */
    private long currentStoreIndex;
    private SharedPreferences prefs;
    private long storeSize;

    private LocalVideoPlayDataManager() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        if (PlayerConfig.getInstance().getReportConfig() != null) {
            this.storeSize = PlayerConfig.getInstance().getReportConfig().getMaxLocalPlayDataCount();
        }
        // Falls back to 100 slots when the config is absent or gives 0 or less; a zero would also
        // make the modulo in getStoreKey throw ArithmeticException.
        if (this.storeSize <= 0L) {
            this.storeSize = 100L;
        }
        this.prefs = PlayerConfig.getInstance().getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.currentStoreIndex = this.prefs.getLong(currentStoreIndexKey, -1L);
    }

    // Entries are kept in a ring of storeSize slots.
    private String getStoreKey(long paramLong) {
        // With storeSize 100, index 5 and index 105 both map to key
        // "LocalVideoPlayDataManager.key_video_play_data_base.5".
        return videoPlayDataBaseKey + "." + String.valueOf(paramLong % this.storeSize);
    }

    // Walks backwards from the newest entry until an empty slot is found.
    public List<LocalVideoPlayData> getAllLocalVideoPlayData() {
        ArrayList localArrayList = new ArrayList();
        long l2 = this.currentStoreIndex;
        int i = 0;
        while (i < this.storeSize) {
            String str = getStoreKey(l2);
            str = this.prefs.getString(str, "");
            if (TextUtils.isEmpty(str)) {
                break;
            }
            try {
                LocalVideoPlayData localLocalVideoPlayData = LocalVideoPlayData.fromJson(str);
                localArrayList.add(localLocalVideoPlayData);
            } catch (JSONException localJSONException) {
                // An unreadable record is logged and skipped, and the walk goes on to older slots.
                PlayerUtils.log(6, TAG, new StringBuilder().append("getAllLocalVideoPlayData(").append(l2).append("): JSONException when parse LocalVideoPlayData data - ").append(localJSONException.getMessage()).toString());
            }
            // Adding storeSize before the modulo keeps the index non-negative: from slot 0 with
            // storeSize 100, the next slot read is 99.
            l2 = (l2 - 1L + this.storeSize) % this.storeSize;
            i += 1;
        }
        return localArrayList;
    }

    public static LocalVideoPlayDataManager getInstance() {
        if (instance == null) {
            synchronized (LocalVideoPlayDataManager.class) {
                if (instance == null) {
                    instance = new LocalVideoPlayDataManager();
                }
            }
        }
        return instance;
    }

    public void storeLocalVideoPlayData(LocalVideoPlayData localLocalVideoPlayData) {
        try {
            String json = localLocalVideoPlayData.toJson();
            if (!TextUtils.isEmpty(json)) {
                // The first store moves -1 to slot 0. From slot 99 with storeSize 100, the next
                // store goes to slot 0, replacing the oldest record.
                this.currentStoreIndex = ((this.currentStoreIndex + 1L) % this.storeSize);
                String str = getStoreKey(this.currentStoreIndex);
                this.prefs.edit().putString(str, json).putLong(currentStoreIndexKey, this.currentStoreIndex).apply();
            }
        } catch (JSONException localJSONException) {
            PlayerUtils.log(6, TAG, new StringBuilder().append("storeLocalVideoPlayData: JSONException when convert LocalVideoPlayData data - ").append(localJSONException.getMessage()).toString());
        }
    }
}
