// Stand-in for the outside upload SDK's task type of a picture sent to a group album.
package com.tencent.upload.uinterface.protocol;

public class QunUploadTaskType extends UploadTaskType {
    public QunUploadTaskType() {
        super(QUN, 1);
    }
}
