/*
 * Central log sink. log formats a message, then sends it to the installed listener if there is
 * one. Otherwise it writes to the Android log, but only while the SDK debug flag is on. Levels are
 * this class's own constants, translated for each destination. info and warn are shorthand
 * wrappers that always return 0.
 */
package com.syteria.TVK_SDK.mediaplayer.utils;

import android.text.TextUtils;
import android.util.Log;

import com.syteria.TVK_SDK.mediaplayer.api.TVK_QzoneSDKMgr;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.MissingFormatArgumentException;

import mqq.app.MobileQQ;

/**
 * 日志输出类，提供调试的日志打印接口
 */
public class LogUtil 
{    
    
    public static final int LEVEL_NONE   = 0;
    public static final int LEVEL_ERROR  = 10;
    public static final int LEVEL_WARN   = 20;
    public static final int LEVEL_INFO   = 30;
    public static final int LEVEL_DETAIL = 40;
    public static final int LEVEL_DEBUG  = 50;
    public static final int LEVEL_VERBOSE  = 60;    

    
    public LogUtil() 
    {
    	if(NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
    	
	}


    /**
     * While set, this listener receives every message of a known level regardless of the debug
     * flag. Setting null sends output back to the Android log.
     */
    private static TVK_QzoneSDKMgr.OnLogListener logListener = null;
    
    
    public static void setLogListener(TVK_QzoneSDKMgr.OnLogListener listener) {
        logListener = listener;
    }

    
    /**
     * msg is used as a format string only when args are given, so a message containing a percent
     * sign prints as is when passed without args. The class name goes in brackets, as in
     * "[HttpUtils.java]text", or "[null]text" when it is null. Formatting errors, such as "%s %s"
     * with one argument, are caught and printed, never thrown.
     */
    public static void log(String className, int lineNum, int level, String TAG, String msg, Object ... args){                
        try {                        
            String fullMsg = String.format("[%s]%s", className, (args == null || args.length == 0) ? msg : String.format(msg, args));
            if (logListener != null) {
            	dispatchToListener(level, TAG, fullMsg);
            } else {
                if (TVK_QzoneSDKMgr.isDebugEnabled()) {
                	int logLevel = toAndroidPriority(level);
                	Log.println(logLevel, TAG, fullMsg);
                }
            }
        } catch (MissingFormatArgumentException e) {                        
            e.printStackTrace();
        }
        catch (Exception e) {                        
            e.printStackTrace();
        }
     }

	/**
	 * LEVEL_NONE and any unlisted level map to priority 0. LEVEL_DETAIL shares Log.INFO with
	 * LEVEL_INFO.
	 */
	private static int toAndroidPriority(int level) {
		int logLevel = Log.INFO;
		switch (level) {
		case   LEVEL_ERROR:
			logLevel = Log.ERROR;
			break;
		case LEVEL_WARN:
			logLevel = Log.WARN;
			break;
		case LEVEL_INFO:
			logLevel = Log.INFO;
			break;
		case LEVEL_DETAIL:
			logLevel = Log.INFO;
			break;
		case LEVEL_DEBUG:
			logLevel = Log.DEBUG;
			break;
		case LEVEL_VERBOSE:
			logLevel = Log.VERBOSE;
			break;

		default:
		case  LEVEL_NONE:
			logLevel = 0;
			break;
		}
		return logLevel;
	}
 

    /**
     * LEVEL_NONE and unknown levels are dropped without output. LEVEL_DETAIL goes to the info
     * callback.
     */
    private static void dispatchToListener(int msgLevel, String TAG, String fullMsg)
    {
		switch (msgLevel) {
		case LEVEL_ERROR:
			logListener.e(TAG, fullMsg);
			break;
		case LEVEL_WARN:
			logListener.w(TAG, fullMsg);
			break;
		case LEVEL_INFO:
			logListener.i(TAG, fullMsg);
			break;
		case LEVEL_DETAIL:
			logListener.i(TAG, fullMsg);
			break;
		case LEVEL_DEBUG:
			logListener.d(TAG, fullMsg);
			break;
		case LEVEL_VERBOSE:
			logListener.v(TAG, fullMsg);
			break;
		default:
			break;
		}    	
    }
    
    public static int info(String tag, String msg) {
    	log(null, 0 , LEVEL_DETAIL , tag , msg);
        return  0;
    }

    public static int warn(String tag, Throwable tr){
        return warn(tag, tr, "");
    }

    /**
     * Builds msg, then a newline, then the stack trace of tr. An empty msg or a null tr leaves out
     * that part, and with both absent the message is empty. No args are passed on, so percent
     * signs in the trace are not treated as format codes.
     */
    public static int warn(String tag, Throwable tr,String msg){
        String realMsg = TextUtils.isEmpty(msg) ? "" : msg + '\n';
        if(tr != null){
            realMsg = realMsg + Log.getStackTraceString(tr);
        }
    	log(null, 0 , LEVEL_WARN , tag , realMsg);
        return 0;
    }

    public static int warn(String tag, String msg){
    	log(null, 0 , LEVEL_WARN , tag , msg);
        return 0;
    }    
}
