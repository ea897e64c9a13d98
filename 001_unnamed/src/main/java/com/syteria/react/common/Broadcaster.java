/*
 * Keeps one list of broadcast receivers registered on a single Context, so they can be
 * unregistered later in reverse order. getInstance returns the shared instance from a Singleton
 * keyed on the application context. register pushes onto a stack, unregisterLast pops from it, and
 * reset drains it.
 */
package com.syteria.react.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.Stack;

import mqq.app.MobileQQ;

import unnamed.BroadcasterSingleton;

public class Broadcaster {
    private Context context;
    /**
     * Registration order, newest on top. Only receivers added through register are here.
     */
    private Stack receivers;
    private static Singleton singleton = new BroadcasterSingleton();

    public static Broadcaster getInstance() {
        return (Broadcaster) singleton.get(BaseApplication.getContext());
    }

    public Broadcaster(Context context) {
        // touches a class from another dex so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.receivers = new Stack();
        this.context = context;
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        // With a null context, register does nothing. A receiver already in the stack (by equals)
        // is skipped so it is never registered twice.
        if (this.context != null && !this.receivers.contains(receiver)) {
            this.context.registerReceiver(receiver, filter);
            this.receivers.push(receiver);
        }
    }

    public void unregisterLast() {
        if (this.context != null && !this.receivers.empty()) {
            this.context.unregisterReceiver((BroadcastReceiver) this.receivers.pop());
        }
    }

    /** Unregisters every tracked receiver, last registered first, so a new screen starts clean. */
    public void reset() {
        while (this.context != null && !this.receivers.empty()) {
            unregisterLast();
        }
    }
}
