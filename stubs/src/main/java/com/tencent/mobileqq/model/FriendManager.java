// Stand-in for the host messenger app's friend list (com.tencent.mobileqq.model.FriendManager).
package com.tencent.mobileqq.model;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.Friends;

import java.util.HashMap;
import java.util.Map;

import mqq.manager.Manager;

/** The account's friends as the host holds them, by uin. */
public class FriendManager implements Manager {
    private final Map<String, Friends> friends = new HashMap<String, Friends>();

    public FriendManager(QQAppInterface app) {
    }

    /** The friend with the uin, or null when it is not on the list. */
    public Friends findFriend(String uin) {
        synchronized (friends) {
            return uin != null ? friends.get(uin) : null;
        }
    }

    /** The remark (or else the name) of the friend, or null when it is not on the list. */
    public String getFriendRemark(String uin) {
        Friends friend = findFriend(uin);
        if (friend == null) {
            return null;
        }
        return friend.remark != null && friend.remark.length() > 0 ? friend.remark : friend.name;
    }

    /** Takes the friend off the list. */
    public void removeFriend(String uin) {
        synchronized (friends) {
            friends.remove(uin);
        }
    }

    @Override
    public void onDestroy() {
        synchronized (friends) {
            friends.clear();
        }
    }
}
