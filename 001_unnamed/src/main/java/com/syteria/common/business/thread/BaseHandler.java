package com.syteria.common.business.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The program's Handler base. A subclass may take a message before the usual dispatch by
 * overriding {@link #dispatchMessage(BaseHandler, Message)} and returning true.
 */
public class BaseHandler extends Handler {

    private final Handler.Callback callback;

    /** A handler on the calling thread's looper. */
    public BaseHandler() {
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        this.callback = null;
    }

    public BaseHandler(Looper looper) {
        super(looper);
        this.callback = null;
    }

    public BaseHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
        this.callback = callback;
    }

    /** The callback given to the constructor, or null. */
    public Handler.Callback getHandlerCallback() {
        return callback;
    }

    /** Handles the message ahead of the callback and handleMessage; true when it is done. */
    protected boolean dispatchMessage(BaseHandler handler, Message msg) {
        return false;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (!dispatchMessage(this, msg)) {
            super.dispatchMessage(msg);
        }
    }
}
