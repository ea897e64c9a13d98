/*
 * Stores app settings in Android SharedPreferences through static helpers that share no state of
 * their own; each call looks up the file again by name. A value lands in one of three kinds of
 * file: the shared file named by PREFS_NAME, a file the caller names, or a per-account file picked
 * by uin. Each write opens a fresh SafeEditor-wrapped editor and commits it at once, so helpers
 * that write many keys commit once per key. Feature helpers build keys by joining a Constants
 * prefix with a caller id, a list index or a uin. Lists are kept as a size key plus one key per
 * index, and readers stop at that stored size. The last block gives alternative names that forward
 * to the same reads and writes.
 */
package com.syteria.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.syteria.friend.business.model.Friend;
import com.tencent.qphone.base.util.BaseApplication;

import common.qzone.component.util.SecurityUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.SafeEditor;

public class LocalConfig {

    public static final String PREFS_TRAFFIC_PREFIX = "prefs_traffic_";
    public static final String PREFS_NAME = "QZ_setting";
    public static final String KEY_OP_APP_LIST_UPDATE_MIN = "OpAppListUpdateMin";

    /**
     * A per-account file name is the SecurityUtil.encrypt result for the uin's decimal string,
     * then "_", then this suffix.
     */
    private static final String PREFERENCE_SUFFIX = "preference";

    /**
     * Read once when the class loads; getPrefs compares it with 10 to choose the open mode.
     */
    private static final int SDK_VERSION = Build.VERSION.SDK_INT;

    private static Context getContext() {
        return BaseApplication.getContext();
    }

    @SuppressLint("InlinedApi")
    private static SharedPreferences getPrefs(String prefsName) {
        // Above API level 10 the file is opened with MODE_MULTI_PROCESS, so changes written by
        // another process are reloaded when the file is opened again; older levels get
        // MODE_PRIVATE. Only shared and named files come through here, because getPrefsForUin
        // opens account files with MODE_PRIVATE at every level.
        return getContext().getSharedPreferences(prefsName, SDK_VERSION > 10 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    private static SharedPreferences getDefaultPrefs() {
        return getPrefs(PREFS_NAME);
    }

    private static SharedPreferences.Editor getDefaultEditor() {
        return getEditor(PREFS_NAME);
    }

    private static SharedPreferences.Editor getEditor(String prefsName) {
        // A new editor is made on every call and none is cached, so two writers each hold their
        // own editor and commit separately.
        SharedPreferences.Editor editor = new SafeEditor(getPrefs(prefsName).edit());
        return editor;
    }

    public static void putBoolean(String prefsName, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(prefsName);
        editor.putBoolean(key, value);
        // The editor's commit is used rather than apply, and its boolean result is dropped; the
        // method returns void either way.
        editor.commit();
    }

    public static void putDefaultBoolean(String key, boolean value) {
        putBoolean(PREFS_NAME, key, value);
    }

    public static boolean getBoolean2(String prefsName, String key, boolean defaultValue) {
        // Returns defaultValue when the key is absent. If the key holds a value of another type,
        // the SharedPreferences getter throws ClassCastException instead of returning the default;
        // the same holds for the int, long and string getters below.
        return getPrefs(prefsName).getBoolean(key, defaultValue);

    }

    public static boolean getDefaultBoolean(String key, boolean defaultValue) {
        return getBoolean2(PREFS_NAME, key, defaultValue);
    }

    public static void putInt(String prefsName, String key, int value) {
        SharedPreferences.Editor editor = getEditor(prefsName);
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putDefaultInt(String key, int value) {
        putInt(PREFS_NAME, key, value);
    }

    public static int getInt2(String prefsName, String key, int defaultValue) {
        return getPrefs(prefsName).getInt(key, defaultValue);
    }

    public static int getDefaultInt(String key, int defaultValue) {
        return getInt2(PREFS_NAME, key, defaultValue);
    }

    public static void putLong(String prefsName, String key, long value) {
        SharedPreferences.Editor editor = getEditor(prefsName);
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putDefaultLong(String key, long value) {
        putLong(PREFS_NAME, key, value);
    }

    public static long getLong2(String prefsName, String key, long defaultValue) {
        return getPrefs(prefsName).getLong(key, defaultValue);
    }

    public static long getDefaultLong(String key, long defaultValue) {
        return getLong2(PREFS_NAME, key, defaultValue);
    }

    public static void putString(String prefsName, String key, String value) {
        SharedPreferences.Editor editor = getEditor(prefsName);
        editor.putString(key, value);
        editor.commit();
    }

    public static void putDefaultString(String key, String value) {
        putString(PREFS_NAME, key, value);
    }

    public static String getString2(String prefsName, String key, String defualtValue) {
        return getPrefs(prefsName).getString(key, defualtValue);
    }

    public static String getDefaultString(String key, String defualtValue) {
        return getString2(PREFS_NAME, key, defualtValue);
    }

    public static void removeKey(String key) {
        SharedPreferences.Editor editor = getDefaultEditor();
        editor.remove(key);
        editor.commit();
    }

    public static void removeKeys(String[] keys) {
        // A null or empty array returns before any editor is opened.
        if (keys == null || keys.length == 0)
            return;

        // All removals share one editor and one commit. Calling removeKey in a loop would commit
        // once per key instead.
        SharedPreferences.Editor editor = getDefaultEditor();

        for (int i = 0; i < keys.length; i++) {
            editor.remove(keys[i]);
        }

        editor.commit();
    }

    public static boolean containsKey(String key) {
        // Looks only in the shared file; keys in named or per-account files are not seen here.
        return getDefaultPrefs().contains(key);
    }

    public static void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Only changes to the shared file reach the listener. SharedPreferences does not keep a
        // strong reference to it, so the caller must hold the listener for as long as it should
        // fire.
        getDefaultPrefs().registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getDefaultPrefs().unregisterOnSharedPreferenceChangeListener(listener);
    }

    private static SharedPreferences getPrefsForUin(long uin) {
        SharedPreferences uninPrefs;
        // uin 0 falls back to the shared settings file
        if (uin == 0L) {
            uninPrefs = getDefaultPrefs();
        } else {
            // Example: uin 12345 gives the file name encrypt("12345") + "_preference". Because the
            // name is built from the uin, each account has its own file.
            String prefsName = SecurityUtil.encrypt(String.valueOf(uin)) + "_" + PREFERENCE_SUFFIX;
            uninPrefs = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        return uninPrefs;

    }

    private static SharedPreferences.Editor getEditorForUin(long uin) {
        // Same wrapping as getEditor, but the editor belongs to the account's file, or to the
        // shared file when uin is 0.
        SharedPreferences.Editor editor = new SafeEditor(getPrefsForUin(uin).edit());

        return editor;
    }

    public static void putIntForUin(String key, int value, long uin) {
        // Stores the int in the account's file, not the shared one. The same key under two uins
        // therefore holds two separate values.
        SharedPreferences.Editor editor = getEditorForUin(uin);
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getIntForUin(String key, int defualtValue, long uin) {
        return getPrefsForUin(uin).getInt(key, defualtValue);
    }

    public static void putStringForUin(String key, String value, long uin) {
        SharedPreferences.Editor editor = getEditorForUin(uin);
        editor.putString(key, value);
        editor.commit();
    }

    public static String getStringForUin(String key, String defualtValue, long uin) {
        return getPrefsForUin(uin).getString(key, defualtValue);
    }

    public static void putLongForUin(String key, long value, long uin) {
        SharedPreferences.Editor editor = getEditorForUin(uin);
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLongForUin(String key, long defualtValue, long uin) {
        return getPrefsForUin(uin).getLong(key, defualtValue);
    }

    public static void removeKeyForUin(String key, long uin) {
        SharedPreferences.Editor editor = getEditorForUin(uin);
        editor.remove(key);
        editor.commit();
    }

    public static void removeKeysForUin(String[] keys, long uin) {
        if (keys == null || keys.length == 0) {
            return;
        }

        SharedPreferences.Editor editor = getEditorForUin(uin);

        for (int i = 0; i < keys.length; i++) {
            editor.remove(keys[i]);
        }

        editor.commit();
    }

    public static void putFriendList(String key, List list, long uin) {
        if (list == null) {
            return;
        }

        // For key "x" and two friends, the layout is "key_at_friends_sizex"=2, then
        // "key_at_friends_uinx0", "key_at_friends_namex0", "key_at_friends_uinx1" and
        // "key_at_friends_namex1", all in the account's file. Each put commits on its own, so this
        // costs five commits.
        int len = list.size();
        // The size is written first and counts null elements too. A null element's two slots are
        // not written, so getFriendList reads back whatever was stored there earlier, or id 0 and
        // name "" if nothing was.
        putIntForUin(LocalConfig.Constants.AT_FRIENDS_SIZE + key, len, uin);

        // When the new list is shorter than the old one, the higher-index entries stay in the
        // file. They are never read, because readers stop at the new size; removeFriendList run
        // first clears them.
        for (int i = 0; i < len; i++) {
            // Each element is cast to Friend, so an element of another type throws
            // ClassCastException. The size and any entries written before it stay stored.
            Friend md = (Friend) list.get(i);
            if (md != null) {
                putLongForUin(LocalConfig.Constants.AT_FRIENDS_UIN + key + i, md.id, uin);
                putStringForUin(LocalConfig.Constants.AT_FRIENDS_NAME + key + i, md.name, uin);
            }
        }
    }

    public static List getFriendList(String key, long uin) {
        List list = null;
        int len = getIntForUin(LocalConfig.Constants.AT_FRIENDS_SIZE + key, 0, uin);

        // A missing size and a stored size of 0 (an empty list was put) both return null rather
        // than an empty list.
        if (len > 0) {
            list = new ArrayList();
            for (int i = 0; i < len; i++) {
                // Each slot becomes a new Friend with only id and name filled; a missing slot
                // reads as id 0 and name "".
                Friend item = new Friend();
                item.id = getLongForUin(LocalConfig.Constants.AT_FRIENDS_UIN + key + i, 0L, uin);
                item.name = getStringForUin(LocalConfig.Constants.AT_FRIENDS_NAME + key + i, "", uin);
                list.add(item);
            }
        }

        return list;
    }

    public static void removeFriendList(String key, long uin) {
        // The size is read before anything is deleted, so only indices below the current size are
        // reached. The whole removal costs 2×len+1 commits.
        int len = getIntForUin(LocalConfig.Constants.AT_FRIENDS_SIZE + key, 0, uin);
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                removeKeyForUin(LocalConfig.Constants.AT_FRIENDS_UIN + key + i, uin);
                removeKeyForUin(LocalConfig.Constants.AT_FRIENDS_NAME + key + i, uin);
            }
        }

        // Runs even when len is 0, so a stored size of 0 is cleared as well.
        removeKeyForUin(LocalConfig.Constants.AT_FRIENDS_SIZE + key, uin);
    }

    public static String getShuoshuoDraft(String key, long uin) {
        // Drafts live in the shared file, with the uin made part of the key: key "a" and uin 42
        // give "key_shuoshuo_drafta_42". A missing draft reads as "".
        return getDefaultString(LocalConfig.Constants.SHUOSHUO_DRAFT_KEY + key + "_" + uin, "");
    }

    public static void putShuoshuoDraft(String key, String draft, long uin) {
        putDefaultString(LocalConfig.Constants.SHUOSHUO_DRAFT_KEY + key + "_" + uin, draft);
    }

    public static void removeShuoshuoDraft(String key, long uin) {
        removeKey(LocalConfig.Constants.SHUOSHUO_DRAFT_KEY + key + "_" + uin);
    }

    public static void putShootInfoLbs(String key, String lbsInfo, long uin) {
        // Null or empty input is skipped and the earlier stored value stays; only
        // removeShootInfoLbs clears it. The time, POI and dianping setters below follow the same
        // rule.
        if (!TextUtils.isEmpty(lbsInfo)) {
            putDefaultString(LocalConfig.Constants.SHOOTINFO_LBS_KEY + key + "_" + uin, lbsInfo);
        }
    }

    public static void removeShootInfoLbs(String key, long uin) {
        removeKey(LocalConfig.Constants.SHOOTINFO_LBS_KEY + key + "_" + uin);
    }

    public static String getShootInfoLbs(String key, long uin, String defaultLbsInfo) {
        // Unlike the other shoot-info getters, which fall back to "", this one returns the default
        // the caller passes.
        return getDefaultString(LocalConfig.Constants.SHOOTINFO_LBS_KEY + key + "_" + uin, defaultLbsInfo);
    }

    public static void putShootInfoTimeAndWeather(String key, String val, long uin) {
        // Same skip rule as putShootInfoLbs: an empty value never overwrites what is stored.
        if (!TextUtils.isEmpty(val)) {
            putDefaultString(LocalConfig.Constants.SHOOTINFO_TIME_AND_WEATHER_KEY + key + "_" + uin, val);
        }
    }

    public static void removeShootInfoTimeAndWeather(String key, long uin) {
        removeKey(LocalConfig.Constants.SHOOTINFO_TIME_AND_WEATHER_KEY + key + "_" + uin);
    }

    public static String getShootInfoTimeAndWeather(String key, long uin) {
        return getDefaultString(LocalConfig.Constants.SHOOTINFO_TIME_AND_WEATHER_KEY + key + "_" + uin, "");
    }

    public static void putShootInfoPoiId(String key, String val, long uin) {
        if (!TextUtils.isEmpty(val)) {
            putDefaultString(LocalConfig.Constants.SHOOTINFO_POI_ID_KEY + key + "_" + uin, val);
        }
    }

    public static void removeShootInfoPoiId(String key, long uin) {
        removeKey(LocalConfig.Constants.SHOOTINFO_POI_ID_KEY + key + "_" + uin);
    }

    public static String getShootInfoPoiId(String key, long uin) {
        return getDefaultString(LocalConfig.Constants.SHOOTINFO_POI_ID_KEY + key + "_" + uin, "");
    }

    public static void putShootInfoDianpingId(String key, String val, long uin) {
        if (!TextUtils.isEmpty(val)) {
            putDefaultString(LocalConfig.Constants.SHOOTINFO_DIANPING_ID_KEY + key + "_" + uin, val);
        }
    }

    public static void removeShootInfoDianpingId(String key, long uin) {
        removeKey(LocalConfig.Constants.SHOOTINFO_DIANPING_ID_KEY + key + "_" + uin);
    }

    public static String getShootInfoDianpingId(String key, long uin) {
        return getDefaultString(LocalConfig.Constants.SHOOTINFO_DIANPING_ID_KEY + key + "_" + uin, "");
    }

    public static int getPhotoUploadQuality(String albumId, int defaultValue, long uin) {
        // Stored in the account's file, with the prefix and album id joined by "_": album "7"
        // gives "key_photo_upload_quality_7".
        return getIntForUin(LocalConfig.Constants.PHOTO_UPLOAD_QUALITY + "_" + albumId, defaultValue, uin);
    }

    public static void putPhotoUploadQuality(String albumId, int quality, long uin) {
        putIntForUin(LocalConfig.Constants.PHOTO_UPLOAD_QUALITY + "_" + albumId, quality, uin);
    }

    public static void removePhotoUploadQuality(String albumId, long uin) {
        removeKeyForUin(LocalConfig.Constants.PHOTO_UPLOAD_QUALITY + "_" + albumId, uin);
    }

    public static long getShuoshuoTimer(String id, long uin) {
        // Timers are kept in the shared file under prefix+id+"_"+uin; a missing timer reads as 0.
        return getDefaultLong(LocalConfig.Constants.SHUOSHUO_TIMER + id + "_" + uin, 0L);
    }

    public static void putShuoshuoTimer(String id, long value, long uin) {
        putDefaultLong(LocalConfig.Constants.SHUOSHUO_TIMER + id + "_" + uin, value);
    }

    public static void removeShuoshuoTimer(String id, long uin) {
        removeKey(LocalConfig.Constants.SHUOSHUO_TIMER + id + "_" + uin);
    }

    public static int getShuoshuoRight(String id, long uin) {
        // No right kept reads as the mood page's own default: visible to all (1).
        return getDefaultInt(LocalConfig.Constants.SHUOSHUO_RIGHT + id + "_" + uin, 1);
    }

    public static void putShuoshuoRight(String id, int value, long uin) {
        putDefaultInt(LocalConfig.Constants.SHUOSHUO_RIGHT + id + "_" + uin, value);
    }

    public static void removeShuoshuoRight(String id, long uin) {
        removeKey(LocalConfig.Constants.SHUOSHUO_RIGHT + id + "_" + uin);
    }

    public static ArrayList getShuoshuoRightUinList(String key, long uin) {
        ArrayList list = null;
        // Uses the same size-plus-index layout as the friend lists, but each slot holds a single
        // string.
        int len = getIntForUin(LocalConfig.Constants.SHUOSHUO_RIGHT_UIN_LIST_SIZE + key, 0, uin);

        if (len > 0) {
            list = new ArrayList();
            for (int i = 0; i < len; i++) {
                String item = getStringForUin(LocalConfig.Constants.SHUOSHUO_RIGHT_UIN_LIST + key + i, "", uin);
                // Empty or missing slots are skipped, so the result can be shorter than the stored
                // size: size 3 with slot 1 empty gives two items. A size of 0 or no size gives
                // null.
                if (!TextUtils.isEmpty(item)) {
                    list.add(item);
                }
            }
        }

        return list;
    }

    public static void putShuoshuoRightUinList(String key, ArrayList list, long uin) {
        if ((list == null)) {
            return;
        }

        int len = list.size();
        // The size is committed before any element.
        putIntForUin(LocalConfig.Constants.SHUOSHUO_RIGHT_UIN_LIST_SIZE + key, len, uin);

        for (int i = 0; i < len; i++) {
            // Each element is cast to String, so a non-String element throws ClassCastException,
            // and the entries written before it stay stored.
            String md = (String) list.get(i);
            putStringForUin(LocalConfig.Constants.SHUOSHUO_RIGHT_UIN_LIST + key + i, md, uin);
        }
    }

    public static void removeShuoshuoRightUinList(String key, long uin) {
        // The size is read first, so only indices below it are removed; the size key itself goes
        // last.
        int len = getIntForUin(LocalConfig.Constants.SHUOSHUO_RIGHT_UIN_LIST_SIZE + key, 0, uin);

        if (len > 0) {
            for (int i = 0; i < len; i++) {
                removeKeyForUin(LocalConfig.Constants.SHUOSHUO_RIGHT_UIN_LIST + key + i, uin);
            }
        }

        removeKeyForUin(LocalConfig.Constants.SHUOSHUO_RIGHT_UIN_LIST_SIZE + key, uin);
    }

    public static void putMoodStatus(int moodStatus, long uin) {
        // Stored in the shared file as "mood_status_" + uin, for example "mood_status_42". It can
        // be read back with getDefaultInt on the same key.
        putDefaultInt(LocalConfig.Constants.MOOD_STATUS_KEY + "_" + uin, moodStatus);
    }

    public static void removeMoodStatus(String id, long uin) {
        removeKey(LocalConfig.Constants.MOOD_STATUS_KEY + "_" + uin);
    }

    public static void removeSelectedImages(String albumId, long uin) {
        removeKey(LocalConfig.Constants.SHUOSHUO_SELECTED_IMAGES + albumId + "_" + uin);
    }

    public static void putSelectedImages(String albumId, List images, long uin) {
        // A null or empty list removes the stored entry instead of writing an empty string.
        if (images != null && images.size() > 0) {
            StringBuilder resultBuilder = new StringBuilder();
            for (String item : (List<String>) images) {
                if (!TextUtils.isEmpty(item)) {
                    // Every appended item ends with "|", so lastIndexOf below always finds the
                    // trailing separator: ["a", "", "b"] builds "a|b|", which is stored as "a|b".
                    resultBuilder.append(item).append("|");
                }
            }

            // If every item was empty, the builder stays empty and "" is stored; the key is not
            // removed.
            String result = resultBuilder.length() == 0 ? "" : resultBuilder.substring(0, resultBuilder.lastIndexOf("|"));
            putDefaultString(LocalConfig.Constants.SHUOSHUO_SELECTED_IMAGES + albumId + "_" + uin, result);
        } else {
            removeSelectedImages(albumId, uin);
        }
    }

    public static List getSelectedImages(String albumId, long uin) {
        String result = getDefaultString(LocalConfig.Constants.SHUOSHUO_SELECTED_IMAGES + albumId + "_" + uin, "");
        List list = new ArrayList();
        if (!TextUtils.isEmpty(result)) {
            // split takes a regular expression, so the bar is escaped: "a|b" gives ["a", "b"].
            String[] arr = result.split("\\|");
            if (arr != null) {
                for (String item : arr) {
                    list.add(item);
                }
            }
        }

        // The result is never null: a missing or empty entry yields an empty list, unlike
        // getFriendList.
        return list;
    }

/**
 * Key names and key prefixes. The helpers above join some of them with ids, indices and uins;
 * MODE_ONE and MODE_TWO are ints rather than keys.
 */
public interface Constants {
        public static final String FONT_NORMAL_RES = "fontnormalres";
        public static final String FONT_LARGE_RES = "fontlargeres";
        public static final String FONT_SMALL_RES = "fontsmallres";
        public static final String NEW_SERVICE_NAME = "QzoneNewService";
        public static final String WATERMARK_NAME = "WaterMark";
        public static final String LAST_CHECK_AVATAR_TIME = "lastCheckAvatarTime";
        public static final String RECENT_FRIEND_LIST = "recent_friend_list";
        public static final String PREVIEWER_COMMENT_CONTENT = "previewer_comment_content";
        public static final String SERVER_ENVIRONMENT = "ServerEnvironment";
        public static final String ACTIVE_FEED_REFRESH_TIME = "key_active_feed_refresh_last_timestamp";
        public static final String NEW_FRIEND_FEED_REFRESH_TIME = "key_new_friend_feed_refresh_last_timestamp";
        public static final String RELATION_FEED_REFRESH_TIME = "key_relation_feed_refresh_last_timestamp";
        public static final String THI_FEED_REFRESH_TIME = "key_thi_feed_refresh_last_timestamp";
        public static final String PASSIVE_FEED_REFRESH_TIME = "key_passive_feed_refresh_last_timestamp";
        public static final String MY_FEED_PAUSE_POS = "MyFeed_Pause_Pos";
        public static final String DETAIL_REFRESH_TIME = "key_detail_refresh_last_timestamp";
        public static final String HOME_PAGE_REFRESH_TIME = "key_home_page_refresh_last_timestamp";
        public static final String HOME_PAGE_MOOD_REFRESH_TIME = "key_home_page_mood_refresh_last_timestamp";
        public static final String HOME_PAGE_MSGB_REFRESH_TIME = "key_home_page_msgb_refresh_last_timestamp";
        public static final String HOME_PAGE_BLOG_REFRESH_TIME = "key_home_page_blog_refresh_last_timestamp";
        public static final String GIFT_LIST_REFRESH_TIME = "key_gift_list_refresh_last_timestamp";
        public static final String SEAL_LIST_REFRESH_TIME = "key_seal_list_refresh_last_timestamp";
        public static final String QUN_FEED_REFRESH_TIME = "key_qun_feed_refresh_last_timestamp";
        public static final String QUN_MSG_LIST_REFRESH_TIME = "key_qun_msg_list_refresh_last_timestamp";
        public static final String SHARE_ALBUM_FEED_REFRESH_TIME = "key_share_album_feed_refresh_last_timestamp";
        public static final String SEAL_TAB_SELECT = "key_seal_tab_select";
        public static final int MODE_ONE = 1;
        public static final String SHUOSHUO_DRAFT_KEY = "key_shuoshuo_draft";
        public static final String UPLOAD_PHOTO_ALBUM_ID = "key_upload_photo_albun_id";
        public static final String UPLOAD_PHOTO_ALBUM_NAME = "key_upload_photo_albun_name";
        public static final String UPLOAD_PHOTO_ALBUM_TYPE = "key_upload_photo_albun_type";
        public static final String UPLOAD_PHOTO_ALBUM_PRIVACY = "key_upload_photo_albun_privacy";
        public static final String UPLOAD_PHOTO_ALBUM_COVER = "key_upload_photo_albun_cover";

        public static final String UPLOAD_PHOTO_ALBUM_ID_QUN = "key_upload_photo_albun_id_qun";
        public static final String UPLOAD_PHOTO_ALBUM_NAME_QUN = "key_upload_photo_albun_name_qun";
        public static final String UPLOAD_PHOTO_ALBUM_COVER_QUN = "key_upload_photo_albun_cover_qun";

        public static final String UPLOAD_PHOTO_ALBUM_ID_SHARE = "key_upload_photo_albun_id_share";
        public static final String UPLOAD_PHOTO_ALBUM_NAME_SHARE = "key_upload_photo_albun_name_share";
        public static final String ZEBRA_PLUGIN_INSTALLED = "key_zebra_plugin_installed";
        public static final String SEAL_MD5 = "key_seal_md5";
        public static final String SEAL_VIP_TYPE = "key_seal_vip_type";
        public static final String PROCESS_CRASHED = "key_process_crashed";
        public static final String PERMISSION_SETTING_ACCESS = "key_permission_setting_access";
        /**
         * These three prefixes form the friend-list layout; each is followed directly by the
         * caller's key and then the index, with no separator.
         */
        public static final String AT_FRIENDS_SIZE = "key_at_friends_size";
        public static final String AT_FRIENDS_UIN = "key_at_friends_uin";
        public static final String AT_FRIENDS_NAME = "key_at_friends_name";
        public static final String PUBLISH_BOX_COMPARE_CODE = "key_publish_box_compare_code";
        public static final String QUN_REFRESH_ALBUM_LIST_FLAG = "key_qun_need_refresh_album_list_flag";
        public static final String SHARE_REFRESH_ALBUM_LIST_FLAG = "key_share_need_refresh_album_list_flag";
        public static final String LAST_CRASH_INFO = "key_last_crash_info";
        public static final String CRASH_COUNT = "key_crash_count";
        public static final String PHOTO_UPLOAD_QUALITY = "key_photo_upload_quality";
        public static final String SHUOSHUO_TIMER = "key_shuoshuo_timer";
        public static final String MACHINE_CONFIG = "key_machine_config";
        public static final String SHUOSHUO_RIGHT = "key_shuoshuo_right";
        /**
         * Size key of the right uin lists; the entries use the SHUOSHUO_RIGHT_UIN_LIST prefix plus
         * the key and index.
         */
        public static final String SHUOSHUO_RIGHT_UIN_LIST_SIZE = "key_shuoshuo_right_uin_list_size";
        public static final String SHUOSHUO_RIGHT_UIN_LIST = "key_shuoshuo_right_uin_list";

        public static final int MODE_TWO = 2;
        public static final String SHUOSHUO_SELECTED_IMAGES = "key_shuoshuo_selected_images";
        public static final String FRIEND_FEED_TYPE = "key_friend_feed_type";
        public static final String PIC_TEMP_PATH_KEY = "PIC_TMP_PATH";
        public static final String SYNC_WEIBO_KEY = "shuoshuo_sync_weibo";
        public static final String SYNC_QQ_KEY = "shuoshuo_sync_qq";
        /**
         * Same string as SHUOSHUO_TIMER, so keys built from either constant address the same
         * entries.
         */
        public static final String SHUOSHUO_TIMER_KEY = "key_shuoshuo_timer";
        public static final String MOOD_STATUS_KEY = "mood_status";
        public static final String SHOOTINFO_LBS_KEY = "key_shuoshuo_shootinf_lbs";
        public static final String SHOOTINFO_TIME_AND_WEATHER_KEY = "key_shuoshuo_shootinfo_time_and_weather";
        public static final String SHOOTINFO_POI_ID_KEY = "key_shuoshuo_shootinfo_poi_id";
        public static final String SHOOTINFO_DIANPING_ID_KEY = "key_shuoshuo_shootinfo_dianping_id";

        public static final String LBS_ENABLE_KEY = "lbsenable";
        public static final String CAMERA_NOTIFIED_KEY = "isCameraNotified";
        public static final String INIT_APP_KEY = "init_app";
        public static final String PHOTO_STATUS_KEY = "photo_status";
        public static final String PHOTO_UPLOAD_SUCCESS_KEY = "photo_upload_success";

        public static final String MAIN_UIN_KEY = "qzone_main_uin";
        public static final String MAIN_SID_KEY = "qzone_main_sid";
        public static final String MAIN_A2_KEY = "qzone_main_a2";
        public static final String MAIN_NICKNAME_KEY = "qzone_main_nickName";

        public static final String IMG_FROM_KEY = "ImgFrom";
        public static final String IMG_FROM_STR_KEY = "ImgFromStr";

        public static final String UPLOAD_SERVER_ADDR_WITH_IP_KEY = "upload_server_addr_with_ip";
        public static final String PHOTO_SIZE_PREFERENCE_KEY = "photo_size_preference";
        public static final String SOUND_NOTIFY_KEY = "SoundNotify";
    }

    // ---- the names the callers use for the settings above: each reads or writes the same entry

    /** The settings file of an account (the shared one for uin 0). */
    public static SharedPreferences getPreferences(long uin) {
        // Returns the account's SharedPreferences object itself. Edits made directly on it do not
        // pass through the SafeEditor wrapper that the put helpers add.
        return getPrefsForUin(uin);
    }

    public static String getString(String key, String defaultValue) {
        return getDefaultString(key, defaultValue);
    }

    /**
     * Overloads are told apart by the third parameter's type: getString("f", "k", "d") reads key
     * "k" from the file named "f", while getString("k", "d", 42L) reads the file of uin 42.
     */
    public static String getString(String prefsName, String key, String defaultValue) {
        return getString2(prefsName, key, defaultValue);
    }

    public static String getString(String key, String defaultValue, long uin) {
        return getStringForUin(key, defaultValue, uin);
    }

    public static void setString(String key, String value) {
        // Writes to the shared file; use putString4Uin to write to an account file.
        putDefaultString(key, value);
    }

    public static String getString4Uin(String key, String defaultValue, long uin) {
        return getStringForUin(key, defaultValue, uin);
    }

    public static void putString4Uin(String key, String value, long uin) {
        putStringForUin(key, value, uin);
    }

    /**
     * The two-argument form reads the shared file; the three-argument form reads the account file
     * for uin.
     */
    public static long getLong(String key, long defaultValue) {
        return getDefaultLong(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue, long uin) {
        return getLongForUin(key, defaultValue, uin);
    }

    public static long getLongValue(String key, long defaultValue) {
        return getDefaultLong(key, defaultValue);
    }

    public static void setLongValue(String key, long value) {
        // Commits at once through putDefaultLong.
        putDefaultLong(key, value);
    }

    public static long getLong4Uin(String key, long defaultValue, long uin) {
        return getLongForUin(key, defaultValue, uin);
    }

    public static void putLong4Uin(String key, long value, long uin) {
        putLongForUin(key, value, uin);
    }

    public static int getInt(String key, int defaultValue) {
        return getDefaultInt(key, defaultValue);
    }

    /**
     * With a uin this reads the account file, and without one it reads the shared file, so
     * getInt("k", 0) and getInt("k", 0, 42L) can return different values.
     */
    public static int getInt(String key, int defaultValue, long uin) {
        return getIntForUin(key, defaultValue, uin);
    }

    public static int getIntValue(String key, int defaultValue) {
        return getDefaultInt(key, defaultValue);
    }

    public static int getIntValue(String key, int defaultValue, long uin) {
        return getIntForUin(key, defaultValue, uin);
    }

    /**
     * Writes to the shared file, whereas setInt and setIntForUin below write to an account file.
     */
    public static void putIntValue(String key, int value) {
        putDefaultInt(key, value);
    }

    public static void setInt(String key, int value, long uin) {
        // Despite the set prefix, this writes the per-account file, as putIntForUin does.
        putIntForUin(key, value, uin);
    }

    public static void setIntForUin(String key, int value, long uin) {
        putIntForUin(key, value, uin);
    }

    public static int getInt4Uin(String key, int defaultValue, long uin) {
        return getIntForUin(key, defaultValue, uin);
    }

    public static void putInt4Uin(String key, int value, long uin) {
        putIntForUin(key, value, uin);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // getBoolean and getBool are the same read of the shared file.
        return getDefaultBoolean(key, defaultValue);
    }

    public static boolean getBool(String key, boolean defaultValue) {
        return getDefaultBoolean(key, defaultValue);
    }

    public static void putBool(String key, boolean value) {
        putDefaultBoolean(key, value);
    }

    public static void setBool(String key, boolean value) {
        putDefaultBoolean(key, value);
    }

    public static void setBoolean(String key, boolean value) {
        putDefaultBoolean(key, value);
    }

    public static void setBoolean(String prefsName, String key, boolean value) {
        // The only boolean writer here that takes a file name; the two-argument form writes to the
        // shared file instead.
        putBoolean(prefsName, key, value);
    }

    public static boolean contains(String key) {
        return containsKey(key);
    }

    public static void remove(String key) {
        // Removes from the shared file only. The overload that takes a uin removes from the
        // account's file, and with uin 0 both reach the same shared file.
        removeKey(key);
    }

    public static void remove(String key, long uin) {
        removeKeyForUin(key, uin);
    }

    public static void remove4Uin(String key, long uin) {
        removeKeyForUin(key, uin);
    }

    public static void removeForUin(String key, long uin) {
        removeKeyForUin(key, uin);
    }

    public static long getShuoShuoTimer(String id, long uin) {
        // Reads the same shared-file timer entry as getShuoshuoTimer, returning 0 when none is
        // stored.
        return getShuoshuoTimer(id, uin);
    }

    public static void clearShuoShuoTimer(String id, long uin) {
        // Deletes the timer entry and commits at once.
        removeShuoshuoTimer(id, uin);
    }

    public static void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Like registerListener, this hears only changes to the shared file.
        registerListener(listener);
    }

    public static void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        unregisterListener(listener);
    }
}
