/*
 * Reports the progress and outcome of one picture upload back to its QZoneQunUploadPicRequest and
 * to the shared QZonePublishQueue. Progress and state callbacks update the request's queue
 * listener; success builds an UploadFileResponse, hands it to the request with code 0 and writes
 * an outbox marker file; errors hand over the return code and message and throttle how often the
 * message is shown. Every queue call is guarded by a null check on
 * QZonePublishQueue.getInstance(), and the request carries the upload start time and last error
 * time between callbacks.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.UploadFileResponse;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.qun.business.protocol.QZoneQunUploadPicRequest;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.ImageUploadResult;

import java.io.File;
import java.io.IOException;

public class UploadPicCallback
        implements IUploadTaskCallback
{
    final QZoneQunUploadPicRequest request;

    public UploadPicCallback(QZoneQunUploadPicRequest request)
    {
        this.request = request;
    }

    @Override
    public void onUploadSucceed(AbstractUploadTask task, Object result)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//Mgs0sWnUVTmjChW2gUfAw1FC0NLZ7Wd3p8Hg8QsB3dBTKFOOBXWio03e+dc1UgbkZinO65VIPWKePm8Rh3cQvbn9mup9h6vZ4qPYDVPdPVCB4ARtC3aNxduE=", 0);
        QZLog.info("PublicQueue", QZoneQunUploadPicRequest.getLogPrefix(this.request) + " onUploadSucceed()");
        Object localObject;
        // Any other result type still counts as success but hands the request a null response.
        if ((result instanceof ImageUploadResult)) {
            localObject = (ImageUploadResult)result;
            UploadFileResponse localUploadFileResponse = new UploadFileResponse();

            localUploadFileResponse.albumId = this.request.albumId;
            localUploadFileResponse.photoId = ((ImageUploadResult)localObject).sPhotoID;
            localUploadFileResponse.url = ((ImageUploadResult)localObject).sBURL;
            localUploadFileResponse.originUploadUrl = this.request.filePath;
            // Joins uin, upload time and suffix with underscores; e.g. uin 10001, time 42 and
            // suffix 7 give "10001_42_7".
            localUploadFileResponse.clientFakeKey = (LoginData.getInstance().getUin() + "_" + QZoneQunUploadPicRequest.getUploadTime(this.request) + "_" + QZoneQunUploadPicRequest.getClientKeySuffix(this.request));
            localUploadFileResponse.slocId = "";
            localUploadFileResponse.qunCode = QZoneQunUploadPicRequest.getQunCode(this.request);
            localUploadFileResponse.uploadTime = QZoneQunUploadPicRequest.getUploadTime(this.request);

            // The result reaches the request before the marker file is written, so a failed write
            // is only logged and does not change the reported outcome.
            QZoneQunUploadPicRequest.notifyResult(this.request, 0, localUploadFileResponse, "");
            try {
                createOutboxFlag(LoginData.getInstance().getUin(), QZoneQunUploadPicRequest.getOutboxKey(this.request), this.request.filePath);
            } catch (IOException localIOException) {
                QZLog.e("PublicQueue", "make flag error!", localIOException);
            }

            if (QZonePublishQueue.getInstance() != null)
                QZonePublishQueue.getInstance().notifyChanged();
        }
        else
        {
            QZoneQunUploadPicRequest.notifyResult(this.request, 0, null, "");
            if (QZonePublishQueue.getInstance() != null)
                QZonePublishQueue.getInstance().notifyChanged();
        }
    }

    public void onUploadStateChange(AbstractUploadTask paramAbstractUploadTask, int paramInt)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//Mgs0sWnUVTmjChW2gUfAw1FC0NLZ7Wd3p8Hg8QsB3dBTKFOOBXWio03e+dc1UgbkZijcAHW1r1Hb/L57ZqUbmvadXlbDztn2gl0gdzpV5vciJw+Q2lKgCEsAuwhqtYI6VRw==", 0);
        QZLog.info("PublicQueue", QZoneQunUploadPicRequest.getLogPrefix(this.request) + " onUploadStateChange state:" + paramInt);
        if ((this.request.mUploadQueueListener == null) || (QZonePublishQueue.getInstance() == null)) {
            return;
        }

        // The state is written only when it differs, yet the queue is told of a change on every
        // call that gets this far.
        if (this.request.mUploadQueueListener.getState() != paramInt)
            this.request.mUploadQueueListener.setState(paramInt);
        QZonePublishQueue.getInstance().notifyChanged();
    }

    @Override
    public void onUploadProgress(AbstractUploadTask task, long totalSize, long uploadedSize)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//Mgs0sWnUVTmjChW2gUfAw1FC0NLZ7Wd3p8Hg8QsB3dBTKFOOBXWio03e+dc1UgbkZiv+C171o/aHVcg+mWKeihlycA9oEmQ0UxZq0bz+cbAeUDnM1iJFw8NuzRlxA7n5wGw==", 0);
        if ((this.request.mUploadQueueListener != null) && (QZonePublishQueue.getInstance() != null)) {
            // Sizes go in as kilobytes by integer division, uploaded first; e.g. 1536 of 4096
            // bytes becomes 1 of 4.
            this.request.mUploadQueueListener.setProgress(uploadedSize / 1024, totalSize / 1024);

            // Any progress forces state 1, stamping the time only when it switches to that state.
            if (this.request.mUploadQueueListener.getState() != 1) {
                this.request.mUploadQueueListener.setState(1);
                this.request.mUploadQueueListener.setStateTime(System.currentTimeMillis());
            }

            this.request.mUploadQueueListener.refresh();
            QZonePublishQueue.getInstance().updateTask((QZoneQueueTask)this.request.mUploadQueueListener);
        }

        // -1 marks an unset start time, so the first progress call sets it once, whether or not a
        // listener exists.
        if (-1L == QZoneQunUploadPicRequest.getStartTime(this.request)) {
            QZoneQunUploadPicRequest.setStartTime(this.request, System.currentTimeMillis());
        }

        QZLog.info("PublicQueue", QZoneQunUploadPicRequest.getLogPrefix(this.request) + " upload photo {" + QZoneQunUploadPicRequest.getUploadFileName(this.request) + "} recvDataSize : " + uploadedSize + " totalSize : " + totalSize);

        // Timing is logged only when the upload is complete and non-empty; a zero total never logs
        // it.
        if ((uploadedSize != totalSize) || (totalSize == 0L)) {
            return;
        }
        // Elapsed seconds since the stored start; e.g. start 10000 ms and now 12500 ms gives 2.5.
        float f = (float)(System.currentTimeMillis() - QZoneQunUploadPicRequest.getStartTime(this.request)) / 1000.0F;
        QZLog.info("PublicQueue", QZoneQunUploadPicRequest.getLogPrefix(this.request) + " upload file: {" + QZoneQunUploadPicRequest.getUploadFileName(this.request) + "} succeed use time : " + f + "s");
    }

    @Override
    public void onUploadError(AbstractUploadTask task, int retcode, String retmsg)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//Mgs0sWnUVTmjChW2gUfAw1FC0NLZ7Wd3p8Hg8QsB3dBTKFOOBXWio03e+dc1UgbkZiuWF7Wu3kXWJLkIgJMdqviDbgLXb7KVGw4uf+hx1zwqylV91tp90jE2eK8D8/jFUvQ==", 0);
        QZLog.info("PublicQueue", QZoneQunUploadPicRequest.getLogPrefix(this.request) + " onUploadError retCode:" + retcode + " msg:" + retmsg);
        // A null message is replaced by a string resource from the application context; an empty
        // one is kept as is.
        if (retmsg == null)
            retmsg = BaseApplicationImpl.getContext().getString(2131559570);
        // The request gets the error whether or not a queue exists.
        QZoneQunUploadPicRequest.notifyResult(this.request, retcode, null, retmsg);

        if (QZonePublishQueue.getInstance() != null) {
            long l = System.currentTimeMillis();
            // the error message is shown at most once every 5 seconds
            boolean bool = false;
            // A last error time of 0 means none shown yet. E.g. last 10000 ms and now 14000 ms:
            // 4000 is not over 5000, so only notifyChanged runs.
            if ((QZoneQunUploadPicRequest.getLastErrorTime(this.request) == 0L) || (l - QZoneQunUploadPicRequest.getLastErrorTime(this.request) > 5000L)) {
                bool = true;
            }

            // An empty message never updates the last error time, so it cannot hold back a later
            // real message.
            if ((!TextUtils.isEmpty(retmsg)) && (bool)) {
                QZoneQunUploadPicRequest.setLastErrorTime(this.request, l);
                QZonePublishQueue.getInstance().notifyError(retmsg);
            } else {
                QZonePublishQueue.getInstance().notifyChanged();
            }
        }
    }

    // creates an empty marker file for the uploaded picture in the user's outbox directory
    private void createOutboxFlag(long uin, long albumId, String filename) throws IOException
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//Mgs0sWnUVTmjChW2gUfAw1FC0NLZ7Wd3p8Hg8QsB3dBTKFOOBXWio03ckewUA49UuPkn5fGWroHz13A2Srl54NyqZcnkXKxYL1rNGXEDufnAb", 0);

        // Without a root directory no marker is made and nothing is thrown.
        String rootDir = QZonePublishQueue.getRootDir(BaseApplication.getContext());

        if (rootDir == null) {
            QZLog.e("PublicQueue", "rootDir error");
            return;
        }

        // Slashes become underscores so the whole path fits one file name; e.g. key 7 and
        // "/sdcard/a.jpg" give "7_sdcard_a.jpg". A null filename throws here.
        filename = filename.replace("/", "_");
        // No separator is inserted between rootDir and the directory name, so any separator has to
        // end rootDir already.
        String outboxDir = rootDir + "Outbox" + uin + "a1v23";
        File file = new File(outboxDir, albumId + filename);

        if (!file.exists()) {
            // If the directories cannot be made, the marker is skipped without an error.
            if (!file.getParentFile().exists()) {
                if (file.getParentFile().mkdirs())
                    file.createNewFile();
            }
            else {
                file.createNewFile();
            }
        }
        // A .nomedia file tells Android's media scanner to skip this directory; it is created only
        // when absent.
        file = new File(outboxDir, ".nomedia");
        if (!file.exists())
            file.createNewFile();
    }
}
