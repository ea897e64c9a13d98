/*
 * Issues one request to the given URL for the VkeyInfoProcess passed in, with the given
 * parameters. It takes that process's request headers and response handler from static accessors,
 * so the reply goes to that process. Any exception thrown while starting the request is printed
 * and swallowed, so run gives the caller no failure signal.
 */
package unnamed;

import com.syteria.TVK_SDK.mediaplayer.config.TencentVideo;
import com.syteria.TVK_SDK.mediaplayer.http.RequestParams;
import com.syteria.TVK_SDK.mediaplayer.utils.HttpUtils;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VkeyInfoProcess;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 获取vkey的任务
 * */
public class VkeyFetchTask implements Runnable {

	final VkeyInfoProcess process;
	final String url;
	final RequestParams params;

	/**
	 * construct of class
	 *
	 * @param process
	 *            获取vkey的实例
	 * @param url
	 *            获取vkey地址
	 * @param params
	 *            获取vkey所需参数
	 */
	public VkeyFetchTask(VkeyInfoProcess process, String url,
			RequestParams params) {
		this.process = process;
		this.url = url;
		this.params = params;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void run() {

		try {
			HttpUtils.request(TencentVideo.getAppContext(), url,
					VkeyInfoProcess.getRequestHeaders(process), params, null,
					VkeyInfoProcess.getResponseHandler(process));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
