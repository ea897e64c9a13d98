package com.velvidex.jar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.velvidex.jar.request.ResponseMsg;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.VKeyConnectListener;

/** The music url library: the key answer is parsed and stored, and the song urls are signed with it. */
@RunWith(RobolectricTestRunner.class)
public class VKeyManagerTest {

    /** Sets the one-shot update listener; the list it returns gathers "code:vkey" of each call. */
    private static List<String> listenerTold() {
        final List<String> told = new ArrayList<String>();
        VKeyManager.setUpdateListener(new UpdateVKeyInterface() {
            @Override
            public void updateVKeyFinished(int code, String vkey) {
                told.add(code + ":" + vkey);
            }
        });
        return told;
    }

    @Test
    public void keyAnswerSignsSongUrlsAndTellsTheListenerOnce() {
        VKeyManager manager = VKeyManager.getInstance();
        List<String> told = listenerTold();
        ResponseMsg answer = new ResponseMsg();
        answer.setData(("<root><servercheck>1</servercheck><testfile2g>a</testfile2g><testfilewifi>b</testfilewifi>"
                + "<vkey>KEY42</vkey><servers><server>s1</server><server>s2</server></servers></root>")
                .getBytes(StandardCharsets.UTF_8));
        new VKeyConnectListener(manager).onResponse(0, answer);
        new VKeyConnectListener(manager).onResponse(0, answer);

        assertEquals("[0:KEY42]", told.toString());
        assertEquals("s1", VKeyManager.getExpressInfo(manager).getFirstServer());
        // No network known: the 2G rate (24k aac, the song id as it is).
        assertEquals("http://ws.stream.qqmusic.qq.com/123.m4a?vkey=KEY42&guid=&fromtag=2",
                MiniQQMusic.getInstances().getPlayUrlForSongID(123L));
        // The free url by the song's mid when asked for it.
        assertEquals("http://ws.stream.qqmusic.qq.com/C100mid9.m4a?fromtag=2",
                MiniQQMusic.getInstances().getPlayUrlForSongIDAndMid(123L, "mid9", true));
    }

    @Test
    public void anUnreadableKeyAnswerOnTheLastRetryTellsTheListenerItFailed() {
        VKeyManager manager = VKeyManager.getInstance();
        List<String> told = listenerTold();
        // The retry handler has sent its second request; the server answers a busy page.
        VKeyManager.setRequestCount(manager, 2);
        ResponseMsg answer = new ResponseMsg();
        answer.setData("<html>busy</html>".getBytes(StandardCharsets.UTF_8));
        new VKeyConnectListener(manager).onResponse(0, answer);

        assertEquals("[-1:null]", told.toString());
    }

    @Test
    public void packedAnswerIsInflatedPastItsHeader() {
        byte[] body = "<root/>".getBytes(StandardCharsets.UTF_8);
        Deflater deflater = new Deflater();
        deflater.setInput(body);
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        packed.write(new byte[] {1, 2, 3, 4, 5}, 0, 5);
        byte[] buf = new byte[256];
        packed.write(buf, 0, deflater.deflate(buf));
        assertArrayEquals(body, VKeyManager.decodePackage(packed.toByteArray()));
    }
}
