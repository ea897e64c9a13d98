package com.syteria.common.protocol.request;

import android.text.TextUtils;
import android.util.SparseArray;

import com.syteria.common.account.LoginData;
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

    public QzoneUploadRequest(String cmd) {
        super(cmd);
        this.uploadCallbacks = new SparseArray();
    }

    @Override
    public String getCmdName() {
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
     * gets error 1705 and nothing is uploaded. Every failure path calls
     * uploadTask.uploadTaskCallback, so it must be set.
     */
    protected void submitTask(AbstractUploadTask uploadTask) {
        if(LoginData.getInstance().getA2Bytes() != null && uploadTask.vLoginData != null && uploadTask.vLoginData.length != 0) {
            HashMap transferData = new HashMap();
            if(!TextUtils.isEmpty(this.uploadAction)) {
                transferData.put("task_state", this.uploadAction);
            }

            // Re-read from getRefer on each submit, overwriting any earlier value.
            this.businessRefer = this.getRefer();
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
        uploadTask.uploadTaskCallback.onUploadError(uploadTask, 1705, QzoneUploadConst.getMessage(1705));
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
