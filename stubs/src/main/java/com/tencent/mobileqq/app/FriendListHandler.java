// Stand-in for the host messenger app's friend list handler (com.tencent.mobileqq.app.FriendListHandler).
package com.tencent.mobileqq.app;

import com.tencent.mobileqq.model.FriendManager;

/**
 * Changes the friend list. The host's server is not part of this build, so a change is applied
 * to the friend list the app interface holds.
 */
public class FriendListHandler extends BusinessHandler {
    public FriendListHandler(QQAppInterface app) {
        super(app);
    }

    /** Removes the friend from the held friend list; the source says where the removal came from. */
    public void deleteFriend(String uin, byte source) {
        FriendManager friends = (FriendManager) app.getManager(QQAppInterface.FRIEND_MANAGER);
        if (friends != null) {
            friends.removeFriend(uin);
        }
    }
}
