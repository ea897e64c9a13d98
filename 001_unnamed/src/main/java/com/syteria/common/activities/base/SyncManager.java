package com.syteria.common.activities.base;

import android.content.Intent;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.util.QZLog;

/**
 * Takes over the account a screen was opened with from another part of the host ("selfUin", which
 * the intents marked "AccountInfoSync" carry, and "nickname"), when it differs from the one logged
 * in here. "uin" and "qqid" name the user a screen shows, not the logged-in one.
 */
public class SyncManager {

    private static final String TAG = "SyncManager";

    private SyncManager() {
    }

    public static void syncFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        long uin = 0;
        String s = intent.hasExtra("AccountInfoSync") ? intent.getStringExtra("selfUin") : null;
        if (!TextUtils.isEmpty(s)) {
            try {
                uin = Long.parseLong(s);
            } catch (NumberFormatException e) {
                uin = 0;
            }
        }
        LoginData login = LoginData.getInstance();
        if (uin > 0 && uin != login.getUin()) {
            QZLog.i(TAG, "account from intent");
            login.setUin(uin);
        }
        String nick = intent.getStringExtra("nickname");
        if (!TextUtils.isEmpty(nick)) {
            login.setNickName(nick);
        }
    }
}
