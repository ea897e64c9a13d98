package com.syteria.publish.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.publish.task.QZoneQueueTask;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A post handed to the publish queue is stored and run; a failed one is kept, restored after a new login and run again. */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishQueueTest {
    @Rule
    public final EmptyPublishQueue emptyQueue = new EmptyPublishQueue();


    /** A queued post that counts how often the queue runs it. */
    public static class Post extends QZoneQueueTask {
        int runs;

        public Post(QZonePublishQueue queue, Handler handler) {
            super(queue, handler);
        }

        /** The form the queue's cache reads a task back with. */
        public Post() {
            this(null, null);
        }

        @Override public void doUpload() {
        }

        @Override public void execute() {
            runs++;
        }
    }

    private static void idle() {
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getLooper()).idle();
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").getLooper()).idle();
    }

    private static int stored() {
        ArrayList tasks = new PublishQueueCacheManager().getTasks();
        return tasks == null ? 0 : tasks.size();
    }

    @Test
    public void postIsStoredRunRetriedAndDroppedWhenDone() {
        QZonePublishQueue queue = QZonePublishQueue.getInstance();
        Post post = new Post(queue, null);
        post.clientKey = "post-1";
        queue.addTask(post);
        idle();
        assertEquals(1, post.runs);
        assertEquals(1, post.state);
        assertEquals(1, stored());

        // A failure keeps it queued and stored as failed; resuming runs it again.
        queue.completeTask(post, false);
        idle();
        assertEquals(2, post.state);
        assertEquals(1, queue.getFailedTasks().size());

        // Logout empties the queue; the next login restores the stored post, still failed.
        queue.resetTaskList();
        queue.restore(1L);
        idle();
        assertEquals(1, queue.getTaskCount());
        Post restored = (Post) queue.getTask(0);
        assertEquals(2, restored.state);
        queue.resumeTask(restored);
        idle();
        assertEquals(1, restored.runs);
        assertEquals(1, restored.retryNum);

        queue.completeTask(restored, true);
        idle();
        assertEquals(0, queue.getTaskCount());
        assertEquals(0, stored());
    }

    @Test
    public void postAddedOfflineWaitsAndRunsWhenResumedOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        QZonePublishQueue queue = QZonePublishQueue.getInstance();
        Post post = new Post(queue, null);
        post.clientKey = "post-2";
        shadowOf(cm).setActiveNetworkInfo(null);
        queue.addTask(post);
        idle();
        assertEquals(6, post.state);
        assertEquals(0, post.runs);

        shadowOf(cm).setActiveNetworkInfo(online);
        queue.resumeTask(post);
        idle();
        assertEquals(1, post.state);
        assertEquals(1, post.runs);
        queue.completeTask(post, true);
        idle();
    }
}
