// Stand-in for the host messenger app's contact helpers (com.tencent.mobileqq.utils.ContactUtils).
package com.tencent.mobileqq.utils;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.model.FriendManager;

/** Names of contacts. */
public final class ContactUtils {
    private ContactUtils() {
    }

    /** The remark or name the friend list holds for the uin; "" when it is not a friend. */
    public static String getDisplayName(QQAppInterface app, String uin) {
        FriendManager friends = app != null ? (FriendManager) app.getManager(QQAppInterface.FRIEND_MANAGER) : null;
        String name = friends != null ? friends.getFriendRemark(uin) : null;
        return name != null ? name : "";
    }
}
