/*
 * Keeps one process-wide AppRuntime in a lazily created singleton and gates setup on it.
 * setAppRuntime and getAppRuntime lock the same object, so a reader sees the last stored runtime.
 * initRuntime uses isAppRuntimeReady and the static QZoneAppInterface.mInit flag to decide whether
 * to pass the runtime to QZoneBusinessService and align the logged-in account. It then sets that
 * flag.
 */
package com.syteria.app;

import com.syteria.common.account.AccountManager;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.util.QZLog;

import mqq.app.AppRuntime;

public class GlobalRuntime {
    private static final Object lock = new Object();
    private static GlobalRuntime instance = null;
    private AppRuntime appRuntime = null;

    private GlobalRuntime() {
    }

    /**
     * The unlocked check avoids taking the lock on every call, and the second check inside the
     * lock stops two racing threads from each building an instance.
     */
    public static GlobalRuntime getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new GlobalRuntime();
                }
            }
        }
        return instance;
    }

    public synchronized void setAppRuntime(AppRuntime appRuntime) {
        QZLog.i("QZLog", "runtimeinit Global runtime appruntime=" + appRuntime + ",treadID=" + Thread.currentThread().getId());
        this.appRuntime = appRuntime;
    }

    public synchronized AppRuntime getAppRuntime() {
        QZLog.i("QZLog", "runtimeinit Global runtime get appruntime,treadID=" + Thread.currentThread().getId());
        return this.appRuntime;
    }

    public void destroyRuntime() {
        QZLog.i("QZLog", "runtimeinit destroy Global runtime appruntime=" + (Object) null);
    }

    public boolean isAppRuntimeReady() {
        // Yields false when the runtime or its application is missing, and otherwise returns the
        // application's own readiness.
        return appRuntime != null && appRuntime.getApplication() != null ? appRuntime.getApplication().isRuntimeReady() : false;
    }

    private void syncAccount() {
        // Switches only when the accounts differ, so a repeat call with the same account does
        // nothing; appRuntime must already be set.
        if (!LoginData.getInstance().getAccount().equals(appRuntime.getAccount())) {
            AccountManager.getInstance().switchAccount(LoginData.getInstance().getAccount());
        }
    }

    private void initRuntime() {
        // Setup is skipped only when the runtime is ready and mInit is already true, as on a call
        // after an earlier run.
        boolean isRunningOnOldQQRuntime = isAppRuntimeReady() && QZoneAppInterface.mInit;
        if (!isRunningOnOldQQRuntime) {
            QZoneBusinessService.getInstance().setAppInterface((QZoneAppInterface) GlobalRuntime.getInstance().getAppRuntime());
            syncAccount();
        }
        QZoneAppInterface.mInit = true;
    }

    public void release() {
    }
}
