/*
 * Turns the reply to a media-key request into a Message for the handler of a
 * VodInfoProcess.VkeyTask, with the request id in arg1 and a VideoInfo in obj. A parsed reply goes
 * out as what 1 when its query state is 0, else as what 0 with arg2 101; a JSONException gives
 * arg2 106, any other exception 107. A failed request is retried with the alternate-URL flag
 * flipped while the request count is at most 2, then reported with arg2 108. Nothing happens once
 * the task's callback is canceled.
 */
package unnamed;

import android.os.Message;

import com.syteria.TVK_SDK.mediaplayer.http.TextHttpResponseHandler;
import com.syteria.TVK_SDK.mediaplayer.utils.ErrorCodeUtil;
import com.syteria.TVK_SDK.mediaplayer.utils.LogUtil;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VideoInfo;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VodInfoProcess;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import org.apache.http.Header;
import org.json.JSONException;

public class VodInfoResponseHandler extends TextHttpResponseHandler {

    final VodInfoProcess.VkeyTask process;

    public VodInfoResponseHandler(VodInfoProcess.VkeyTask task, String encoding) {
        super(encoding);
        process = task;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil.log("VodInfoProcess.java", 0, 40, "MediaPlayerMgr",
                "MediaKey callback canceled: " + VodInfoProcess.VkeyTask.getCallback(process).isCanceled());
        if (!VodInfoProcess.VkeyTask.getCallback(process).isCanceled()) {
            try {
                LogUtil.log("VodInfoProcess.java", 679, 40, "MediaPlayerMgr", "[getvkey]return = " + responseString);
                // Any reply reaching onSuccess resets the count that limits failure retries in
                // onFailure.
                VodInfoProcess.VkeyTask.setRequestCount(process, 0);
                VideoInfo videoInfo = process.parseVideoInfo(responseString);
                // When parseVideoInfo returns null, no message is sent.
                if (videoInfo != null) {
                    Message msg = new Message();
                    msg.arg1 = VodInfoProcess.VkeyTask.getRequestId(process);
                    msg.obj = videoInfo;
                    // Query state 0 counts as success and is the only case sent as what 1.
                    if (videoInfo.getQueryState() == 0) {
                        msg.what = 1;
                    }
                    else {
                        msg.what = 0;
                        msg.arg2 = 101;
                    }
                    VodInfoProcess.VkeyTask.getMessageHandler(process).sendMessage(msg);
                }
            } catch (JSONException e) {
                Message msg = new Message();
                VideoInfo videoinfo = new VideoInfo();
                videoinfo.setQueryState(ErrorCodeUtil.getErrorCode(e));
                msg.what = 0;
                msg.arg1 = VodInfoProcess.VkeyTask.getRequestId(process);
                msg.arg2 = 106;
                msg.obj = videoinfo;
                VodInfoProcess.VkeyTask.getMessageHandler(process).sendMessage(msg);
            } catch (Exception e) {
                Message msg = new Message();
                VideoInfo videoinfo = new VideoInfo();
                videoinfo.setQueryState(ErrorCodeUtil.getErrorCode(e));
                msg.what = 0;
                msg.arg1 = VodInfoProcess.VkeyTask.getRequestId(process);
                msg.arg2 = 107;
                msg.obj = videoinfo;
                VodInfoProcess.VkeyTask.getMessageHandler(process).sendMessage(msg);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        LogUtil.log("VodInfoProcess.java", 0, 40, "MediaPlayerMgr",
                "MediaKey callback canceled: " + VodInfoProcess.VkeyTask.getCallback(process).isCanceled());
        if (!VodInfoProcess.VkeyTask.getCallback(process).isCanceled()) {
            int errorCode;
            String errMsg = "";
            LogUtil.log("VodInfoProcess.java", 679, 20, "MediaPlayerMgr", "[getvkey]return = statusCode" + statusCode + "; responseString " +
                    responseString + "; throwable" + (throwable != null ? throwable.toString() : ""));
            // Counts up to 2 retry with the flag flipped, switching host each time; the count is
            // advanced before requestVkey is called.
            if (VodInfoProcess.VkeyTask.getRequestCount(process) <= 2) {
                VodInfoProcess.VkeyTask.setAltUrlEnabled(process, !VodInfoProcess.VkeyTask.isAltUrlEnabled(process));
                LogUtil.log("VodInfoProcess.java", 0, 20, "MediaPlayerMgr", " change host, retry");
                VodInfoProcess.VkeyTask.nextRequestCount(process);
                process.requestVkey();
                return;
            }
            // The error code is taken from the throwable as passed in, which may be null here.
            errorCode = ErrorCodeUtil.getErrorCode(throwable);
            if (throwable != null) {
                errMsg = (throwable.toString());
            }
            VideoInfo videoinfo = new VideoInfo();
            videoinfo.setQueryState(errorCode);
            // The throwable's text, or an empty string without one, travels in the cover URL
            // field.
            videoinfo.setCoverUrl(errMsg);
            Message msg = new Message();
            msg.obj = videoinfo;
            msg.what = 0;
            msg.arg1 = VodInfoProcess.VkeyTask.getRequestId(process);
            msg.arg2 = 108;
            VodInfoProcess.VkeyTask.getMessageHandler(process).sendMessage(msg);
        }
    }
}
