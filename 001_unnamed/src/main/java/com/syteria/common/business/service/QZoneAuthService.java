/*
 * Asks the account manager of the current app runtime to refresh the session id, passing an
 * observer that was built around this service. refetchSid stores the caller's listener in a public
 * field before it sends the request, and clearListener drops that listener. When no runtime is
 * available, it only logs the failure and leaves any earlier listener in place.
 */
package com.syteria.common.business.service;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.util.QZLog;

import mqq.app.AppRuntime;
import mqq.manager.AccountManager;
import mqq.observer.AccountObserver;

import unnamed.AuthAccountObserver;

public class QZoneAuthService {
    private static final String TAG = "QZoneAuthService";
    private AccountObserver accountObserver;
    public IQZoneAuthListener listener;

    public QZoneAuthService() {
        this.accountObserver = new AuthAccountObserver(this);
    }

    public void refetchSid(IQZoneAuthListener authListener) {
        AppRuntime app = QZoneBusinessService.getInstance().getAppInterface();
        if(app == null) {
            QZLog.e("QZLog", "refetchSid fail with appRuntime is null");
            return;
        }

        // Stored before updateSid is called, so the listener is already in place by the time the
        // observer receives a result.
        this.listener = authListener;
        ((AccountManager)app.getManager(0)).updateSid(this.accountObserver);
    }

    public void clearListener() {
        this.listener = null;
    }
}
