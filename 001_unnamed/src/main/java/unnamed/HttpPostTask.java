/*
 * Stores a URL, parameters and a response handler, and on run posts them through the client from
 * HttpUtils.getSyncHttpClient, with no context, headers or content type.
 */
package unnamed;

import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpResponseHandler;
import com.syteria.TVK_SDK.mediaplayer.http.RequestParams;
import com.syteria.TVK_SDK.mediaplayer.utils.HttpUtils;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/** Post请求任务 */
public final class HttpPostTask implements Runnable {
	final String url;
	final RequestParams params;
	final AsyncHttpResponseHandler responseHandler;

	/**
	 * 
	 * @param url
	 *            请求的URL地址
	 * @param params
	 *            请求的参数
	 * @param responseHandler
	 *            结果处理任务
	 */
	public HttpPostTask(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		this.url = url;
		this.params = params;
		this.responseHandler = responseHandler;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}

	}

	@Override
	public void run() {

		// No headers or content type are passed here; sending them means switching to the
		// context-taking overload that the other POST tasks use.
		HttpUtils.getSyncHttpClient().post(url, params, responseHandler);
	}
}
