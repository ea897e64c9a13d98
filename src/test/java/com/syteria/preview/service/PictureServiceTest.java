/*
 * Talks to PictureService through its binder, as a client in another process would. The service is
 * created with Robolectric, and its onBind result is wrapped as an IServiceHandler. A SendMsg
 * carries a request id, a command and a file path, plus a listener that puts each RecvMsg on a
 * blocking queue. The answer is taken with a timed poll, so the test waits up to 5 s, checks it,
 * then sends the same message a second time.
 */
package com.syteria.preview.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import cooperation.qzone.remote.IActionListener;
import cooperation.qzone.remote.IServiceHandler;
import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;
import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The picture viewer asks the service to delete a local photo: the file goes and the viewer hears its path. */
@RunWith(RobolectricTestRunner.class)
public class PictureServiceTest {

    @Test
    public void deletePhotoCommandDeletesFileAndAnswers() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        PictureService service = Robolectric.buildService(PictureService.class).create().get();
        // For a binder from the same process, asInterface returns the local stub, so sendMsg calls
        // into the service directly.
        IServiceHandler handler = IServiceHandler.Stub.asInterface(service.onBind(null));
        final BlockingQueue<RecvMsg> answers = new LinkedBlockingQueue<RecvMsg>();
        // The request id 7 and the command string must come back unchanged in the answer.
        SendMsg msg = new SendMsg(7, "cmd_del_photo");
        msg.extraData.putString("param.del_photo_path", photo.getAbsolutePath());
        msg.actionListener = new IActionListener.Stub() {
            @Override
            public void onRecvFromMsg(RecvMsg recv) {
                answers.add(recv);
            }
        };
        handler.sendMsg(msg);

        RecvMsg answer = answers.poll(5, TimeUnit.SECONDS);
        assertFalse(photo.exists());
        assertEquals(7, answer.getRequestId());
        assertEquals("cmd_del_photo", answer.getServiceCmd());
        // The deleted path comes back as a Serializable under "data".
        assertEquals(photo.getAbsolutePath(), answer.extraData.getSerializable("data"));

        // Deleting it again fails: the viewer hears nothing.
        handler.sendMsg(msg);
        // Silence for 300 ms is taken as no answer for the failed second delete.
        assertNull(answers.poll(300, TimeUnit.MILLISECONDS));
    }
}
