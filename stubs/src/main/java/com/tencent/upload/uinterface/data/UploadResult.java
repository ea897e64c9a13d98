// Stand-in for the outside upload SDK's upload result: what the service hands to
// onUploadSucceed for a task that has no result type of its own.
package com.tencent.upload.uinterface.data;

public class UploadResult {
    /** The flow id of the task this result answers. */
    public int flowId;
    /** Bytes that were sent. */
    public long fileSize;
    /** Where the server keeps the file. */
    public String url;
}
