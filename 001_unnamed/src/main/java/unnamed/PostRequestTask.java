/*
 * Holds a URL, request parameters and a response handler, and on run issues a POST with them
 * through the client from HttpUtils.getSyncHttpClient; it differs from GetRequestTask only in
 * calling post instead of get, and reports only through the handler.
 */
package unnamed;

import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpResponseHandler;
import com.syteria.TVK_SDK.mediaplayer.http.RequestParams;
import com.syteria.TVK_SDK.mediaplayer.utils.HttpUtils;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class PostRequestTask implements Runnable {
    final String url;
    final RequestParams params;
    final AsyncHttpResponseHandler handler;

    public PostRequestTask(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        this.url = url;
        this.params = params;
        this.handler = responseHandler;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        HttpUtils.getSyncHttpClient().post(url, params, handler);
    }
}
