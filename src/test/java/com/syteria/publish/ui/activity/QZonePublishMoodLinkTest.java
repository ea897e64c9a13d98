package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.sun.net.httpserver.HttpServer;
import com.syteria.feed.ui.activity.FeedRun;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.PictureHost;

/** A link typed into a mood turns into the title of the page it leads to, and the page's picture is added. */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishMoodLinkTest {
    @Test
    public void aTypedLinkTurnsIntoItsPagesTitle() throws Exception {
        // A page on this machine (loopback, a port the system picks), titled, with a picture.
        final String picture = PictureHost.pictureUrl("blue");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v9", exchange -> {
            byte[] page = ("<html><head><title>v9 page</title></head><body><p>hello</p><img src=\"" + picture
                    + "\"></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        try {
            String link = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/v9";
            QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
            // Typed: the link, then a space, which ends it.
            mood.contentEditText.getEditableText().append("see " + link);
            mood.contentEditText.getEditableText().append(" ");
            FeedRun.await(() -> mood.contentEditText.getText().toString().contains("v9 page"));
            assertEquals("see v9 page ", mood.contentEditText.getText().toString());
            assertTrue(mood.getSelectedImages().contains(picture));
        } finally {
            server.stop(0);
        }
    }
}
