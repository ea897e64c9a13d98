/*
 * Holds one result object and forwards every getter and setter to it, so callers can build, fill
 * and read a result through this type. wrap reuses an existing result, while fromReturnCode
 * creates a new one carrying the given return code.
 */
package com.syteria.proxy.feedcomponent.adapter;

import android.os.Bundle;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ResultWrapper {
    /**
     * Only getSucceed checks this field for null. After wrap(null), every other accessor throws
     * NullPointerException.
     */
    private QZoneResult result;

    private ResultWrapper() {
        // keeps a reference to MobileQQ for the dalvik verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static ResultWrapper wrap(QZoneResult result) {
        ResultWrapper wrapper = new ResultWrapper();
        wrapper.result = result;
        return wrapper;
    }

    public static ResultWrapper fromReturnCode(int returnCode) {
        QZoneResult result = new QZoneResult(returnCode);
        ResultWrapper wrapper = new ResultWrapper();
        wrapper.result = result;
        return wrapper;
    }

    public void setSucceed(boolean value) {
        this.result.setSucceed(value);
    }

    public void setReturnCode(int value) {
        this.result.setReturnCode(value);
    }

    public void setMessage(String value) {
        this.result.setMessage(value);
    }

    public Bundle getBundle() {
        return this.result.getBundle();
    }

    /**
     * Returns the same bundle as getBundle, typed as Object.
     */
    public Object getBundleAsObject() {
        return getBundle();
    }

    /**
     * Does nothing with data and leaves the wrapped result untouched.
     */
    public void discardData(Object data) {
    }

    public Object getData() {
        return this.result.getData();
    }

    public void setData(Object data) {
        this.result.setData(data);
    }

    public QZoneResult getResult() {
        return this.result;
    }

    public void setHasMore(boolean hasmore) {
        this.result.setHasMore(hasmore);
    }

    public boolean getHasMore() {
        return this.result.getHasMore();
    }

    public void setNewCnt(int cnt) {
        this.result.setNewCnt(cnt);
    }

    /**
     * The count is set as an int but read back as a long.
     */
    public long getNewCnt() {
        return this.result.getNewCnt();
    }

    public int getReturnCode() {
        return this.result.getReturnCode();
    }

    public String getMessage() {
        return this.result.getMessage();
    }

    public boolean getSucceed() {
        // A missing result reads as not succeeded instead of throwing.
        return this.result != null ? this.result.getSucceed() : false;
    }
}
