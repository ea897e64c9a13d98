/*
 * Serves as the base for the React native modules: it keeps the host activity, builds the uniform
 * result maps that scripts receive, and gives empty defaults for the ICommonCallback hooks so
 * subclasses override only what they need. Each result map carries an integer code, a message and
 * a data entry, with 0 for success, -1 for error and -2 for cancel. sendEvent pushes a named event
 * to JavaScript through the device event emitter once the bridge exists.
 */
package com.syteria.react.module;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.common.ICommonCallback;

import mqq.app.MobileQQ;

/**
 * 对外暴露可被js调用的java代码类的基类
 */
public abstract class QzoneReactBaseModule extends ReactContextBaseJavaModule implements ICommonCallback{

	public final static String RET_TAG_CODE = "code";
	public final static String RET_TAG_MSG = "msg";
	public final static String RET_TAG_DATA = "data";
	public final static String RET_MSG_SUC = "SUCCESS";
	public final static String RET_MSG_CAN = "CANCEL";
	public final static String RET_MSG_ERR = "ERROR";
	public final static int RET_CODE_SUC = 0;
	public final static int RET_CODE_ERR = -1;
	public final static int RET_CODE_CAN = -2;
	
	/**
	 * Host activity used to start activities; it is null after the one-argument constructor until
	 * doRefreshContext sets it.
	 */
	private Activity mActivity;
	
	public QzoneReactBaseModule(ReactApplicationContext reactContext)
    {
        super(reactContext);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
	
	public QzoneReactBaseModule(ReactApplicationContext reactContext,Activity activity){
		super(reactContext);
		this.mActivity = activity;
	}
	
	public Activity getActivity(){
		return mActivity;
	}
	
	/**
	 * Replaces the held activity; later getActivity calls, and activity launches by subclasses,
	 * use the new one.
	 */
	public void doRefreshContext(Activity activity){
		mActivity = activity;
	}
	
	/**
	 * The overloads below differ only in code, message and data: without a message they use the
	 * matching RET_MSG_ text, and without data they pass an empty map.
	 */
	public WritableMap getCanResult(String msg,WritableMap data) {
    	return getResult(RET_CODE_CAN,msg,data);
    }
    public WritableMap getCanResult(WritableMap data) {
    	return getResult(RET_CODE_CAN,RET_MSG_CAN,data);
    }
    public WritableMap getCanResult() {
    	return getResult(RET_CODE_CAN,RET_MSG_CAN,Arguments.createMap());
    }
    
    public WritableMap getErrResult(String msg,WritableMap data) {
    	return getResult(RET_CODE_ERR,msg,data);
    }
    public WritableMap getErrResult(WritableMap data) {
    	return getResult(RET_CODE_ERR,RET_MSG_ERR,data);
    }
    public WritableMap getErrResult() {
    	return getResult(RET_CODE_ERR,RET_MSG_ERR,Arguments.createMap());
    }
    
    public WritableMap getSucResult(String msg,WritableMap data) {
    	return getResult(RET_CODE_SUC,msg,data);
    }
    public WritableMap getSucResult(WritableMap data) {
    	return getResult(RET_CODE_SUC,RET_MSG_SUC,data);
    }
    public WritableMap getSucResult() {
    	return getResult(RET_CODE_SUC,RET_MSG_SUC,Arguments.createMap());
    }
    
    /**
     * For example getErrResult() yields {code: -1, msg: "ERROR", data: {}}; a put that throws is
     * printed and the partly filled map is still returned.
     */
    public WritableMap getResult(int code,String msg,WritableMap data) {
    	WritableMap ret = Arguments.createMap();
    	try {
    		ret.putInt(RET_TAG_CODE, code);
        	ret.putString(RET_TAG_MSG, msg);
        	ret.putMap(RET_TAG_DATA, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return ret;
    }
    /**
     * Same shape, but data is stored as a plain string instead of a nested map.
     */
    public WritableMap getResult(int code,String msg,String data) {
    	WritableMap ret = Arguments.createMap();
    	try {
    		ret.putInt(RET_TAG_CODE, code);
        	ret.putString(RET_TAG_MSG, msg);
        	ret.putString(RET_TAG_DATA, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return ret;
    }

	/**
	 * Empty hook defaults; subclasses override only the ones they react to.
	 */
	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onDestroyView() {
		
	}

 	/**
 	 * Emits only when the context is non-null and its catalyst instance exists; otherwise the
 	 * event is dropped without error.
 	 */
 	protected void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
 		if(reactContext != null && reactContext.getCatalystInstance() != null){
 			reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
 		}
	}

	/**
	 * QzoneReactActionModule overrides this and calls super first, so anything added here runs
	 * before its reply handling.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

	}

	@Override
	public void onDetach() {
		
	}

	@Override
	public void onActivityCreated() {
		
	}

	@Override
	public void onNetworkChange(boolean isNetworkAvailable) {
		
	}
	

}
