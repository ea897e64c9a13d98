// Stand-in for the outside upload SDK's task base class: the fields every upload task carries (who
// uploads, which file, the flow id) and the callback and progress listener the service reports to.
package com.tencent.upload.uinterface;

import java.util.Map;

public abstract class AbstractUploadTask {

    /**
     * Told of the bytes sent so far, beside the task callback; callers swap it in to take over the
     * progress of a task that is already running.
     */
    public interface IProgressDelegate {
        void onProgress(AbstractUploadTask task, long finishedSize, long totalSize);
    }

    public int flowId;
    public long iUin;
    public String sRefer;
    public int iLoginType;
    public byte[] vLoginData;
    public String uploadFilePath;
    public String md5;
    public String uiRefer;
    public boolean hasRetried;
    public Map<String, String> transferData;
    public IUploadTaskCallback uploadTaskCallback;
    public volatile IProgressDelegate progressListener;

    /** The kind of upload, which tells the service how to send the task. */
    public abstract IUploadTaskType getUploadTaskType();
}
