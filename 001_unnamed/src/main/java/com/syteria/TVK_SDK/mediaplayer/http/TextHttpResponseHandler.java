/*
 * Turns raw response bytes into text. The byte-array success and failure callbacks decode the body
 * with the handler's charset and pass it to the abstract string callbacks that subclasses
 * implement. A subclass therefore only sees a String, or null, plus the status, the headers and,
 * on failure, the cause.
 */
package com.syteria.TVK_SDK.mediaplayer.http;

import android.util.Log;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.UnsupportedEncodingException;

import mqq.app.MobileQQ;

import org.apache.http.Header;

/**
 * 继承自AsyncHttpResponseHandler，用于处理http请求返回的结果，要覆盖它的成功或者失败回调成功和失败时获得http的返回字符串
 */
public abstract class TextHttpResponseHandler extends AsyncHttpResponseHandler
{
    private static final String TAG = "TextHttpResponseHandler";

    
    /**
     * The charset defaults to UTF-8 when none is given.
     */
    public TextHttpResponseHandler() {
        this("UTF-8");
        if(NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
    }

    
    public TextHttpResponseHandler(String encoding) {
        setCharset(encoding);
    }

    public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

    public abstract void onFailure(int statusCode, Header[] headers, String responseString,
            Throwable throwable);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        onSuccess(statusCode, headers, decodeBytes(responseBytes, getCharset()));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes,
            Throwable throwable) {
        onFailure(statusCode, headers, decodeBytes(responseBytes, getCharset()), throwable);
    }

    /**
     * Returns null both when there is no body and when the charset name is not supported. The
     * second case is only logged, so callers cannot tell the two apart. Bytes with "UTF-8" give
     * the decoded text, while the same bytes with an unknown charset name give null.
     */
    public static String decodeBytes(byte[] responseBytes, String charset) {
        String responseString = null;
        if (responseBytes != null) {
            try {
                responseString = new String(responseBytes, charset);
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "Encoding response into string failed", e);
            }
        }

        return responseString;
    }
}
