// Stand-in for the outside upload SDK's service interface and the creator that hands out its one
// instance (a local UploadServiceImpl).
package com.tencent.upload.uinterface;

import android.content.Context;

public interface IUploadService {

    final class UploadServiceCreator {
        private static IUploadService instance;

        private UploadServiceCreator() {
        }

        public static synchronized IUploadService getInstance() {
            if (instance == null) {
                instance = new UploadServiceImpl();
            }
            return instance;
        }
    }

    /** Keeps what the service reports to; returns false when context is null. */
    boolean init(Context context, IUploadConfig config, IUploadLog log, IUploadReport report);

    /** Queues the task; false when it is null or already queued or running. */
    boolean upload(AbstractUploadTask task);

    /** Stops a queued or running task without a callback; false when the task is not there. */
    boolean cancel(AbstractUploadTask task);

    /** Stops every queued and running task; each is told it is paused. */
    void pauseAllTask();
}
