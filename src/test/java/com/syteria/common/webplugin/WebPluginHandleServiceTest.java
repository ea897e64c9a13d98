/*
 * Drives WebPluginHandleService through its binder with commands that ask for a callback. Each
 * test collects the RecvMsg answers that reach the listener in a blocking queue. The first test
 * checks that a dynamic album command's answer echoes the request id, the command and the album
 * kind, and gives a min/max range in order. The second serves a photo from a local HTTP server in
 * two halves. Two latches hold the response open until the test has sent the cancel. After that
 * the answer must list no files, and the target folder must be empty.
 */
package com.syteria.common.webplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.sun.net.httpserver.HttpServer;
import cooperation.qzone.remote.IActionListener;
import cooperation.qzone.remote.IServiceHandler;
import cooperation.qzone.remote.RecvMsg;
import cooperation.qzone.remote.SendMsg;
import cooperation.qzone.remote.logic.RemoteHandleConst;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A web page asks the plug-in how many photos a dynamic album takes; the answer comes back to its listener. */
@RunWith(RobolectricTestRunner.class)
public class WebPluginHandleServiceTest {

    @Test
    public void pageCommandIsAnsweredToItsListener() throws Exception {
        WebPluginHandleService service = Robolectric.buildService(WebPluginHandleService.class).create().get();
        IServiceHandler handler = IServiceHandler.Stub.asInterface(service.onBind(null));
        final BlockingQueue<RecvMsg> answers = new LinkedBlockingQueue<RecvMsg>();
        // Request id 42 must come back unchanged in the answer.
        SendMsg msg = new SendMsg(42, RemoteHandleConst.CMD_GET_DYNAMIC_SELNUM);
        // Without this flag the answer would not be routed to actionListener.
        msg.setNeedCallback(true);
        msg.extraData.putString("param.DynamicCmd", "magazine");
        msg.actionListener = new IActionListener.Stub() {
            @Override
            public void onRecvFromMsg(RecvMsg recv) {
                answers.add(recv);
            }
        };
        handler.sendMsg(msg);
        ShadowLooper.idleMainLooper();

        // poll returns null after 5 s, and the next line then fails with a NullPointerException.
        RecvMsg answer = answers.poll(5, TimeUnit.SECONDS);
        assertEquals(42, answer.getRequestId());
        assertEquals(RemoteHandleConst.CMD_GET_DYNAMIC_SELNUM, answer.getServiceCmd());
        Bundle data = answer.extraData.getParcelable("data");
        assertEquals("magazine", data.getString("param.DynamicCmd"));
        // The range may be a single value, because equal min and max pass.
        assertTrue(data.getInt("param.DynamicMax") >= data.getInt("param.DynamicMin"));
    }

    /** A page cancels a group photo's download while the photo comes in: no part of it stays in the folder. */
    @Test
    public void aCancelledPhotoDownloadLeavesNoFileBehind() throws Exception {
        final CountDownLatch begun = new CountDownLatch(1);
        final CountDownLatch cancelled = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, and only the loopback address is bound.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/photo.jpg", exchange -> {
            // A length of 0 sends the body chunked, so the client cannot know the total size and
            // must keep reading.
            exchange.sendResponseHeaders(200, 0);
            OutputStream body = exchange.getResponseBody();
            body.write(new byte[8192]);
            // The flush pushes the first 8192 bytes out, so the client may already have part of
            // the file when the cancel arrives.
            body.flush();
            begun.countDown();
            try {
                // This holds the response open for up to 10 s, until the test has sent the cancel.
                cancelled.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // the rest is sent at once
            }
            // Sending the second half still gives a download that did not stop a full 16384-byte
            // body.
            body.write(new byte[8192]);
            body.close();
        });
        server.start();
        try {
            // The nanoTime suffix makes the folder new for each run.
            File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "troop" + System.nanoTime());
            String json = new JSONObject().put("url", "http://localhost:" + server.getAddress().getPort() + "/photo.jpg")
                    .put("path", folder.getPath()).toString();
            WebPluginHandleService service = Robolectric.buildService(WebPluginHandleService.class).create().get();
            IServiceHandler handler = IServiceHandler.Stub.asInterface(service.onBind(null));
            final BlockingQueue<RecvMsg> answers = new LinkedBlockingQueue<RecvMsg>();
            SendMsg download = new SendMsg(1, RemoteHandleConst.CMD_TROOP_DOWNLOAD_PHOTO);
            download.setNeedCallback(true);
            download.extraData.putString("json", json);
            download.actionListener = new IActionListener.Stub() {
                @Override
                public void onRecvFromMsg(RecvMsg recv) {
                    answers.add(recv);
                }
            };
            handler.sendMsg(download);
            ShadowLooper.idleMainLooper();
            // The test waits until the server has sent the first half, so the cancel lands during
            // the transfer.
            assertTrue(begun.await(10, TimeUnit.SECONDS));

            SendMsg cancel = new SendMsg(2, RemoteHandleConst.CMD_TROOP_CANCEL_DOWNLOAD_PHOTO);
            // The cancel has to carry the same json as the download, so it names the same
            // transfer.
            cancel.extraData.putString("json", json);
            handler.sendMsg(cancel);
            ShadowLooper.idleMainLooper();
            // The server is released only after the cancel has been handled, so the rest of the
            // body comes after it.
            cancelled.countDown();

            RecvMsg answer = answers.poll(10, TimeUnit.SECONDS);
            assertEquals(1, answer.getRequestId());
            // The answer's data is a JSON string whose files array must be empty.
            assertEquals(0, new JSONObject((String) answer.extraData.getSerializable("data")).getJSONArray("files").length());
            // list() returns null when the folder does not exist, so the folder must be there and
            // be empty.
            assertEquals(0, folder.list().length);
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges, even when an
            // assertion failed.
            server.stop(0);
        }
    }
}
