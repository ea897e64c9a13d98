// Stand-in for the host messenger app's business observer (com.tencent.mobileqq.app.BusinessObserver).
package com.tencent.mobileqq.app;

/** Gets the results that the host's business handlers report: a type, success and the data. */
public interface BusinessObserver {
    void onUpdate(int type, boolean isSuccess, Object data);
}
