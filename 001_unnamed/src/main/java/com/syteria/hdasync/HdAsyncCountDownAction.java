/*
 * Base for jobs that share a counter with the other actions added in the same addCountDownActions
 * call, so that only the job whose success brings the counter to zero reports success.
 */
package com.syteria.hdasync;

import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.concurrent.atomic.AtomicInteger;

import mqq.app.MobileQQ;

import unnamed.AsyncJob;

public abstract class HdAsyncCountDownAction extends AsyncJob {

    @Override
    public abstract HdAsyncCountDownResult process(Object arg);

    public HdAsyncCountDownAction(Looper looper) {
        super(looper);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    private AtomicInteger counter;

    public void setCounter(AtomicInteger counter) {
        this.counter = counter;
    }

    public HdAsyncCountDownResult countDown(boolean success, Object obj) {
        // Failures and a missing counter leave it untouched; with counter 2, two successes give
        // false then true, and a third gives false at -1.
        return (success && counter != null) ?
               (counter.decrementAndGet() == 0 ? new HdAsyncCountDownResult(true, obj) :
                new HdAsyncCountDownResult(false, obj)) : new HdAsyncCountDownResult(false, obj);

    }

    public HdAsyncCountDownResult countDownDefault(boolean success) {
        return countDown(success, null);
    }
}
