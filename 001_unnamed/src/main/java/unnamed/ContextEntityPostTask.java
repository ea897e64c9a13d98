/*
 * Defers one HTTP call to whichever thread runs it. The constructor stores a context, a URL, a
 * string, headers, parameters, a second string and a response handler, and run passes them in that
 * same order to request on the client from HttpUtils.getSyncHttpClient. run returns nothing, so
 * outcomes reach the caller only through the handler.
 */
package unnamed;

import android.content.Context;

import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpResponseHandler;
import com.syteria.TVK_SDK.mediaplayer.http.RequestParams;
import com.syteria.TVK_SDK.mediaplayer.utils.HttpUtils;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import org.apache.http.Header;

public final class ContextEntityPostTask implements Runnable {
    final Context context;
    final String url;
    final String contentType;
    final Header[] headers;
    final RequestParams params;
    final String charset;
    /**
     * The only channel for the result of the call; request receives it as its last argument.
     */
    final AsyncHttpResponseHandler handler;

    public ContextEntityPostTask(Context context, String url, String contentType, Header[] headers, RequestParams requestParams, String charset, AsyncHttpResponseHandler responseHandler) {
        this.context = context;
        this.url = url;
        this.contentType = contentType;
        this.headers = headers;
        this.params = requestParams;
        this.charset = charset;
        this.handler = responseHandler;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // HttpUtils.requestWithMethod hands its HTTP method in the third place (held as contentType
        // here) and its content type in the sixth (held as charset).
        HttpUtils.getSyncHttpClient().request(context, url, contentType, headers, params, charset, handler);
    }
}
