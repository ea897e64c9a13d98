// Stand-in for the host messenger app's entity store factory (com.tencent.mobileqq.persistence.EntityManagerFactory).
package com.tencent.mobileqq.persistence;

import mqq.app.AppRuntime;
import mqq.app.MobileQQ;

/** Opens the entity store of one account. */
public abstract class EntityManagerFactory {
    private final String name;

    protected EntityManagerFactory(String name) {
        this.name = name;
    }

    /**
     * Checks that the store may be opened: it must belong to the account the host's runtime holds.
     * Throws IllegalStateException otherwise.
     */
    public void verifyAuthentication() {
        MobileQQ app = MobileQQ.sMobileQQ;
        AppRuntime runtime = app != null ? app.getRuntime() : null;
        String account = runtime != null ? runtime.getAccount() : null;
        if (name == null || !name.equals(account)) {
            throw new IllegalStateException("entity store of " + name + " does not belong to the current account");
        }
    }
}
