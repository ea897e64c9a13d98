/*
 * Wraps a QZoneResult behind getters and setters that forward to it, and adds an optional
 * ServiceCallbackWrapper. Instances come only from fromResult or create, because the constructor
 * is private. dispatchCallback passes the wrapper to the callback's deliver, which sends the inner
 * result to a Handler.
 */
package com.syteria.proxy.vipcomponent.adapter;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ResultWrapper {
	private QZoneResult result;
	private ServiceCallbackWrapper callback;

	private ResultWrapper() {
		// references MobileQQ so the class is not pre-verified alone
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	/**
	 * A null result is stored as is; the forwarding methods then throw NullPointerException, while
	 * deliver skips it.
	 */
	public static ResultWrapper fromResult(QZoneResult result) {
		ResultWrapper resultWrapper = new ResultWrapper();
		resultWrapper.result = result;
		return resultWrapper;
	}
	public static ResultWrapper create(int result) {
		QZoneResult rst = new QZoneResult(result);
		ResultWrapper resultWrapper = new ResultWrapper();
		resultWrapper.result = rst;
		return resultWrapper;
	}

	public int getWhat() {
		return result.what;
	}
	
	public void setSucceed(boolean succeed) {
		result.setSucceed(succeed);
	}

	public void setReturnCode(int returnCode) {
		result.setReturnCode(returnCode);
	}

	public int getReturnCode() {
		return result.getReturnCode();
	}
	
	public void setMessage(String message) {
		result.setMessage(message);
	}

	public String getMessage() {
		return result.getMessage();
	}
	
	public boolean getSucceed() {
		return result.getSucceed();
	}

	public void setData(Object data) {
		result.setData(data);
	}
	public Object getData() {
		return result.getData();
	}

	public QZoneResult getResult() {
		return result;
	}

	public void setCallback(ServiceCallbackWrapper callback) {
		this.callback = callback;
	}

	/**
	 * Does nothing when setCallback was never called.
	 */
	public void dispatchCallback() {
		if (callback != null)
			callback.deliver(this);
	}

}
