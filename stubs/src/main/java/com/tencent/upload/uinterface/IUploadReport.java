// Stand-in for the outside upload SDK's report interface, which the app implements: the service
// hands it one Report per finished task and then closes the batch.
package com.tencent.upload.uinterface;

public interface IUploadReport {
    void onUploadReport(Report report);

    void batchComplete();
}
