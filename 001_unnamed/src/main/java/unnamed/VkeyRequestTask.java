/*
 * Issues one vkey request for a VkeyInfoProcess: run calls HttpUtils.request with the application
 * context from TencentVideo, the given URL and parameters, null in the fifth place, and the
 * headers and response handler read from the process, so replies arrive at that handler.
 */
package unnamed;

import com.syteria.TVK_SDK.mediaplayer.config.TencentVideo;
import com.syteria.TVK_SDK.mediaplayer.http.RequestParams;
import com.syteria.TVK_SDK.mediaplayer.utils.HttpUtils;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VkeyInfoProcess;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VkeyRequestTask implements Runnable {

    final VkeyInfoProcess process;
    final String url;
    final RequestParams params;

    public VkeyRequestTask(VkeyInfoProcess vkeyInfoProcess, String url, RequestParams params) {
        this.process = vkeyInfoProcess;
        this.url = url;
        this.params = params;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        try {
            HttpUtils.request(TencentVideo.getAppContext(), url, VkeyInfoProcess.getHeaders(process), params, null, VkeyInfoProcess.getResponseHandler(process));
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
}
