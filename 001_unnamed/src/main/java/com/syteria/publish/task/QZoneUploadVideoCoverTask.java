package com.syteria.publish.task;

/**
 * A mood with a video whose cover picture is uploaded with it: the video goes through the video
 * service first (handleVideoInfo), then the mood is sent as a shuoshuo task does. While the video
 * service works, mVideoHandling is set and the task waits (five minutes at most).
 */
public class QZoneUploadVideoCoverTask extends QZoneUploadShuoShuoTask {
    public QZoneUploadVideoCoverTask() {
        super();
    }
}
