// Stand-in for the host messenger app's public account store (com.tencent.mobileqq.app.PublicAccountDataManager).
package com.tencent.mobileqq.app;

import java.util.ArrayList;

import mqq.manager.Manager;

/** The public accounts the user follows, as the host holds them (none until some are added). */
public class PublicAccountDataManager implements Manager {
    private final ArrayList<Object> accounts = new ArrayList<Object>();

    public PublicAccountDataManager(QQAppInterface app) {
    }

    /** A copy of the followed accounts. */
    public ArrayList getAccountList() {
        synchronized (accounts) {
            return new ArrayList<Object>(accounts);
        }
    }

    @Override
    public void onDestroy() {
        synchronized (accounts) {
            accounts.clear();
        }
    }
}
