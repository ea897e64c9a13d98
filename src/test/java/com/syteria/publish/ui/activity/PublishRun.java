package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import server.Post;
import server.Posts;

/**
 * Test helper: lets a publish run its course through the publish queue, the channel and the server
 * replacement (the queue's thread, the business thread, the upload service's threads and the main
 * looper), and finds what it left.
 */
final class PublishRun {
    private PublishRun() {
    }

    /** Lets every thread the publish uses go on for a moment. */
    static void step() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getLooper()).idle();
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The mood task the screen handed to the publish queue with text in its content; null after 5 s. */
    static QZoneUploadShuoShuoTask awaitQueued(String text) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            for (Object queued : QZonePublishQueue.getInstance().getTaskListCopy()) {
                if (queued instanceof QZoneUploadShuoShuoTask) {
                    String content = ((QZoneUploadShuoShuoTask) queued).getContent();
                    if (content != null && content.endsWith(text)) {
                        return (QZoneUploadShuoShuoTask) queued;
                    }
                }
            }
            step();
        }
        return null;
    }

    /** Waits (up to 10 s) until the queue has finished the task: done (3) or failed (2). */
    static void awaitDone(QZoneQueueTask task) throws InterruptedException {
        for (int i = 0; i < 500 && task.state != QZoneQueueTask.STATE_DONE
                && task.state != QZoneQueueTask.STATE_ERROR; i++) {
            step();
        }
        step();
    }

    /**
     * Writes a mood (label and a unique number) on the mood page and sends it: the queue's task
     * must end done (3) and leave the queue. Returns the post the server stored for it.
     */
    static Post publish(QZonePublishMoodActivity activity, String label) throws InterruptedException {
        String text = label + " " + System.nanoTime();
        activity.contentEditText.setText(text);
        activity.getRightButton().performClick();
        QZoneUploadShuoShuoTask task = awaitQueued(text);
        assertNotNull(task);
        awaitDone(task);
        assertEquals(QZoneQueueTask.STATE_DONE, task.state);
        assertFalse(QZonePublishQueue.getInstance().getTaskListCopy().contains(task));
        Post post = stored(text);
        assertNotNull(post);
        return post;
    }

    /** The stored post whose text ends with text (a QQ-synced mood's text starts with "qm"). */
    static Post stored(String text) {
        for (Post post : Posts.newestFirst()) {
            if (post.text.endsWith(text)) {
                return post;
            }
        }
        return null;
    }
}
