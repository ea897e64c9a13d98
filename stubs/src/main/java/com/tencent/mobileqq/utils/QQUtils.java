// Stand-in for the host messenger app's chat helpers (com.tencent.mobileqq.utils.QQUtils).
package com.tencent.mobileqq.utils;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.app.QQAppInterface;

/** Chat screen helpers. */
public final class QQUtils {
    /** Message the chat screen's handler gets when the chat's information should be shown anew. */
    public static final int MSG_UPDATE_CHAT_INFO = 32;

    private QQUtils() {
    }

    /**
     * Asks the chat screen to show the chat's information anew: its handler gets
     * {@link #MSG_UPDATE_CHAT_INFO} after the delay, carrying the name to show (the remark, else
     * the name the friend list holds, else the uin).
     */
    public static void updateChatInfo(QQAppInterface app, String uin, String remark, int titleBarHeight,
            Handler handler, int delayMillis, String flag, int chatType) {
        if (handler == null) {
            return;
        }
        String name = remark;
        if (name == null || name.length() == 0) {
            name = ContactUtils.getDisplayName(app, uin);
        }
        if (name == null || name.length() == 0) {
            name = uin;
        }
        Message message = handler.obtainMessage(MSG_UPDATE_CHAT_INFO, name);
        handler.sendMessageDelayed(message, Math.max(0, delayMillis));
    }
}
