/*
 * Tests the section-key step on its own. fetchKeys builds a VideoInfo by hand with one host url,
 * one selected hd format and the given number of sections named v1.<i>.mp4. It runs
 * VkeyInfoProcess against a local server whose addresses replace the two static key URLs. It then
 * reduces the loaded play url to its clip urls and keys. While firstAnswers has entries the server
 * answers from them in order, and otherwise with key K<i> for each index asked, so a test can
 * queue a refusal ahead of the normal answers.
 */
package com.syteria.TVK_SDK.mediaplayer.vodcgi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import com.syteria.TVK_SDK.mediaplayer.config.ConfigUrl;
import com.syteria.TVK_SDK.mediaplayer.config.MediaPlayerConfig;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Section keys of a video in several sections, fetched in batches from a 127.0.0.1 key server. */
@RunWith(RobolectricTestRunner.class)
public class VkeyInfoProcessTest {

    private HttpServer server;
    private final String[] savedUrls = {ConfigUrl.vkeyUrl, ConfigUrl.vkeyAltUrl};
    private final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> told = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Applies to every path, main and /bk/ alike.
     */
    private volatile int status = 200;
    /** Answers given before the key answers, one per request. */
    private final List<String> firstAnswers = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startKeyServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8");
            // Takes the idx field of the decoded form, such as 1|2|3; asked records only the path
            // and that value.
            Matcher m = Pattern.compile("(?:^|&)idx=([^&]*)").matcher(form);
            String idx = m.find() ? m.group(1) : "";
            asked.add(exchange.getRequestURI().getPath() + " " + idx);
            String answer;
            if (!firstAnswers.isEmpty()) {
                answer = firstAnswers.remove(0);
            } else {
                StringBuilder keys = new StringBuilder();
                // For idx 4|5 this builds an entry with idx 4 and key K4 and one with idx 5 and
                // key K5, then wraps them with the QZOutputJson= prefix.
                for (String i : idx.split("\\|")) {
                    keys.append(keys.length() == 0 ? "" : ",").append("{\"idx\":" + i + ",\"key\":\"K" + i + "\"}");
                }
                answer = "QZOutputJson={\"s\":\"o\",\"vl\":{\"vi\":[{\"cl\":{\"ci\":[" + keys + "]}}]}}";
            }
            byte[] out = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ConfigUrl.vkeyUrl = base + "/getvkey";
        ConfigUrl.vkeyAltUrl = base + "/bk/getvkey";
    }

    @After
    public void stopKeyServer() {
        server.stop(0);
        ConfigUrl.vkeyUrl = savedUrls[0];
        ConfigUrl.vkeyAltUrl = savedUrls[1];
    }


    /** Asks the keys of a video in the given number of sections as VodInfoProcess does; waits for the answer. */
    private String fetchKeys(int sections) throws Exception {
        VideoInfo info = new VideoInfo();
        info.setState(2);
        VideoInfo.ReferUrl host = new VideoInfo.ReferUrl();
        host.setUrl("http://media.example/v/");
        info.addUrl(host);
        VideoInfo.ReferFormat format = new VideoInfo.ReferFormat();
        format.setFormatName("hd");
        format.setSelected(1);
        info.addFormat(format);
        // Sections are numbered from 1 so that their indexes match the idx values the server
        // answers with.
        for (int i = 1; i <= sections; i++) {
            VideoInfo.Section section = new VideoInfo.Section();
            section.setIndex(i);
            section.setFormatName("v1." + i + ".mp4");
            info.addSection(section);
        }
        VKeyRequestParas paras = new VKeyRequestParas.VodRequestParasBuilder("g1").setVid("v1")
                .setPlatform("android").setSdtfrom("android").build();
        new VkeyInfoProcess(5, paras, new VideoInfoCallBack() {
            @Override
            public void onVideoInfoLoaded(int seqID, int errorCode, VideoInfo loaded) {
                Matcher m = Pattern.compile("<URL>([^<]*)</URL>.*?vkey=([^<]*)<").matcher(loaded.getPlayUrl());
                StringBuilder clips = new StringBuilder("loaded " + seqID);
                while (m.find()) {
                    clips.append(' ').append(m.group(1)).append(m.group(2));
                }
                told.add(clips.toString());
            }

            @Override
            public void onVideoInfoFailed(int seqID, VideoInfo failed) {
                told.add("failed " + seqID + " " + failed.getErrorCode());
            }
        }, info).requestVkey();
        long deadline = System.currentTimeMillis() + 20000;
        // fetchKeys does not clear told or asked, so a test that calls it twice clears them
        // itself.
        while (told.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return told.toString();
    }

    @Test(timeout = 60000)
    public void keysOfAllSectionsAreFetchedInBatchesIntoThePlayList() throws Exception {
        assertEquals("[loaded 5 http://media.example/v/v1.1.mp4?K1 http://media.example/v/v1.2.mp4?K2"
                + " http://media.example/v/v1.3.mp4?K3 http://media.example/v/v1.4.mp4?K4"
                + " http://media.example/v/v1.5.mp4?K5]", fetchKeys(5));
        // Five sections go out in two requests, of three and two indexes, in section order.
        assertEquals("[/getvkey 1|2|3, /getvkey 4|5]", asked.toString());
    }

    @Test(timeout = 60000)
    public void aRefusedClockIsRetriedWithTheServerTimeKept() throws Exception {
        // After a refusal with em 85 and type -3, the process retries once with the same indexes
        // and keeps svrtime and rand in the static MediaPlayerConfig.PreFetchedParams, which the
        // test reads back.
        firstAnswers.add("{\"s\":\"f\",\"em\":85,\"type\":-3,\"rand\":\"r9\",\"svrtime\":1234}");
        assertEquals("[loaded 5 http://media.example/v/v1.1.mp4?K1 http://media.example/v/v1.2.mp4?K2]",
                fetchKeys(2));
        assertEquals("[/getvkey 1|2, /getvkey 1|2]", asked.toString());
        assertEquals(1234L, MediaPlayerConfig.PreFetchedParams.serverTime);
        assertEquals("r9", MediaPlayerConfig.PreFetchedParams.rand);
    }

    @Test(timeout = 60000)
    public void refusalsAndDownHostsAreToldAsFailuresWithTheirCode() throws Exception {
        firstAnswers.add("{\"s\":\"f\",\"em\":61,\"msg\":\"no right\"}");
        // A plain refusal reports its em value as the error code.
        assertEquals("[failed 5 61]", fetchKeys(2));

        told.clear();
        asked.clear();
        status = 500;
        // With status 500 on every host, the process tries main, backup, main, backup and then
        // fails with -10500.
        assertEquals("[failed 5 -10500]", fetchKeys(2));
        assertEquals("[/getvkey 1|2, /bk/getvkey 1|2, /getvkey 1|2, /bk/getvkey 1|2]", asked.toString());
    }

    /** A key request made without a callback is refused quietly: nothing is told and nothing breaks. */
    @Test(timeout = 60000)
    public void aRequestWithoutACallbackIsDroppedQuietly() throws Exception {
        VKeyRequestParas paras = new VKeyRequestParas.VodRequestParasBuilder("g1").setVid("v1")
                .setPlatform("android").setSdtfrom("android").build();
        // Only the constructor runs, with a null callback and an empty VideoInfo; the test passes
        // if that neither throws nor sends a request.
        new VkeyInfoProcess(6, paras, null, new VideoInfo());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", asked.toString());
    }
}
