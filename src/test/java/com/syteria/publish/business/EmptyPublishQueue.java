package com.syteria.publish.business;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.syteria.publish.task.QZoneQueueTask;
import org.junit.rules.ExternalResource;

/**
 * A test's rule: the publish queue (one per process, so other tests' tasks stay in it) is emptied
 * before and after the test. The queue removes tasks on its own thread; this waits up to 5 s.
 */
public class EmptyPublishQueue extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        empty();
    }

    @Override
    protected void after() {
        try {
            empty();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void empty() throws InterruptedException {
        QZonePublishQueue queue = QZonePublishQueue.getInstance();
        for (Object task : queue.getTaskListCopy()) {
            queue.removeTask((QZoneQueueTask) task);
        }
        for (int i = 0; i < 100 && queue.getTaskCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
