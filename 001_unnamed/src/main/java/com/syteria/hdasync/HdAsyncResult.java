/*
 * Result wrapper for ordinary actions, carrying a success flag and one data object;
 * HdAsyncAction.makeResult is where the package creates it.
 */
package com.syteria.hdasync;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.AsyncResult;

/**
 * Action的结果
 * 这个类的对象由里面的Action生成
 */
public class HdAsyncResult extends AsyncResult {
    protected HdAsyncResult(boolean success, Object data) {
        super(success, data);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
