package com.syteria.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

/**
 * The account's credit level: a level above 0 means the account is restricted, with a message
 * that tells the user why and how to appeal. The level and message are kept per account; the
 * screens ask for them and show the message (what -88 to their handler).
 */
public class CreditLevelMonitor {

    private static final String TAG = "CreditLevelMonitor";
    private static final String PREFS = "qzone_credit_level";
    /** The message a screen's handler gets for a restricted account; obj is the text. */
    public static final int MSG_CREDIT_LEVEL = -88;
    public static final int LEVEL_NORMAL = 0;

    private static final CreditLevelMonitor INSTANCE = new CreditLevelMonitor();

    private CreditLevelMonitor() {
    }

    public static CreditLevelMonitor getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        Context c = BaseApplication.getContext();
        return c != null ? c.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }

    private static String key(String name) {
        return name + "_" + LoginData.getInstance().getUin();
    }

    /** The account's level (0 when not restricted). */
    public static int getCurrentLevel() {
        SharedPreferences p = prefs();
        return p != null ? p.getInt(key("level"), LEVEL_NORMAL) : LEVEL_NORMAL;
    }

    private static String currentMessage() {
        SharedPreferences p = prefs();
        return p != null ? p.getString(key("message"), null) : null;
    }

    /** Records the level the server told and its message. */
    public void setCreditLevel(int level, String message) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putInt(key("level"), level).putString(key("message"), message).apply();
        }
    }

    /** The account's level, for a step that goes on with it. */
    public static Integer checkCreditLevel() {
        return Integer.valueOf(getCurrentLevel());
    }

    /** Tells the screen's handler the message when the account is restricted. */
    public void checkCreditLevel(Handler handler) {
        if (handler == null || getCurrentLevel() <= LEVEL_NORMAL) {
            return;
        }
        Message msg = handler.obtainMessage(MSG_CREDIT_LEVEL, currentMessage());
        handler.sendMessage(msg);
    }

    /** Shows the restriction, if any (or says there is none when asked to). */
    public void checkCreditLevel(Context context, boolean tellWhenNormal) {
        if (getCurrentLevel() > LEVEL_NORMAL) {
            if (context instanceof Activity) {
                showLevelDialog((Activity) context, currentMessage());
            }
        } else if (tellWhenNormal) {
            ToastUtil.show("\u5e10\u53f7\u4fe1\u7528\u6b63\u5e38");
        }
    }

    public void onCreditLevelResult(Activity activity, String message) {
        showLevelDialog(activity, message);
    }

    public void showLevelDialog(final Activity activity, String message) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(message)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("\u7533\u8bc9", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        showAppeal(activity, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create().show();
    }

    /** Opens the appeal page (configured "H5Url"/"CreditAppeal"). */
    public void showAppeal(Context context, boolean fromBanner) {
        String url = QzoneConfig.getInstance().getConfig("H5Url", "CreditAppeal", "https://h5.qzone.example/credit/appeal?uin={uin}");
        url = url.replace("{uin}", String.valueOf(LoginData.getInstance().getUin()));
        QZoneSchemeManager.openUrl(url, context, null);
    }

    /** Logs the level of the account shown. */
    public void reportLevel(long uin) {
        QZLog.i(TAG, "credit level of " + uin + ": " + getCurrentLevel());
    }
}
