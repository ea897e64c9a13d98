package com.syteria.common.protocol.request;

import android.text.TextUtils;
import android.util.SparseArray;

import com.qq.jce.wup.UniAttribute;
import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.IQZoneProtocolListener;
import com.syteria.network.NetworkState;
import com.syteria.network.uploader.QzoneUploadConst;
import com.syteria.network.uploader.QzoneUploadReport;
import com.syteria.util.QZLog;
import com.syteria.util.image.ImageMd5Utils;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadService;
import com.tencent.upload.uinterface.Report;
import com.tencent.upload.uinterface.data.UppUploadTask;

import java.io.File;
import java.util.HashMap;

/**
 * Base class for upload requests. It fills in the shared task fields and hands the task to the
 * upload service.
 */
public class QzoneUploadRequest extends QZoneRequest {
    public String businessRefer;
    public String uploadAction;
    public SparseArray uploadCallbacks;
    /** Hears the outcome of the upload (set by send); the subclasses answer it when their task ends. */
    public IQZoneProtocolListener mListner;
    /** The last task handed to the upload service, for cancel, getFakeSize and a resend. */
    protected AbstractUploadTask currentTask;

    public QzoneUploadRequest() {
        this((String) null);
    }

    public QzoneUploadRequest(String cmd) {
        super(cmd);
        this.uploadCallbacks = new SparseArray();
    }

    /**
     * Starts the upload with the account's login ticket; the listener hears the outcome. An upload
     * does not go through the request channel: the upload service sends the file itself.
     */
    public int send(IQZoneProtocolListener listener) {
        this.mListner = listener;
        upload(LoginData.getInstance().getA2Bytes());
        return 0;
    }

    /**
     * Builds the upload task with the login ticket and submits it. The base holds no file of its
     * own: it resends its last task with the new ticket, or answers the listener with error 1700
     * (nothing to upload).
     */
    public void upload(byte[] loginData) {
        if (this.currentTask != null) {
            this.currentTask.vLoginData = loginData;
            submitTask(this.currentTask);
            return;
        }
        QZLog.e(this.logTag, "upload: no task to upload");
        if (this.mListner != null) {
            UniAttribute result = new UniAttribute();
            result.setEncodeName("utf8");
            result.put("ReplyCode", 1700);
            result.put("StrResult", "fail");
            this.mListner.onProtocolResult(result, 1700, 1700, QzoneUploadConst.getMessage(1700));
        }
    }

    /** Cancels the task last handed to the upload service; false when there is none. */
    public boolean cancel() {
        return this.currentTask != null && IUploadService.UploadServiceCreator.getInstance().cancel(this.currentTask);
    }

    /** The same as cancel: stops the upload of this request's task. */
    public boolean cancelUpload() {
        return cancel();
    }

    /** Whether the outcome of this upload is reported; subclasses that report themselves say no. */
    public boolean needReport() {
        return true;
    }

    /** The expected number of bytes to send: the size of the task's file, 0 before a task exists. */
    public long getFakeSize() {
        if (this.currentTask == null || TextUtils.isEmpty(this.currentTask.uploadFilePath)) {
            return 0;
        }
        return new File(this.currentTask.uploadFilePath).length();
    }

    @Override
    public String getCmdString() {
        return "null";
    }

    @Override
    public String getRequestData() {
        return this.getDefaultRequestData();
    }

    // id from seed, input and current time, offset by input
    protected int generateTaskId(int input, String seed) {
        // A null seed counts as empty.
        String id = (seed == null ? "" : seed) + String.valueOf(input) + System.currentTimeMillis();
        return id.hashCode() + input;
    }

    /**
     * Global login data and non-empty task login data are both required. Without them the callback
     * gets the error of checkLoginState (1705) and nothing is uploaded. Every failure path calls
     * uploadTask.uploadTaskCallback, so it must be set.
     */
    public void submitTask(AbstractUploadTask uploadTask) {
        this.currentTask = uploadTask;
        int loginState = this.checkLoginState(uploadTask);
        if(loginState == 0) {
            HashMap transferData = new HashMap();
            if(!TextUtils.isEmpty(this.uploadAction)) {
                transferData.put("task_state", this.uploadAction);
            }

            // Re-read from getRefer on each submit, overwriting any earlier value; a refer the
            // subclass was built with stays when getRefer has none.
            if(!TextUtils.isEmpty(this.getRefer())) {
                this.businessRefer = this.getRefer();
            }
            if(!TextUtils.isEmpty(this.businessRefer)) {
                transferData.put("business_refer", this.businessRefer);
            }

            if(!TextUtils.isEmpty(this.businessRefer)) {
                uploadTask.uiRefer = this.businessRefer;
            }

            uploadTask.transferData = transferData;
            // Any other action leaves hasRetried as the task already had it.
            if("add_task".equals(this.uploadAction)) {
                uploadTask.hasRetried = false;
            }
            else if("retry_task".equals(this.uploadAction)) {
                uploadTask.hasRetried = true;
            }

            int checkResult = this.checkTaskValid(uploadTask);
            if(checkResult != 0) {
                QZLog.i(this.logTag, "check not pass");
                uploadTask.uploadTaskCallback.onUploadError(uploadTask, checkResult, QzoneUploadConst.getMessage(checkResult));
            }
            else {
                // Only a task that passes the check gets "running_task"; a rejected task keeps the
                // original action as its state.
                uploadTask.transferData.put("task_state", "running_task");
                boolean result = IUploadService.UploadServiceCreator.getInstance().upload(uploadTask);
                QZLog.i(this.logTag, "upload result : " + result);
            }

            return;
        }

        QZLog.i(this.logTag, "no login, stop upload");
        uploadTask.uploadTaskCallback.onUploadError(uploadTask, loginState, QzoneUploadConst.getMessage(loginState));
    }

    /**
     * 0 when the account is signed in (global login data) and the task carries its login data,
     * else 1705.
     */
    protected int checkLoginState(AbstractUploadTask uploadTask) {
        if(LoginData.getInstance().getA2Bytes() != null && uploadTask.vLoginData != null && uploadTask.vLoginData.length != 0) {
            return 0;
        }
        return 1705;
    }

    /**
     * Returns 0 for a usable file. It returns 1700 when the path is empty or the file is missing,
     * empty or a directory.
     */
    protected int checkTaskValid(AbstractUploadTask task) {
        String filePath = task.uploadFilePath;
        int retCode;
        if(TextUtils.isEmpty(filePath)) {
            QZLog.e("QZLog", "checkValidValue filepath empty:" + (filePath == null ? "null" : "length:0"));
            retCode = 1700;
        }
        else {
            File file = new File(filePath);
            if(file != null && file.exists() && file.length() != 0 && !file.isDirectory()) {
                retCode = 0;
            }
            else {
                QZLog.e("QZLog", "checkValidValue file =" + (file == null ? "null" : "notnull"));
                if(file != null) {
                    QZLog.e("QZLog", "checkValidValue filepath=" + filePath + " fileExist:" + file.exists() + " fileLen:" + file.length());
                }

                retCode = 1700;
            }
        }

        return retCode;
    }

    /**
     * Sends one report and completes its batch at once.
     */
    private void reportUploadResult(int retCode, String errMsg, AbstractUploadTask task) {
        QzoneUploadReport uploadReport = new QzoneUploadReport();
        Report report = new Report();
        report.errMsg = errMsg;
        report.filePath = task.uploadFilePath;
        report.flowId = task.flowId;
        // An empty path reports a size of 0 without touching the file system.
        long fileSize = TextUtils.isEmpty(task.uploadFilePath) ? 0 : new File(task.uploadFilePath).length();
        report.fileSize = fileSize;
        report.uploadType = task.getUploadTaskType();
        report.networkType = NetworkState.getInstance().getNetworkType();
        report.retCode = retCode;
        report.transfer = task.transferData;
        // Only Upp tasks carry the "diy" app id.
        if(task instanceof UppUploadTask) {
            report.uppAppId = "diy";
        }

        uploadReport.onUploadReport(report);
        uploadReport.batchComplete();
    }

    protected String getFileMd5(String fileURL) {
        // Returns null for an empty path.
        return !TextUtils.isEmpty(fileURL) ? ImageMd5Utils.computeMd5(new File(fileURL)) : null;
    }
}
