package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpResponseHandler;
import com.syteria.TVK_SDK.mediaplayer.utils.LogUtil;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VideoInfo;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VideoInfoCallBack;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VodInfoProcess;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Asks again for the play information of a request that failed: the same request goes out once
 * more as a new VodInfoProcess with the same id and callback. When the process was cancelled
 * meanwhile, the failure is delivered instead (message what 0 with the failed info).
 */
public class VodInfoRetryTask {
    final VodInfoProcess process;
    final int requestId;
    final Handler handler;
    final AsyncHttpResponseHandler responseHandler;
    final VideoInfo failedInfo;
    final VideoInfoCallBack callback;

    public VodInfoRetryTask(VodInfoProcess process, int requestId, Handler handler,
            AsyncHttpResponseHandler responseHandler, VideoInfo failedInfo, VideoInfoCallBack callback) {
        this.process = process;
        this.requestId = requestId;
        this.handler = handler;
        this.responseHandler = responseHandler;
        this.failedInfo = failedInfo;
        this.callback = callback;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void execute() {
        if (VodInfoProcess.isCancelled(this.process) || this.callback == null) {
            Message msg = this.handler.obtainMessage(0, this.requestId,
                    this.failedInfo == null ? 0 : this.failedInfo.getQueryState(), this.failedInfo);
            this.handler.sendMessage(msg);
            return;
        }
        LogUtil.log("VodInfoProcess.java", 0, 40, "MediaPlayerMgr", "retry request " + this.requestId);
        new VodInfoProcess(this.requestId, this.process.getRequestParas(), this.callback).start();
    }
}
