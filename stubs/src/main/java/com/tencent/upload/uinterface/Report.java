// Stand-in for the outside upload SDK's report record: the outcome of one upload.
package com.tencent.upload.uinterface;

import java.util.Map;

public class Report {
    public int retCode;
    public String errMsg;
    public String filePath;
    public long fileSize;
    public int flowId;
    public IUploadTaskType uploadType;
    public int networkType;
    public Map<String, String> transfer;
    public String uppAppId;
}
