/*
 * Runs each HTTP request to completion on the calling thread by reusing the parent client's
 * request building. sendRequest switches the handler to synchronous mode, runs the prepared
 * request inline instead of queuing it, and returns only after that run has finished.
 */
package com.syteria.TVK_SDK.mediaplayer.http;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * 继承自AsyncHttpClient， HTTP客户端实现，在调用线程中执行
 */
public class SyncHttpClient extends AsyncHttpClient
{

    
    /**
     * Defaults to plain port 80 and secure port 443, with the no-response workaround turned off.
     */
    public SyncHttpClient() {
		this(false,80,443);
		if(NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
		
	}

    
    public SyncHttpClient(int httpPort) {
        this(false, httpPort,443);
    }

    public SyncHttpClient(int httpPort,int httpsPort) {
        this(false, httpPort,httpsPort);
    }

    
    public SyncHttpClient(boolean fixNoHttpResponseException, int httpPort,int httpsPort) {
        super(fixNoHttpResponseException, httpPort, httpsPort);
    }

    
    public SyncHttpClient(SchemeRegistry schemeRegistry) {
        super(schemeRegistry);
    }

    @Override
    protected RequestHandle sendRequest(DefaultHttpClient httpClient, HttpContext httpContext, 
                                        HttpUriRequest uriRequest, String contentType, 
                                        ResponseHandlerInterface responseHandler, Context context) {
        if(contentType != null)
            uriRequest.addHeader("Content-Type", contentType);

        // Set before run() so the handler is already in synchronous mode when the inline request
        // delivers its first callback.
        responseHandler.setUseSynchronousMode(true);
        newAsyncHttpRequest(httpClient, httpContext, uriRequest, contentType, responseHandler, context).run();

        // The request has already finished by this point, so the returned handle wraps no request.
        return new RequestHandle(null);
    }
}
