/*
 * Maps exceptions and HTTP statuses to the negative error codes defined in the nested code class.
 * getErrorCode picks a code by exception type and sends HTTP response exceptions through
 * toHttpErrorCode. isNetworkError tests whether a code falls inside the band reserved for network
 * and HTTP failures.
 */
package com.syteria.TVK_SDK.mediaplayer.utils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import mqq.app.MobileQQ;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.CircularRedirectException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * 获取错误码相关的接口类
 */
public class ErrorCodeUtil 
{
    
    public ErrorCodeUtil() {
		if(NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
		
	}

    /**
     * Returns UNKNOWN_ERROR for null and for any exception type not listed. The first matching
     * instanceof wins, so the order of the checks decides the result for subclasses.
     */
    public static int getErrorCode(Throwable throwable)
    {
        int errorCode = code.UNKNOWN_ERROR;
        
        if (null != throwable) {
            if (throwable instanceof ConnectTimeoutException) {
                errorCode = code.CONNECT_TIMEOUT;
            } else if (throwable instanceof SocketTimeoutException) {
                errorCode = code.SOCKET_TIMEOUT;
            } else if (throwable instanceof UnknownHostException) {
                errorCode = code.UNKNOWN_HOST;
            } else if (throwable instanceof FileNotFoundException) {
                errorCode = code.FILE_NOT_FOUND;
            } else if (throwable instanceof ConnectException) {
                // A connect failure whose message says the network is unreachable is reported the
                // same way as a host that cannot be resolved.
                errorCode = throwable.toString().contains("Network is unreachable") ? code.UNKNOWN_HOST : code.CONNECT_FAILED ;
            } else if (throwable instanceof HttpResponseException) {
                try {
                    errorCode = toHttpErrorCode(((HttpResponseException) throwable).getStatusCode());
                } catch (Throwable tr) {
                    errorCode = code.UNKNOWN_ERROR;
                }
            } else if (throwable instanceof CircularRedirectException) {
                errorCode = code.CIRCULAR_REDIRECT;
            } else if (throwable instanceof ClientProtocolException) {
                errorCode = code.PROTOCOL_ERROR;
            } else if (throwable instanceof JSONException) {
                errorCode = code.JSON_ERROR;
            }else if (throwable instanceof NoHttpResponseException) {
                errorCode = code.NO_RESPONSE;
            }
        }
        
        return errorCode;
    }   
    
    
    /**
     * Positive statuses map below HTTP_ERROR_BASE, so 404 gives -10000 - 404 = -10404. Zero or
     * negative values use HTTP_STATUS_OFFSET instead, so 0 gives -11000 and -1 gives -11001.
     */
    private static int toHttpErrorCode(int httpCode){
        int errorCode = code.HTTP_STATUS_OFFSET + httpCode;
        errorCode = httpCode>0? code.HTTP_ERROR_BASE - httpCode:errorCode;
        return errorCode;
    }
    
    
    /**
     * Both bounds are exclusive: -10001 and -10404 count, while -10000 and -20000 do not.
     */
    public static boolean isNetworkError(int errorCode)
    {
        return code.NETWORK_ERROR_RANGE_MIN < errorCode && errorCode < code.HTTP_ERROR_BASE;
    }
    
    /**
     * Transport and request codes count down from -10001 and general failures from -11100. HTTP
     * status codes are built from the two bases by toHttpErrorCode.
     */
    public static final class code
    {
        public static final int SUCCESS          = 0;
        
        public static final int HTTP_ERROR_BASE = -10000;
        public static final int HTTP_STATUS_OFFSET = -11000;
        
        public static final int UNKNOWN_HOST = -10001;
        public static final int CONNECT_FAILED = -10002;
        public static final int CONNECT_TIMEOUT = -10003;
        public static final int SOCKET_TIMEOUT=-10004;
        public static final int CERTIFICATE_ERROR = -10005;
        public static final int PARSE_ERROR = -10006;
        public static final int IO_ERROR = -10007;
        public static final int READ_TIMEOUT    = -10008;
        public static final int FILE_NOT_FOUND = -10009;
        public static final int REQUEST_CANCELLED = -10010;
        public static final int ENCODING_ERROR = -10011;
        
        public static final int PROTOCOL_ERROR = -10012;
        public static final int CIRCULAR_REDIRECT = -10013;
        public static final int NO_RESPONSE = -10014;
        public static final int CONTENT_ERROR = -10015;
        
        public static final int CONTENT_TOO_LARGE = -10015;
        
        
        public static final int UNKNOWN_ERROR = -11100;
        public static final int RESPONSE_ERROR = -11101;
        public static final int JSON_ERROR = -11102;
        
        public static final int USER_CANCELLED = -11103;
        
        
        public static final int NETWORK_ERROR_RANGE_MIN = -20000;

        
        public code() {
			if(NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
			
		}
    }
}
