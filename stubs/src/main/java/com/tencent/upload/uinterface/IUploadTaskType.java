// Stand-in for the outside upload SDK's task type: the protocol a task is sent with.
package com.tencent.upload.uinterface;

public interface IUploadTaskType {
    int getProtocolUploadType();
}
