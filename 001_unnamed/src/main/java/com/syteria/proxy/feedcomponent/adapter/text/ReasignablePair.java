package com.syteria.proxy.feedcomponent.adapter.text;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * A pair whose values can be set again, so a layout can return results from hot loops without
 * making a new object each time. Callers must read the values before the next set.
 */
public class ReasignablePair<F, S> {
    public F first;
    public S second;

    public ReasignablePair(F first, S second) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.first = first;
        this.second = second;
    }

    /** Replaces both values and returns this pair. */
    public ReasignablePair<F, S> set(F first, S second) {
        this.first = first;
        this.second = second;
        return this;
    }

    @Override
    public String toString() {
        return "(" + this.first + ", " + this.second + ")";
    }
}
