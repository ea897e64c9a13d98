// Stand-in for the host messenger app's business handler base (com.tencent.mobileqq.app.BusinessHandler).
package com.tencent.mobileqq.app;

/**
 * Does one kind of business request for the app interface and reports the results to the
 * observers registered with it ({@link QQAppInterface#addObserver(BusinessObserver)}).
 */
public abstract class BusinessHandler {
    protected final QQAppInterface app;

    protected BusinessHandler(QQAppInterface app) {
        this.app = app;
    }

    /** Reports a result to the registered observers of the given class. */
    protected void notifyUI(Class<? extends BusinessObserver> observerClass, int type, boolean isSuccess, Object data) {
        app.notifyObservers(observerClass, type, isSuccess, data);
    }
}
