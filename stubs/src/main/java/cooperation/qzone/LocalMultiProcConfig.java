// Stand-in for the host messenger app's settings store shared by its processes.
package cooperation.qzone;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qphone.base.util.BaseApplication;

/**
 * Settings every process of the app reads and writes: a preference file per name (the default
 * one when no name is given), opened in multi-process mode. Per-account values are kept under
 * the key followed by "_" and the account number.
 */
public class LocalMultiProcConfig {
    public static final String DEFAULT_PREFS = "QZ_multi_proc_setting";

    private static SharedPreferences prefs(String name) {
        return BaseApplication.getContext().getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    private static String uinKey(String key, long uin) {
        return key + "_" + uin;
    }

    public static String getString(String key, String defaultValue) {
        return prefs(DEFAULT_PREFS).getString(key, defaultValue);
    }

    public static String getString(String prefsName, String key, String defaultValue) {
        return prefs(prefsName).getString(key, defaultValue);
    }

    public static String getString(String key, String defaultValue, long uin) {
        return prefs(DEFAULT_PREFS).getString(uinKey(key, uin), defaultValue);
    }

    public static void putString(String key, String value) {
        prefs(DEFAULT_PREFS).edit().putString(key, value).commit();
    }

    public static void putString(String prefsName, String key, String value) {
        prefs(prefsName).edit().putString(key, value).commit();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs(DEFAULT_PREFS).getInt(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue, long uin) {
        return prefs(DEFAULT_PREFS).getInt(uinKey(key, uin), defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs(DEFAULT_PREFS).edit().putInt(key, value).commit();
    }

    public static void putInt(String key, int value, long uin) {
        prefs(DEFAULT_PREFS).edit().putInt(uinKey(key, uin), value).commit();
    }

    public static void putIntForUin(String key, int value, long uin) {
        putInt(key, value, uin);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs(DEFAULT_PREFS).getLong(key, defaultValue);
    }

    public static long getLong(String prefsName, String key, long defaultValue) {
        return prefs(prefsName).getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs(DEFAULT_PREFS).edit().putLong(key, value).commit();
    }

    public static void putLong(String prefsName, String key, long value) {
        prefs(prefsName).edit().putLong(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs(DEFAULT_PREFS).getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String prefsName, String key, boolean defaultValue) {
        return prefs(prefsName).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs(DEFAULT_PREFS).edit().putBoolean(key, value).commit();
    }

    public static void putBoolean(String prefsName, String key, boolean value) {
        prefs(prefsName).edit().putBoolean(key, value).commit();
    }

    public static boolean getBool(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static void putBool(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putBool(String prefsName, String key, boolean value) {
        putBoolean(prefsName, key, value);
    }

    public static void putBoolForSp(String prefsName, String key, boolean value) {
        putBoolean(prefsName, key, value);
    }
}
