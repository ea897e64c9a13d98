package com.syteria.publish.task;

import java.util.concurrent.CountDownLatch;

/**
 * A mood with a video whose cover picture is uploaded with it: the video goes through the video
 * service first (handleVideoInfo), then the mood is sent as a shuoshuo task does. While the video
 * service works, mVideoHandling is set and the task waits (five minutes at most).
 */
public class QZoneUploadVideoCoverTask extends QZoneUploadShuoShuoTask {
    /**
     * Held by a thread that waits for the video service's answer for this task; released (by
     * VideoCoverLatchCountDown) once the answer came. Null while nobody waits.
     */
    public volatile CountDownLatch mCountDownLatch;

    public QZoneUploadVideoCoverTask() {
        super();
    }
}
