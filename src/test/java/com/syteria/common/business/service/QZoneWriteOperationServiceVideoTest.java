/*
 * Writes a small file to the cache folder and publishes it as a video mood with a unique
 * description. It then polls the realtime handler thread and the main looper. Each round scans the
 * publish queue's copied task list for the upload task with that description, and the server posts
 * for the stored mood. The test needs the mood to be stored and the task to have left the queue.
 * It also needs the stored video to have the file's length.
 */
package com.syteria.common.business.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.Post;
import server.Posts;

/** A video published as a mood: the video is uploaded with the mood inside, and the mood is stored with the kept video. */
@RunWith(RobolectricTestRunner.class)
public class QZoneWriteOperationServiceVideoTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void aVideoMoodIsStoredWithItsVideo() throws Exception {
        // The nanoTime suffix gives each run its own file name.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip_" + System.nanoTime() + ".mp4");
        OutputStream out = new FileOutputStream(video);
        try {
            // The content is 2048 zero bytes, and only the length is compared at the end.
            out.write(new byte[2048]);
        } finally {
            out.close();
        }
        ShuoshuoVideoInfo info = new ShuoshuoVideoInfo();
        info.mVideoPath = video.getAbsolutePath();
        info.mSize = video.length();
        info.mDuration = 3000L;
        // This unique text is how both the queued task and the stored post are found below.
        info.mDescription = "my clip " + System.nanoTime();
        QZoneWriteOperationService.getInstance().publishVideo(info, true, null, null, null, "video_shuoshuo");

        // Until the mood is stored and the queue let go of its task (a failed one stays, failed).
        QZoneUploadShuoShuoTask seen = null;
        Post post = null;
        boolean queued = true;
        // There are up to 250 rounds of 20 ms, and the loop goes on while the post is missing or
        // the task is still queued.
        for (int i = 0; i < 250 && (post == null || queued); i++) {
            Thread.sleep(20);
            shadowOf(QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
            // This is reset every round, so it stays true only if a matching task is still in this
            // round's copy.
            queued = false;
            for (Object task : QZonePublishQueue.getInstance().getTaskListCopy()) {
                if (task instanceof QZoneUploadShuoShuoTask && info.mDescription.equals(((QZoneUploadShuoShuoTask) task).getContent())) {
                    // The last matching task is kept after it leaves the queue, so its final state
                    // can be checked.
                    seen = (QZoneUploadShuoShuoTask) task;
                    queued = true;
                }
            }
            for (Post one : Posts.newestFirst()) {
                if (info.mDescription.equals(one.text)) {
                    post = one;
                }
            }
        }
        assertFalse(queued);
        // If the task finished between two polls it was never seen, and the state check is
        // skipped.
        if (seen != null) {
            assertEquals(QZoneQueueTask.STATE_DONE, seen.state);
        }
        assertNotNull(post);
        // The extra holds a local path; equal lengths (2048 here) show that the whole file was
        // kept.
        File kept = new File(post.extras.get("video_url"));
        assertEquals(video.length(), kept.length());
    }
}
