package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.publish.task.QzoneShuoshuoEditTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PublishQueueMenuClickListener;

/** The queue screen lists the publish queue's tasks, and its task menu's delete takes one out of the queue. */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishQueueAcitvityTest {
    @Rule
    public final EmptyPublishQueue emptyQueue = new EmptyPublishQueue();

    @Test
    public void listsTheQueuedTaskAndDeletesIt() throws Exception {
        QzoneShuoshuoEditTask task = new QzoneShuoshuoEditTask("new words", "feed_1", "queue_test_key", 33);
        QZonePublishQueue.getInstance().addTask(task);
        assertTrue(waitUntilQueued(task, true));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishQueueAcitvity.class)
                .putExtra("key_left_button_title", "好友动态");

        QZonePublishQueueAcitvity activity = Robolectric.buildActivity(QZonePublishQueueAcitvity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("发表队列", activity.getTitleText());
        ListAdapter rows = QZonePublishQueueAcitvity.getListView(activity).getAdapter();
        assertEquals(1, rows.getCount());
        assertEquals(task, rows.getItem(0));
        // The row on screen reads the task's title.
        View row = QZonePublishQueueAcitvity.getListView(activity).getChildAt(0);
        assertEquals("说说编辑", CellTextView.getTextLayout((CellTextView) row.findViewById(2131370438)).getText());

        View delete = new View(activity);
        delete.setId(2);
        new PublishQueueMenuClickListener(activity, task).onClick(delete);
        assertTrue(waitUntilQueued(task, false));
        QZonePublishQueueAcitvity.refreshQueue(activity);
        assertFalse(QZonePublishQueueAcitvity.getTaskList(activity).contains(task));
    }

    /** The queue works on its own thread: waits (up to 5 s) until the task is in it or not. */
    private static boolean waitUntilQueued(Object task, boolean queued) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (QZonePublishQueue.getInstance().getTaskListCopy().contains(task) == queued) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
