// Stand-in for the outside upload SDK's log interface, which the app implements to receive the
// service's log lines.
package com.tencent.upload.uinterface;

public interface IUploadLog {
    int i(String tag, String msg);

    int w(String tag, String msg);

    int e(String tag, String msg, Throwable tr);
}
