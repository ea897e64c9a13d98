/*
 * Binds a freshly created QzoneMusicService in-process, registers a shared listener with
 * "cmd.registerListener", and sends "cmd.getPlayingSong" requests through the IServiceHandler.
 * Answers arrive on AIDL listener stubs that queue them, and the tests wait on those queues with
 * timeouts instead of idling loopers. One test expects the reply on the registered listener. The
 * other unregisters that listener first and expects the reply on the listener attached to the
 * request itself.
 */
package com.syteria.music.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import cooperation.qzone.remote.IActionListener;
import cooperation.qzone.remote.IServiceHandler;
import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page of another process registers with the music service and asks for the playing song. */
@RunWith(RobolectricTestRunner.class)
public class QzoneMusicServiceTest {

    /**
     * Filled by the registered listener, which may also receive messages other than the reply
     * being awaited.
     */
    private final BlockingQueue<RecvMsg> answers = new LinkedBlockingQueue<RecvMsg>();
    private final IActionListener listener = new IActionListener.Stub() {
        @Override
        public void onRecvFromMsg(RecvMsg recv) {
            answers.add(recv);
        }
    };

    /** A fresh service, bound, with listener registered under request id 1. */
    private IServiceHandler bindWithListener() throws Exception {
        // Each call builds a new service, so a registration does not carry over from one test to
        // the next.
        QzoneMusicService service = Robolectric.buildService(QzoneMusicService.class).create().get();
        IServiceHandler handler = IServiceHandler.Stub.asInterface(service.onBind(null));
        SendMsg register = new SendMsg(1, "cmd.registerListener");
        register.actionListener = listener;
        handler.sendMsg(register);
        return handler;
    }

    @Test
    public void registeredListenerHearsThePlayingSong() throws Exception {
        IServiceHandler handler = bindWithListener();

        SendMsg ask = new SendMsg(5, "cmd.getPlayingSong");
        ask.setNeedCallback(true);
        handler.sendMsg(ask);

        RecvMsg answer;
        // Discards messages with other commands until the reply arrives; a 5 s timeout returns
        // null, which ends the loop and fails the assertNotNull below.
        do { // state notices may come first
            answer = answers.poll(5, TimeUnit.SECONDS);
        } while (answer != null && !"cmd.getPlayingSong".equals(answer.getServiceCmd()));
        assertNotNull(answer);
        assertEquals(5, answer.getRequestId());
        assertEquals("cmd.getPlayingSong", answer.getServiceCmd());
        Bundle data = answer.extraData.getParcelable("data");
        assertNotNull(data);
        assertEquals(true, data.containsKey("param.state"));
    }

    /** With no listener registered (or it unregistered), the answer goes to the asker's own listener. */
    @Test
    public void answerFallsBackToAskerWhenNoListenerIsRegistered() throws Exception {
        IServiceHandler handler = bindWithListener();
        SendMsg unregister = new SendMsg(2, "cmd.unregisterListener");
        unregister.actionListener = listener;
        handler.sendMsg(unregister);

        final BlockingQueue<RecvMsg> own = new LinkedBlockingQueue<RecvMsg>();
        SendMsg ask = new SendMsg(9, "cmd.getPlayingSong");
        ask.setNeedCallback(true);
        ask.actionListener = new IActionListener.Stub() {
            @Override
            public void onRecvFromMsg(RecvMsg recv) {
                own.add(recv);
            }
        };
        handler.sendMsg(ask);
        // The reply must carry the request id 9 it was sent with; if the wait times out, poll
        // returns null and this line throws.
        assertEquals(9, own.poll(5, TimeUnit.SECONDS).getRequestId());
        // A 200 ms wait that finds the shared queue empty shows the unregistered listener got no
        // reply.
        assertNull(answers.poll(200, TimeUnit.MILLISECONDS));
    }
}
