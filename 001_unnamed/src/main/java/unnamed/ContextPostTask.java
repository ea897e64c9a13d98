/*
 * Wraps a POST for later execution: the constructor captures a context, URL, headers, parameters,
 * content type and response handler, and run hands them unchanged to post on the client from
 * HttpUtils.getSyncHttpClient. The call happens on whatever thread executes run, and its outcome
 * is delivered only to the handler.
 */
package unnamed;

import android.content.Context;

import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpResponseHandler;
import com.syteria.TVK_SDK.mediaplayer.http.RequestParams;
import com.syteria.TVK_SDK.mediaplayer.utils.HttpUtils;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import org.apache.http.Header;

public final class ContextPostTask implements Runnable {
    final Context context;
    final String url;
    final Header[] headers;
    final RequestParams params;
    final String contentType;
    final AsyncHttpResponseHandler handler;

    public ContextPostTask(Context c, String url, Header[] headers, RequestParams requestParams, String contentType, AsyncHttpResponseHandler responseHandler) {
        this.context = c;
        this.url = url;
        this.headers = headers;
        this.params = requestParams;
        this.contentType = contentType;
        this.handler = responseHandler;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Argument order here matches the constructor's parameter order.
        HttpUtils.getSyncHttpClient().post(context, url, headers, params, contentType, handler);
    }
}
