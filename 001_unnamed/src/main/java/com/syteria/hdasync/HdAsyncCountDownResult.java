/*
 * Result type returned by count-down actions; its protected constructor leaves creation to this
 * package and subclasses, as countDown does.
 */
package com.syteria.hdasync;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.AsyncResult;

public class HdAsyncCountDownResult extends AsyncResult {
    protected HdAsyncCountDownResult(boolean success, Object data) {
        super(success, data);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
