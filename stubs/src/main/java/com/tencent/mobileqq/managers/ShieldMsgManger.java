// Stand-in for the host messenger app's shield list (com.tencent.mobileqq.managers.ShieldMsgManger).
package com.tencent.mobileqq.managers;

import com.tencent.mobileqq.app.QQAppInterface;

import java.util.HashSet;
import java.util.Set;

import mqq.manager.Manager;

/** The accounts whose messages are shielded, as the host holds them. */
public class ShieldMsgManger implements Manager {
    private final Set<String> shielded = new HashSet<String>();

    public ShieldMsgManger(QQAppInterface app) {
    }

    public boolean isShielded(String uin) {
        synchronized (shielded) {
            return uin != null && shielded.contains(uin);
        }
    }

    @Override
    public void onDestroy() {
        synchronized (shielded) {
            shielded.clear();
        }
    }
}
