/*
 * Delivers results to a handler that is held only weakly, so this wrapper does not keep the
 * handler alive. wrap stores the reference. dispatchResult looks the handler up at delivery time
 * and asks the result to send itself there.
 */
package com.syteria.proxy.feedcomponent.adapter;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public class ServiceCallbackWrapper {
    private WeakReference<Handler> handlerRef;

    private ServiceCallbackWrapper() {
        // keeps a reference to MobileQQ for the dalvik verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public Handler getHandler() {
        // Returns null after the handler has been garbage-collected, or when wrap was given null.
        return this.handlerRef != null ? this.handlerRef.get() : null;
    }

    public static ServiceCallbackWrapper wrap(Handler h) {
        ServiceCallbackWrapper wrapper = new ServiceCallbackWrapper();
        wrapper.handlerRef = new WeakReference<>(h);
        return wrapper;
    }

    public void dispatchResult(ResultWrapper result) {
        // A null result or null inner result is ignored silently. Once the handler has been
        // collected, the result is dropped, and a level-2 log line is written if logging is
        // enabled.
        if (result != null && result.getResult() != null) {
            Handler h = null;
            if (this.handlerRef != null) {
                h = this.handlerRef.get();
            }
            if (h != null) {
                result.getResult().sendToHandler(h);
            } else if (QZLog.isLoggable()) {
                QZLog.log("Feeds", 2, "****ServiceCallbackWrapper Handler is null");
            }
        }
    }
}
