package com.syteria.outbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.protocol.request.QZoneLikeRequest;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.outbox.business.protocol.QzoneRequestSession;
import java.time.Duration;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A write request handed to the outbox is stored and sent; one that fails on the network is sent again. */
@RunWith(RobolectricTestRunner.class)
public class OutboxTest {

    /** A request that counts its sends; its first send fails on the network (pause). */
    static class Request extends Session {
        int starts;
        int resumes;
        int finishes;

        Request() {
            super("write_test");
        }

        @Override public void start() {
            starts++;
            notifyPause();
        }

        @Override public void resume() {
            resumes++;
        }

        @Override public void cancel() {
        }

        @Override public void finish() {
            finishes++;
        }
    }

    @Test
    public void addedRequestIsStoredResentAndNextRunsAfterIt() {
        ShadowLooper looper = shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").getLooper());
        Outbox outbox = new Outbox();
        outbox.load(4242L);
        DbCacheManager table = DbCacheService.getInstance().getCacheManager(QzoneRequestSession.class, 4242L, "outbox_session_data");
        Request request = new Request();
        Request next = new Request();
        outbox.add(request);
        outbox.add(next);
        looper.idle();
        looper.idle();

        // Sent once, paused by the network failure and sent again at once; both are stored.
        assertEquals(1, request.starts);
        assertEquals(1, request.resumes);
        assertTrue(request.isRunning());
        assertEquals(0, next.starts);
        assertEquals(2, table.getRecordCount());

        // The reply ends it: its row goes, and the next of the group is sent after the retry interval.
        request.notifyFinish();
        looper.idle();
        assertEquals(1, request.finishes);
        assertTrue(request.isQuit());
        assertEquals(1, table.getRecordCount());
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals(1, next.starts);
    }

    /** A like of a second post, made while the like of a first is still out, is kept to be sent too. */
    @Test
    public void likesOfTwoPostsAreBothKept() {
        ShadowLooper looper = shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").getLooper());
        Outbox outbox = new Outbox();
        outbox.load(4243L);
        DbCacheManager table = DbCacheService.getInstance().getCacheManager(QzoneRequestSession.class, 4243L, "outbox_session_data");
        outbox.add(like("post1"));
        looper.idle();
        outbox.add(like("post2"));
        looper.idle();
        assertEquals(2, table.getRecordCount());
    }

    private static QzoneRequestSession like(String post) {
        QZoneLikeRequest request = new QZoneLikeRequest(post, post, 0, 311, new HashMap());
        return new QzoneRequestSession(null, new QZoneTask(request, null, null, 1), request.getRequestKey());
    }
}
