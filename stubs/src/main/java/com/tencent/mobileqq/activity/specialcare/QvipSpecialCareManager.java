// Stand-in for the host messenger app's "special care" settings (friends whose messages get their own sound).
package com.tencent.mobileqq.activity.specialcare;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.app.QQAppInterface;

/**
 * Which special sound each friend of an account has, kept in the host's preferences per account
 * (0: the default sound).
 */
public class QvipSpecialCareManager {
    private static final String PREFS_PREFIX = "special_care_";

    /** The id of the sound set for friend {@code uin} (0: default). */
    public static int getSoundConfig(String uin, QQAppInterface app) {
        if (app == null || uin == null) {
            return 0;
        }
        return prefs(app).getInt(uin, 0);
    }

    /** Sets the sound of friend {@code uin} (0: back to the default). */
    public static void setSoundConfig(String uin, int soundId, QQAppInterface app) {
        if (app == null || uin == null) {
            return;
        }
        if (soundId == 0) {
            prefs(app).edit().remove(uin).apply();
        } else {
            prefs(app).edit().putInt(uin, soundId).apply();
        }
    }

    private static SharedPreferences prefs(QQAppInterface app) {
        return app.getApplication().getSharedPreferences(PREFS_PREFIX + app.getAccount(), Context.MODE_PRIVATE);
    }
}
