/*
 * Android Handler that forwards each message it receives to a single AsyncHttpResponseHandler's
 * processMessage. Because the no-argument Handler constructor is used, messages are processed on
 * the looper of the thread that constructs this handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpResponseHandler;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 响应结果分析任务
 * 
 */
public class ResponseMessageHandler extends Handler {

	private final AsyncHttpResponseHandler responseHandler;

	public ResponseMessageHandler(AsyncHttpResponseHandler responseHandler) {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}

		this.responseHandler = responseHandler;
	}

	@Override
	public void handleMessage(Message message) {

		/** 处理消息中的结果 */
		responseHandler.processMessage(message);
	}

}
