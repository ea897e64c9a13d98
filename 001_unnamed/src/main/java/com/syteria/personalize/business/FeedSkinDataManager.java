package com.syteria.personalize.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Base64;

import com.tencent.qphone.base.util.BaseApplication;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The feed skins (the background a user chose for their feeds): the skin of each user seen, kept
 * in memory and in the app's preferences ("FeedSkinInfoData": uin to the skin's Parcel, Base64),
 * the url of a skin's package and the folder it is unpacked into. Skins can be turned off as a
 * whole (then no user has one).
 */
public class FeedSkinDataManager {
    private static final String PREFS = FeedSkinData.DATA_NAME;
    private static final String KEY_ENABLED = "skin_enabled";
    private static final String SKIN_URL_PREFIX = "https://feedskin.example/skin/";

    private static volatile FeedSkinDataManager instance;

    private final Map<Long, FeedSkinData> skins = new HashMap<Long, FeedSkinData>();
    private volatile boolean enabled;

    public static FeedSkinDataManager getInstance() {
        if (instance == null) {
            synchronized (FeedSkinDataManager.class) {
                if (instance == null) {
                    instance = new FeedSkinDataManager();
                }
            }
        }
        return instance;
    }

    private FeedSkinDataManager() {
        refreshSkin();
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The url of the package of the skin of the given id. */
    public static String getSkinUrl(String skinId) {
        return skinId == null || skinId.length() == 0 ? "" : SKIN_URL_PREFIX + skinId + ".zip";
    }

    /** The skin of the user, or null (none, or skins turned off). */
    public FeedSkinData getSkinData(long uin) {
        if (!enabled) {
            return null;
        }
        synchronized (skins) {
            return skins.get(uin);
        }
    }

    /** Reads the kept skins again. */
    public void refreshSkin() {
        SharedPreferences prefs = prefs();
        enabled = prefs.getBoolean(KEY_ENABLED, true);
        Map<Long, FeedSkinData> read = new HashMap<Long, FeedSkinData>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (!(e.getValue() instanceof String)) {
                continue;
            }
            try {
                long uin = Long.parseLong(e.getKey());
                FeedSkinData data = decode((String) e.getValue());
                if (data != null) {
                    read.put(uin, data);
                }
            } catch (NumberFormatException ex) {
                // another key of the preferences
            }
        }
        synchronized (skins) {
            skins.clear();
            skins.putAll(read);
        }
    }

    /**
     * Keeps the skin of the user described by skinJSON ("title", "desc", "time", "vip_property",
     * "traceinfo"), whose id is id.
     */
    public void saveSkin(long uin, String skinJSON, long id) {
        String skinId = String.valueOf(id);
        FeedSkinData data;
        try {
            JSONObject json = skinJSON == null ? new JSONObject() : new JSONObject(skinJSON);
            data = new FeedSkinData(skinId, uin, getSkinUrl(skinId), json.optLong("time", System.currentTimeMillis() / 1000L),
                    json.optString("desc", ""), json.optString("title", ""), json.optInt("vip_property", 0),
                    json.optString("traceinfo", ""));
        } catch (Exception e) {
            data = new FeedSkinData(skinId, uin, getSkinUrl(skinId), System.currentTimeMillis() / 1000L);
        }
        synchronized (skins) {
            skins.put(uin, data);
        }
        prefs().edit().putString(String.valueOf(uin), encode(data)).apply();
    }

    public void setSkinEnabled(boolean enabled) {
        this.enabled = enabled;
        prefs().edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    /** The folder the user's skin is unpacked into, or null when the user has none. */
    public String getSkinPath(long uin) {
        FeedSkinData data = getSkinData(uin);
        if (data == null || data.skinId == null || data.skinId.length() == 0) {
            return null;
        }
        File dir = new File(BaseApplication.getContext().getFilesDir(), "feedskin" + File.separator + data.skinId);
        return dir.getAbsolutePath();
    }

    /** The title of a skin of the given id that a user has, or "". */
    public String getSkinName(long skinId) {
        String id = String.valueOf(skinId);
        synchronized (skins) {
            for (FeedSkinData data : skins.values()) {
                if (id.equals(data.skinId)) {
                    return data.title == null ? "" : data.title;
                }
            }
        }
        return "";
    }

    private static String encode(FeedSkinData data) {
        Parcel parcel = Parcel.obtain();
        try {
            data.writeToParcel(parcel, 0);
            return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        } finally {
            parcel.recycle();
        }
    }

    private static FeedSkinData decode(String text) {
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return (FeedSkinData) FeedSkinData.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
