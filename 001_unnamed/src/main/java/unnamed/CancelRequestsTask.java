/*
 * Cancels every request a client has recorded for one context, then drops that context's entry
 * from the client's request map. The map is reached through a static accessor on the client, so
 * the task and the client share it. A context with no entry leaves the map unchanged.
 */
package unnamed;

import android.content.Context;

import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpClient;
import com.syteria.TVK_SDK.mediaplayer.http.RequestHandle;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.List;

import mqq.app.MobileQQ;

/** 请求取消任务 */
public class CancelRequestsTask implements Runnable {

	final AsyncHttpClient client;
	final Context context;
	/**
	 * Passed unchanged to each handle's cancel call.
	 */
	final boolean cancelled;

	/**
	 * 
	 * @param client
	 *            发送请求的实例
	 * @param context
	 *            请求时收到的上下文
	 * @param cancelled
	 *            取消中断请求
	 */
	public CancelRequestsTask(AsyncHttpClient client, Context context,
			boolean cancelled) {
		this.client = client;
		this.context = context;
		this.cancelled = cancelled;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {
		List<RequestHandle> requestList = AsyncHttpClient.getRequestMap(client)
				.get(this.context);
		if (requestList != null) {
			for (RequestHandle requestHandle : requestList) {
				requestHandle.cancel(this.cancelled);
			}
			AsyncHttpClient.getRequestMap(client).remove(this.context);
		}
	}

}
