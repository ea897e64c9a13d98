/*
 * Turns the reply to a vkey request into the next step for its VkeyInfoProcess, reading and
 * changing the process's counters through static accessors. On success it either asks the process
 * for another request, up to three attempts while isPrefetchJsonValid holds, or moves the section
 * index one batch ahead and hands the JSON to the process. On failure it switches the
 * alternate-URL flag and requests again while the request count is at most 2; otherwise it posts
 * an error message. Both callbacks do nothing once the process's callback is canceled.
 */
package unnamed;

import android.os.Message;

import com.syteria.TVK_SDK.mediaplayer.config.MediaPlayerConfig;
import com.syteria.TVK_SDK.mediaplayer.http.TextHttpResponseHandler;
import com.syteria.TVK_SDK.mediaplayer.utils.ErrorCodeUtil;
import com.syteria.TVK_SDK.mediaplayer.utils.LogUtil;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VideoInfo;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VkeyInfoProcess;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import org.apache.http.Header;

public class VkeyResponseHandler extends TextHttpResponseHandler {

    final VkeyInfoProcess process;

    public VkeyResponseHandler(VkeyInfoProcess vkeyInfoProcess, String encoding) {
        super(encoding);
        process = vkeyInfoProcess;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil.log("VkeyInfoProcess.java", 0, 40, "MediaPlayerMgr",
                "VKey callback canceled: " + VkeyInfoProcess.getCallback(process).isCanceled());
        LogUtil.log("VkeyInfoProcess.java", 679, 40, "MediaPlayerMgr", "[getvbkey]return = " + responseString);
        if (!VkeyInfoProcess.getCallback(process).isCanceled() ) {
            // Any reply that reaches onSuccess resets the count that onFailure uses to limit host
            // switching.
            VkeyInfoProcess.setRequestCount(process, 0);
            // A null body sends neither a retry nor a message.
            if (responseString != null) {
                try {
                    // Retries only while the attempt count is below 3; once it reaches 3 the reply
                    // is handled even when the check still holds.
                    if (VkeyInfoProcess.getAttemptCount(process) < 3 && VkeyInfoProcess.isPrefetchJsonValid(process, responseString)) {
                        VkeyInfoProcess.nextAttempt(process);
                        LogUtil.log("VkeyInfoProcess.java", 679, 20, "MediaPlayerMgr", "[getvbkey] isErrCode85 time is wrong, retry :"
                                + VkeyInfoProcess.getAttemptCount(process));
                        process.requestVkey();
                    } else {
                        VkeyInfoProcess.setAttemptCount(process, 0);
                        // Advances by vkeyBatchSize but stops at the section count: with 10
                        // sections and a batch of 4, index 4 becomes 8 because 10 - 4 = 6 > 4, and
                        // index 8 becomes 10 because 6 > 8 is false.
                        VkeyInfoProcess.setSectionIndex(process,
                                VkeyInfoProcess.getVideoInfo(process).getSectionList().size() - MediaPlayerConfig.PlayerConfig.vkeyBatchSize > VkeyInfoProcess.getSectionIndex(process) ?
                                        VkeyInfoProcess.getSectionIndex(process) + MediaPlayerConfig.PlayerConfig.vkeyBatchSize : VkeyInfoProcess.getVideoInfo(process).getSectionList().size());
                        VkeyInfoProcess.handleJsonResponse(process, responseString);
                        return;
                    }
                }
                catch (Exception e) {
                    // Exceptions from the check, from a retry or from the JSON handling all become
                    // a what 0 message with the request id in arg1 and the error code in the
                    // VideoInfo's query state.
                    Message message = new Message();
                    VideoInfo videoinfo = new VideoInfo();
                    videoinfo.setQueryState(ErrorCodeUtil.getErrorCode(e));
                    message.what = 0;
                    message.arg1 = VkeyInfoProcess.getRequestId(process);
                    message.obj = videoinfo;
                    VkeyInfoProcess.getMessageHandler(process).sendMessage(message);
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        LogUtil.log("VkeyInfoProcess.java", 0, 40, "MediaPlayerMgr",
                "VKey callback canceled: " + VkeyInfoProcess.getCallback(process).isCanceled());
        if (!VkeyInfoProcess.getCallback(process).isCanceled()) {
            int errorCode;
            String errMsg = "";
            LogUtil.log("VkeyInfoProcess.java", 679, 20, "MediaPlayerMgr", "[getvkey]return = statusCode" + statusCode + "; responseString " +
                    responseString + "; throwable" + (throwable != null ? throwable.toString() : ""));
            // Each retry flips the alternate-URL flag, so successive tries alternate hosts, and
            // advances the request count before requestVkey is called.
            if (VkeyInfoProcess.getRequestCount(process) <= 2) {
                VkeyInfoProcess.setAltUrlEnabled(process, !VkeyInfoProcess.isAltUrlEnabled(process));
                LogUtil.log("VkeyInfoProcess.java", 0, 20, "MediaPlayerMgr", " change host, retry");
                VkeyInfoProcess.nextRequestCount(process);
                process.requestVkey();
                return;
            }
            errorCode = ErrorCodeUtil.getErrorCode(throwable);
            if (throwable != null) {
                errMsg = (throwable.toString());
            }
            // The throwable's text travels in the cover URL field; it stays empty when there is no
            // throwable.
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setQueryState(errorCode);
            videoInfo.setCoverUrl(errMsg);
            Message msg = new Message();
            msg.obj = videoInfo;
            msg.what = 0;
            // arg1 carries the request id, as in onSuccess: the message handler reports under it.
            msg.arg1 = VkeyInfoProcess.getRequestId(process);
            VkeyInfoProcess.getMessageHandler(process).sendMessage(msg);

        }
    }
}
