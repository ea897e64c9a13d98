// Stand-in for the host messenger app's chat background setting.
package com.tencent.mobileqq.activity.aio;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Which picture each chat shows behind its messages, kept per account in the host's preferences.
 */
public class ChatBackground {
    private static final String PREFS_PREFIX = "chat_background_";
    /** The value that means "no picture of its own" (the default background). */
    public static final String NONE = "null";

    /**
     * Sets the background of the chat with {@code uin} for {@code account} to the picture at
     * {@code path}; {@link #NONE} (or an empty path) goes back to the default background.
     */
    public static void setBackground(Context context, String account, String uin, String path) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_PREFIX + account, Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(path) || NONE.equals(path)) {
            prefs.edit().remove(uin).apply();
        } else {
            prefs.edit().putString(uin, path).apply();
        }
    }
}
