package com.syteria.video.common;

/**
 * Receiver of ErrorCenter reports; held only weakly, so the registrant must keep its own
 * reference.
 */
public interface ErrorCenter$ErrorHandleCallback {
    void onWarning(int errCode, String msg);

    void onFatalError(int errCode, String msg);
}
