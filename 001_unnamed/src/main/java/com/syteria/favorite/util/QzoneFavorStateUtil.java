package com.syteria.favorite.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * The favorite state of the user's feeds on this device: for each feed key, the id of the
 * favorite made of it. Lookups answer through a FavoriteProviderListener with a bundle that holds
 * the favorite id under "rsp_fav_id" (no id: not a favorite).
 */
public class QzoneFavorStateUtil {
    public static final String KEY_FAV_ID = "rsp_fav_id";
    public static final String KEY_FEED_KEY = "req_feed_key";
    private static final String PREFS_NAME = "QzoneFavorState";

    /** Hears the answer of a favorite lookup. */
    public interface FavoriteProviderListener {
        default void onResult(boolean success, Bundle result) {
            onProviderResult(success, result);
        }

        default void onProviderResult(boolean success, Bundle result) {
        }
    }

    private QzoneFavorStateUtil() {
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The favorite id of the feed, or null when it is no favorite. */
    public static String getFavId(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return prefs().getString(key, null);
    }

    /** Records that the feed is a favorite with the given id. */
    public static void updateState(String key, String favId) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(favId)) {
            clearState(key);
        } else {
            prefs().edit().putString(key, favId).apply();
        }
    }

    public static void clearState(String key) {
        if (!TextUtils.isEmpty(key)) {
            prefs().edit().remove(key).apply();
        }
    }

    /** The user took the feed out of the favorites. */
    public static void cancelFavorite(String key) {
        clearState(key);
    }

    /** The favorite with the given id was removed; the feed keeps no state. */
    public static void removeFavorite(String key, String favId) {
        String stored = getFavId(key);
        if (stored != null && (favId == null || stored.equals(favId))) {
            clearState(key);
        }
    }

    /** Looks the feed up; the listener hears the favorite id in its bundle. */
    public static void queryState(String key, FavoriteProviderListener listener) {
        if (listener == null) {
            return;
        }
        Bundle result = new Bundle();
        result.putString(KEY_FEED_KEY, key);
        String favId = getFavId(key);
        if (favId != null) {
            result.putString(KEY_FAV_ID, favId);
        }
        listener.onResult(true, result);
    }
}
