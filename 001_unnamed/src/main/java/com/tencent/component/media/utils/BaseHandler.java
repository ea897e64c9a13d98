package com.tencent.component.media.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * The image library's Handler: a message a handler fails on is logged instead of ending its
 * thread, and subclasses may take messages through dispatchMessage(BaseHandler, Message).
 */
public class BaseHandler extends Handler {
    private static final String TAG = "BaseHandler";

    public BaseHandler(Looper looper) {
        super(looper);
    }

    public BaseHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Throwable t) {
            Log.e(TAG, "message " + msg.what + " failed on " + getLooper().getThread().getName(), t);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        dispatchMessage(this, msg);
    }

    /**
     * Takes messages that no callback handled; returns true when the message was used.
     */
    protected boolean dispatchMessage(BaseHandler handler, Message msg) {
        return false;
    }
}
