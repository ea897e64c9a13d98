// Stand-in for the host messenger app's app interface (com.tencent.common.app.AppInterface).
package com.tencent.common.app;

import com.tencent.mobileqq.persistence.EntityManagerFactory;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.AppRuntime;

/**
 * A runtime that a process builds itself for the host application (e.g. the web view or the video
 * process), bound to the application and process name it is given.
 */
public abstract class AppInterface extends AppRuntime {
    /** The application this runtime belongs to. */
    protected final BaseApplicationImpl app;

    public AppInterface(BaseApplicationImpl application, String processName) {
        super();
        this.app = application;
        attachApplication(application, processName);
    }

    /** The application as the host's base application. */
    public abstract BaseApplication getBaseApplication();

    /** The entity manager factory for the account's database. */
    public abstract EntityManagerFactory getEntityManagerFactory(String account);

    /** The account this interface works for (the runtime's account). */
    public String getAccountId() {
        return getAccount();
    }

    /** The host's app id for this interface's settings; 0 when the subclass names none. */
    public int getAppSetting() {
        return 0;
    }
}
