/*
 * Sends a POST with caller-supplied headers, body parameters and content type through the client
 * from HttpUtils.getSyncHttpClient, passing along the context the request is made under. It never
 * touches the params' content encoding, so they go out exactly as given.
 */
package unnamed;

import android.content.Context;

import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpResponseHandler;
import com.syteria.TVK_SDK.mediaplayer.http.RequestParams;
import com.syteria.TVK_SDK.mediaplayer.utils.HttpUtils;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import org.apache.http.Header;

/** 请求头中携带参数的HttpPost请求任务  */
public final class HttpPostHeadersTask implements Runnable {
	final Context context;
	final String url;
	final Header[] headers;
	final RequestParams params;
	final String contentType;
	final AsyncHttpResponseHandler responseHandler;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            请求所在的上下文
	 * @param url
	 *            请求的URL地址
	 * @param headers
	 *            请求头中的参数
	 * @param params
	 *            请求体中的参数
	 * @param contentType
	 *            内容类型
	 * @param responseHandler
	 *            结果处理任务
	 */
	public HttpPostHeadersTask(Context context, String url, Header[] headers,
			RequestParams params, String contentType,
			AsyncHttpResponseHandler responseHandler) {
		this.context = context;
		this.url = url;
		this.headers = headers;
		this.params = params;
		this.contentType = contentType;
		this.responseHandler = responseHandler;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}

	}

	@Override
	public void run() {
		// Note the argument order: headers and params come before contentType, as the
		// context-taking post overload expects.
		HttpUtils.getSyncHttpClient().post(context, url, headers, params,
				contentType, responseHandler);
	}
}
