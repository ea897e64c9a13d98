/*
 * Captures everything needed for a POST whose parameters travel in the body, and sends it on run
 * through the client from HttpUtils.getSyncHttpClient. The optional encoding is applied to the
 * parameters just before sending. The params object is changed in place, so anything else holding
 * it sees the new encoding.
 */
package unnamed;

import android.content.Context;

import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpResponseHandler;
import com.syteria.TVK_SDK.mediaplayer.http.RequestParams;
import com.syteria.TVK_SDK.mediaplayer.utils.HttpUtils;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import org.apache.http.Header;

/** 请求体中携带参数的HttpPost请求任务   */
public final class HttpPostBodyTask implements Runnable {
	final Context context;
	final String url;
	final String contentType;
	final Header[] headers;
	final RequestParams params;
	final String encoding;
	final AsyncHttpResponseHandler responseHandler;

	/**
	 * 
	 * @param context
	 *            请求所在的上下文
	 * @param url
	 *            请求的URL地址
	 * @param contentType
	 *            内容类型
	 * @param headers
	 *            请求头参数
	 * @param params
	 *            请求体参数
	 * @param encoding
	 *            请求编码类型
	 * @param responseHandler
	 *            结果处理任务
	 */
	public HttpPostBodyTask(Context context, String url, String contentType,
			Header[] headers, RequestParams params, String encoding,
			AsyncHttpResponseHandler responseHandler) {
		this.context = context;
		this.url = url;
		this.contentType = contentType;
		this.headers = headers;
		this.params = params;
		this.encoding = encoding;
		this.responseHandler = responseHandler;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}

	}

	@Override
	public void run() {
		// Both must be non-null: with no params there is nothing to encode, and with no encoding
		// the params keep whatever encoding they already had.
		if (params != null && encoding != null) {
			params.setContentEncoding(encoding);
		}
		HttpUtils.getSyncHttpClient().post(context, url, headers, params,
				contentType, responseHandler);
	}
}
