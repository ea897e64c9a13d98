/*
 * The publish queue works on its own thread. Each test adds a QzoneShuoshuoEditTask to the shared
 * queue and polls until it shows up, or until it fails, before opening QZonePublishQueueAcitvity,
 * so the screen's list is built with the task in it. The first test checks the listed row and
 * removes the task through PublishQueueMenuClickListener. The second taps a failed task's row and
 * goes through the menu dialog and then the confirmation dialog. Both end by polling the queue's
 * copy until the task is gone.
 */
package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;

import com.syteria.Tap;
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
import org.robolectric.shadows.ShadowDialog;
import com.syteria.setting.Shown;

import unnamed.PublishQueueMenuClickListener;

/** The queue screen lists the publish queue's tasks, and its task menu's delete takes one out of the queue. */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishQueueAcitvityTest {
    @Rule
    public final EmptyPublishQueue emptyQueue = new EmptyPublishQueue();

    @Test
    public void listsTheQueuedTaskAndDeletesIt() throws Exception {
        // "feed_1" is the feed id that this test expects to publish normally, unlike
        // "no_such_feed" in the failing test below.
        QzoneShuoshuoEditTask task = new QzoneShuoshuoEditTask("new words", "feed_1", "queue_test_key", 33);
        QZonePublishQueue.getInstance().addTask(task);
        // Waiting here matters: if the activity opens before the queue thread takes the task, its
        // list could be empty.
        assertTrue(waitUntilQueued(task, true));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishQueueAcitvity.class)
                .putExtra("key_left_button_title", "好友动态");

        QZonePublishQueueAcitvity activity = Robolectric.buildActivity(QZonePublishQueueAcitvity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("发表队列", activity.getTitleText());
        ListAdapter rows = QZonePublishQueueAcitvity.getListView(activity).getAdapter();
        assertEquals(1, rows.getCount());
        // The adapter's item is the task object itself, so equals compares the very task that was
        // added.
        assertEquals(task, rows.getItem(0));
        // The row on screen reads the task's title.
        View row = QZonePublishQueueAcitvity.getListView(activity).getChildAt(0);
        // The text is read from the CellTextView's layout, which is what is drawn on screen.
        assertEquals("说说编辑", CellTextView.getTextLayout((CellTextView) row.findViewById(2131370438)).getText());

        View delete = new View(activity);
        delete.setId(2);
        // The listener is called directly with a view whose id is 2. The test then expects the
        // task to leave the queue.
        new PublishQueueMenuClickListener(activity, task).onClick(delete);
        assertTrue(waitUntilQueued(task, false));
        // refreshQueue runs before getTaskList so the check sees the queue after the removal.
        QZonePublishQueueAcitvity.refreshQueue(activity);
        assertFalse(QZonePublishQueueAcitvity.getTaskList(activity).contains(task));
    }

    /**
     * A task the server refused stays in the queue as failed; its menu offers to give up all the
     * failed ones, the queue asks first, and its confirm takes them out of the queue.
     */
    @Test
    public void failedTasksAreGivenUpAfterTheQueueAsks() throws Exception {
        final QzoneShuoshuoEditTask task = new QzoneShuoshuoEditTask("other words", "no_such_feed", "queue_failed_key", 33);
        QZonePublishQueue.getInstance().addTask(task);
        // Waits until getState() returns 2, the state this test expects a task the server refused
        // to reach.
        Shown.await(() -> task.getState() == 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishQueueAcitvity.class);
        QZonePublishQueueAcitvity activity = Robolectric.buildActivity(QZonePublishQueueAcitvity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping the failed row opens its menu as a dialog. That dialog is the latest one when
        // "全部放弃" is looked up.
        Tap.tap(QZonePublishQueueAcitvity.getListView(activity).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        Tap.tap(Shown.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "全部放弃"));
        // After the tap, the latest dialog is the confirmation, not the menu.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(Shown.shows(ask.getWindow().getDecorView(), "确定放弃所有上传失败的内容吗？"));
        Tap.tap(Shown.button(ask.getWindow().getDecorView(), "放弃上传"));
        assertTrue(waitUntilQueued(task, false));
    }

    /** The queue works on its own thread: waits (up to 5 s) until the task is in it or not. */
    private static boolean waitUntilQueued(Object task, boolean queued) throws InterruptedException {
        // 100 rounds with a 50 ms sleep each give about 5 s at most, plus the time spent idling.
        for (int i = 0; i < 100; i++) {
            // Idling the main looper each round runs any callbacks the queue thread posts to it.
            shadowOf(Looper.getMainLooper()).idle();
            // Returns as soon as the task's presence in a fresh copy of the queue matches the
            // wanted value.
            if (QZonePublishQueue.getInstance().getTaskListCopy().contains(task) == queued) {
                return true;
            }
            Thread.sleep(50);
        }
        // Returning false after the timeout makes the caller's assertTrue fail.
        return false;
    }
}
