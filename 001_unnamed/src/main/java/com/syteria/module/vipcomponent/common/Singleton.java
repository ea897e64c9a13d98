/*
 * Creates a value lazily once per holder, using double-checked locking on a volatile field so that
 * calls after the first skip the lock.
 */
package com.syteria.module.vipcomponent.common;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public abstract class Singleton<T, P> {
    private volatile T instance;

    public Singleton() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public final T get(P p) {
        if (null == instance) {
            synchronized (this) {
                if (null == instance) {
                    instance = create(p);
                }
            }
        }
        return instance;
    }

    /**
     * If this returns null, the next get calls it again.
     */
    protected abstract T create(P p);
}
