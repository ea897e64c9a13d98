/*
 * Base for jobs in a chain: process hands the argument straight to the subclass's execute and
 * returns its result. Subclasses implement execute and build results through makeResult, or
 * makeDefaultResult when no data is carried.
 */
package com.syteria.hdasync;

import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.AsyncJob;
import unnamed.AsyncResult;

public abstract class HdAsyncAction extends AsyncJob {

    @Override
    public AsyncResult process(Object arg) {
        return execute(arg);
    }

    public HdAsyncAction(Looper looper) {
        super(looper);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * 创建一个 {@code Action} 处理结果。
     * 通过 {@code execute} 方法，每个 {@code Action} 都会返回处理结果，而这个结果中包含了一个数据，这个数据类型是 {@code Object}。
     */
    public HdAsyncResult makeResult(boolean success, Object data) {
        return new HdAsyncResult(success, data);
    }

    public HdAsyncResult makeDefaultResult(boolean success) {
        return makeResult(success, null);
    }

    public abstract HdAsyncResult execute(Object arg);
}
