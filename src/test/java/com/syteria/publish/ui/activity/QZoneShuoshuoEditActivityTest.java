package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_OPERATION.operation_publishmood_req;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.business.protocol.QZoneShuoshuoEditRequest;
import com.syteria.publish.task.QzoneShuoshuoEditTask;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Send on the edit screen queues an edit of the post the screen was opened for, with the new text. */
@RunWith(RobolectricTestRunner.class)
public class QZoneShuoshuoEditActivityTest {
    @Rule
    public final EmptyPublishQueue emptyQueue = new EmptyPublishQueue();


    @Test
    public void sendQueuesTheEditOfThePost() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneShuoshuoEditActivity.class)
                .putExtra(QZoneShuoshuoEditActivity.EXTRA_CELL_ID, "feed_8848")
                .putExtra(QZoneShuoshuoEditActivity.EXTRA_CONTENT, "old words");
        QZoneShuoshuoEditActivity activity = Robolectric.buildActivity(QZoneShuoshuoEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("编辑说说", activity.getTitleText());
        EditText editor = (EditText) activity.findViewById(2131301594);
        assertEquals("old words", editor.getText().toString());
        editor.setText("new words");

        activity.getRightButton().performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The service hands the edit to the publish queue on its worker thread.
        QzoneShuoshuoEditTask task = null;
        for (int i = 0; i < 100 && task == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Object queued : QZonePublishQueue.getInstance().getTaskListCopy()) {
                if (queued instanceof QzoneShuoshuoEditTask && "feed_8848".equals(((QzoneShuoshuoEditTask) queued).clientKey)) {
                    task = (QzoneShuoshuoEditTask) queued;
                }
            }
        }
        assertNotNull(task);
        task.doUpload();
        operation_publishmood_req req = ((QZoneShuoshuoEditRequest) task.request).getRequest();
        assertEquals("feed_8848", req.srcid);
        assertEquals("new words", req.content);
        assertEquals(1, req.modifyflag);
        QZonePublishQueue.getInstance().removeTask(task);
    }
}
