/*
 * Drives the publish queue service in-process through the Messenger wrapped around its binder, the
 * way a client in another process would reach it. A client Messenger on the main looper keeps
 * copies of every reply, and ShadowLooper.idleMainLooper() delivers the sent messages so that the
 * assertions see their effects. In these tests, message 998 registers replyTo for the key in arg1,
 * 999 releases that key, and 17 makes the service report on its clients. Both tests check that the
 * service stops itself once its pending keys are empty.
 */
package com.syteria.publish.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import java.util.ArrayList;
import java.util.List;
import com.syteria.publish.business.EmptyPublishQueue;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A client of another process connects for its upload key, hears its state, and lets go. */
@RunWith(RobolectricTestRunner.class)
public class PublishQueueServiceTest {
    /**
     * The rule wraps each test, and the tests rely on no task being queued for keys 77 and 55.
     */
    @Rule
    public final EmptyPublishQueue emptyQueue = new EmptyPublishQueue();


    @Test
    public void clientHearsStateOfItsTaskAndReleaseStopsService() throws Exception {
        // The service is created on the main thread, so anything sent to its Messenger is handled
        // only when the main looper is idled.
        PublishQueueService service = Robolectric.buildService(PublishQueueService.class).create().get();
        Messenger queue = new Messenger(service.onBind(null));
        final List<Message> replies = new ArrayList<Message>();
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the looper recycles msg after handleMessage
                // returns, which would reset the fields of a stored reference.
                replies.add(Message.obtain(msg));
            }
        });
        // arg1 carries key 77 and arg2 is unused. replyTo must be set before sending, because the
        // service answers there.
        Message connect = Message.obtain(null, 998, 77, 0);
        connect.replyTo = client;
        queue.send(connect);
        ShadowLooper.idleMainLooper();

        // The queue holds no task of key 77: the client hears "unknown" (1003) with state -1.
        assertEquals(1, replies.size());
        assertEquals(1003, replies.get(0).what);
        assertEquals(77, replies.get(0).arg1);
        assertEquals(-1, replies.get(0).arg2);
        // The unknown key still stays pending after the reply, so the service keeps running until
        // the client releases the key.
        assertTrue(service.pendingTasks.contains(77));

        // The release names the same key in arg1 and needs no replyTo.
        queue.send(Message.obtain(null, 999, 77, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(service.pendingTasks.isEmpty());
        // Shows that the service called stopSelf itself once no key was left pending.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The write service reports a task gone (17): the client of a key no longer queued hears 1005; an empty queue stops the service. */
    @Test
    public void finishedTaskIsReportedAndEmptyQueueStopsService() throws Exception {
        PublishQueueService service = Robolectric.buildService(PublishQueueService.class).create().get();
        Messenger queue = new Messenger(service.onBind(null));
        final List<Message> replies = new ArrayList<Message>();
        Message connect = Message.obtain(null, 998, 55, 0);
        connect.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(Message.obtain(msg));
            }
        });
        queue.send(connect);
        // Both messages are sent before idling, so one idle pass handles the connect first (reply
        // 0) and then 17 (reply 1).
        queue.send(Message.obtain(null, 17));
        ShadowLooper.idleMainLooper();

        assertEquals(2, replies.size());
        // The reply is at index 1 because the connect's own reply comes first, which makes two
        // replies in all.
        assertEquals(1005, replies.get(1).what);
        assertEquals(55, replies.get(1).arg1);
        assertTrue(service.pendingTasks.isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
