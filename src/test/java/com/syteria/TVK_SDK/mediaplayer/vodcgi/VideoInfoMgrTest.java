/*
 * Drives the video info manager end to end against a local HTTP server whose addresses replace the
 * four static ConfigUrl entries. Each test sets what the server answers and which host fails.
 * fetch then asks for a vid through a fresh manager and idles the main looper until the listener
 * has been told something. The assertions compare both what the listener was told and which
 * requests the server saw. After each test the server stops and the static addresses are restored,
 * since other test classes share them.
 */
package com.syteria.TVK_SDK.mediaplayer.vodcgi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import com.syteria.TVK_SDK.mediaplayer.api.TVK_IVideoInfoMgr;
import com.syteria.TVK_SDK.mediaplayer.api.TVK_QzoneNetVideoInfo;
import com.syteria.TVK_SDK.mediaplayer.api.TVK_RequestParas;
import com.syteria.TVK_SDK.mediaplayer.api.TVK_VideoInfoMgrFactory;
import com.syteria.TVK_SDK.mediaplayer.config.ConfigUrl;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Video info for a vid, fetched from a 127.0.0.1 info server and told to the listeners. */
@RunWith(RobolectricTestRunner.class)
public class VideoInfoMgrTest {

    /**
     * The tests expect from this answer a play url of the ul url plus fn plus ?vkey= and fvkey, a
     * duration of 12.9 cut to 12, a size of 2048, and the fl entry with sl 1, hd, as the current
     * definition. It carries the QZOutputJson= prefix while KEYS and the refusals do not, so both
     * forms must parse.
     */
    private static final String ONE_FILE = "QZOutputJson={\"s\":\"o\",\"vl\":{\"vi\":[{\"vid\":\"v1\",\"fn\":\"v1.mp4\","
            + "\"fs\":2048,\"td\":12.9,\"fvkey\":\"FK\",\"ul\":{\"ui\":[{\"url\":\"http://media.example/v/\",\"vt\":3}]}}]},"
            + "\"fl\":{\"fi\":[{\"id\":2,\"name\":\"sd\",\"sl\":0},{\"id\":3,\"name\":\"hd\",\"sl\":1}]}}";
    /**
     * Served for any /getvkey path: keys K1 and K2 for section indexes 1 and 2, matching the two
     * sections of the sectioned test.
     */
    private static final String KEYS = "{\"s\":\"o\",\"vl\":{\"vi\":[{\"cl\":{\"ci\":["
            + "{\"idx\":1,\"key\":\"K1\"},{\"idx\":2,\"key\":\"K2\"}]}}]}}";

    private HttpServer server;
    private final String[] savedUrls = {
        ConfigUrl.getinfoUrl, ConfigUrl.getinfoAltUrl, ConfigUrl.vkeyUrl, ConfigUrl.vkeyAltUrl};
    /**
     * The server's handler thread and the listener write these lists while the test thread reads
     * them, hence the synchronized lists; the volatile fields below let a test change the server's
     * answers before fetching.
     */
    private final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> told = Collections.synchronizedList(new ArrayList<String>());
    private volatile int mainStatus = 200;
    private volatile int backupStatus = 200;
    private volatile String answer = ONE_FILE;
    /**
     * Records each answer as one line; a success line holds seq id, vid, play url, duration, size
     * and definition name, so one string comparison checks the whole parse.
     */
    private final TVK_IVideoInfoMgr.VideoInfoListener listener = new TVK_IVideoInfoMgr.VideoInfoListener() {
        @Override
        public void onSuccess(int seqId, TVK_QzoneNetVideoInfo info, String vid) {
            told.add("ok " + seqId + " " + vid + " " + info.getPlayUrl() + " " + info.getDuration() + " "
                    + info.getFileSize() + " " + info.getCurDefinition().getName());
        }

        @Override
        public void onFailure(int seqId, int errCode, TVK_QzoneNetVideoInfo info, String vid) {
            told.add("fail " + seqId + " " + errCode);
        }
    };

    @Before
    public void startInfoServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            StringBuilder seen = new StringBuilder(path);
            // Only the vids, vt, format and idx fields of the decoded form are recorded, so asked
            // holds the path plus those fields and other form fields can change without breaking
            // the assertions.
            String form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8");
            for (String pair : form.split("&")) {
                if (pair.matches("(vids|vt|format|idx)=.*")) {
                    seen.append(' ').append(pair);
                }
            }
            asked.add(seen.toString());
            // Paths under /bk/ are the alternate hosts. A non-200 status gets a short busy body;
            // otherwise /getvkey paths get KEYS and every other path gets the current answer.
            int status = path.startsWith("/bk/") ? backupStatus : mainStatus;
            byte[] out = (status != 200 ? "busy" : path.endsWith("getvkey") ? KEYS : answer).getBytes("UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ConfigUrl.getinfoUrl = base + "/getinfo";
        ConfigUrl.getinfoAltUrl = base + "/bk/getinfo";
        ConfigUrl.vkeyUrl = base + "/getvkey";
        ConfigUrl.vkeyAltUrl = base + "/bk/getvkey";
    }

    @After
    public void stopInfoServer() {
        server.stop(0);
        ConfigUrl.getinfoUrl = savedUrls[0];
        ConfigUrl.getinfoAltUrl = savedUrls[1];
        ConfigUrl.vkeyUrl = savedUrls[2];
        ConfigUrl.vkeyAltUrl = savedUrls[3];
    }


    /** Asks for the info as TencentVideoModule does and waits for the listener's answer. */
    private String fetch(int seqId, String vid) throws Exception {
        // Both lists are cleared on each call, so a test that fetches twice asserts only on the
        // second request's traffic.
        told.clear();
        asked.clear();
        // A new manager per call keeps listeners added by an earlier fetch out of this one.
        TVK_IVideoInfoMgr mgr = TVK_VideoInfoMgrFactory.createVideoInfoMgr();
        mgr.addVideoInfoListener(listener);
        mgr.getVideoInfo(seqId, new TVK_RequestParas(vid, "hd"));
        long deadline = System.currentTimeMillis() + 20000;
        // Waits at most 20 s for the first thing told, idling the Robolectric main looper each
        // turn so anything the manager posts there gets run.
        while (told.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return told.toString();
    }

    @Test(timeout = 60000)
    public void oneFileVideoReachesTheListenerWithItsPlayUrl() throws Exception {
        assertEquals("[ok 7 v1 http://media.example/v/v1.mp4?vkey=FK 12 2048 hd]", fetch(7, "v1"));
        assertEquals("[/getinfo vids=v1]", asked.toString());
    }

    @Test(timeout = 60000)
    public void aVideoInSectionsGetsEachSectionsKeyInItsPlayList() throws Exception {
        // Swaps fvkey for two sections of 5.5 and 7.4. The tests expect durations times a million
        // (5.5 becomes 5500000) and file names v1.1.mp4 and v1.2.mp4 built from fn. They also
        // expect a key request with vt 3 from ul, format 3 (the hd entry's id) and the indexes
        // joined by a bar.
        answer = ONE_FILE.replace("\"fvkey\":\"FK\",", "\"cl\":{\"ci\":[{\"idx\":1,\"cd\":5.5},{\"idx\":2,\"cd\":7.4}]},");
        String result = fetch(12, "v1");
        assertTrue(result, result.contains("<DURATION>5500000</DURATION><CLIPSIZE>1</CLIPSIZE>"
                + "<URL>http://media.example/v/v1.1.mp4?</URL><URLPARAM>clip=1</URLPARAM><URLPARAM>vkey=K1</URLPARAM>"));
        assertTrue(result, result.contains("<DURATION>7400000</DURATION><CLIPSIZE>2</CLIPSIZE>"
                + "<URL>http://media.example/v/v1.2.mp4?</URL><URLPARAM>clip=1</URLPARAM><URLPARAM>vkey=K2</URLPARAM>"));
        assertEquals("[/getinfo vids=v1, /getvkey vt=3 format=3 idx=1|2]", asked.toString());
    }

    @Test(timeout = 60000)
    public void refusalsAndBadRequestsAreToldAsFailures() throws Exception {
        answer = "{\"s\":\"f\",\"em\":62,\"msg\":\"no such video\"}";
        assertEquals("[fail 8 62]", fetch(8, "v1"));
        // An empty vid is refused before any request is sent, which is why asked, cleared by this
        // second fetch, stays empty, while the refusal with 62 above did reach the server.
        assertEquals("[fail 9 " + VodInfoProcess.ERROR_INVALID_REQUEST + "]", fetch(9, ""));
        assertEquals("[]", asked.toString());
    }

    @Test(timeout = 60000)
    public void aDownHostIsSwitchedForTheBackupUntilRetriesRunOut() throws Exception {
        // With the main host down, one retry on the backup succeeds. With both down, the manager
        // goes main, backup, main, backup and then fails with -10503, the last status 503 folded
        // into the code.
        mainStatus = 500;
        assertEquals("[ok 10 v1 http://media.example/v/v1.mp4?vkey=FK 12 2048 hd]", fetch(10, "v1"));
        assertEquals("[/getinfo vids=v1, /bk/getinfo vids=v1]", asked.toString());

        backupStatus = 503;
        assertEquals("[fail 11 -10503]", fetch(11, "v1"));
        assertEquals("[/getinfo vids=v1, /bk/getinfo vids=v1, /getinfo vids=v1, /bk/getinfo vids=v1]",
                asked.toString());
    }

    /** A listener that stops listening when it is told leaves the listeners after it still told. */
    @Test(timeout = 60000)
    public void aListenerThatLeavesWhenToldLeavesTheOthersTold() throws Exception {
        // The once listener removes itself from inside onSuccess while the manager is still
        // telling its listeners; the test expects listeners to be told in the order they were
        // added.
        TVK_IVideoInfoMgr mgr = TVK_VideoInfoMgrFactory.createVideoInfoMgr();
        TVK_IVideoInfoMgr.VideoInfoListener once = new TVK_IVideoInfoMgr.VideoInfoListener() {
            @Override
            public void onSuccess(int seqId, TVK_QzoneNetVideoInfo info, String vid) {
                told.add("once " + seqId);
                mgr.removeVideoInfoListener(this);
            }

            @Override
            public void onFailure(int seqId, int errCode, TVK_QzoneNetVideoInfo info, String vid) {
                told.add("once fail " + seqId);
            }
        };
        mgr.addVideoInfoListener(once);
        mgr.addVideoInfoListener(listener);
        mgr.getVideoInfo(13, new TVK_RequestParas("v1", "hd"));
        long deadline = System.currentTimeMillis() + 20000;
        // Two entries are awaited here, one per listener.
        while (told.size() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("[once 13, ok 13 v1 http://media.example/v/v1.mp4?vkey=FK 12 2048 hd]", told.toString());
    }
}
