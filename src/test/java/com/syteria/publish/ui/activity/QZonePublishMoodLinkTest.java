/*
 * Tests that a link typed into the mood composer shows in the field as the title of the page it
 * points to, that the page's picture joins the selected images, and that a published mood carries
 * the raw link. Each test starts a local page server with page(), builds the activity, and appends
 * the link and then a space. It waits with FeedRun.await for the field to change. It stops the
 * server in a finally block so the port is freed even when an assertion fails.
 */
package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.sun.net.httpserver.HttpServer;
import com.syteria.Tap;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.publish.business.EmptyPublishQueue;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.PictureHost;

/** A link typed into a mood turns into the title of the page it leads to, and the page's picture is added. */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishMoodLinkTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    /** A page on this machine (loopback, a port the system picks), titled "v9 page", with a picture. */
    private static HttpServer page(String picture) throws Exception {
        // Port 0 makes the system pick a free port, which the tests read back through
        // getAddress().getPort(). A backlog of 0 means the system default. Binding to loopback
        // keeps the page reachable only from this machine.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // HttpServer matches contexts by path prefix, so this one handler also serves
        // "/v9/harbour" and "/v9/quay". That is why each test can use its own path and still get
        // the "v9 page" title.
        server.createContext("/v9", exchange -> {
            byte[] page = ("<html><head><title>v9 page</title></head><body><p>hello</p><img src=\"" + picture
                    + "\"></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The length passed is the byte count of the UTF-8 body, not its character count, so
            // the Content-Length header matches what is written.
            exchange.sendResponseHeaders(200, page.length);
            // Closing the response body through try-with-resources ends the exchange. Without it
            // the client would wait for more bytes.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        // The server is started before it is returned, so the link answers as soon as a test types
        // it.
        server.start();
        return server;
    }

    /** The field shows the page's title, but the mood sent carries the link in its place. */
    @Test
    public void aTypedLinkReachesTheServerInTheMoodsText() throws Exception {
        HttpServer server = page(PictureHost.pictureUrl("blue"));
        try {
            String link = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/v9/harbour";
            QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
            // The link and the space are appended in two edits. The space is what ends the link.
            mood.contentEditText.getEditableText().append("v9 read this " + link);
            mood.contentEditText.getEditableText().append(" ");
            // The wait succeeds once the link has been swapped for the title and the trailing
            // space is still there: "v9 read this " + link + " " becomes "v9 read this v9 page ".
            FeedRun.await(() -> mood.contentEditText.getText().toString().equals("v9 read this v9 page "));

            // Tapping the right button publishes the mood. The wait then looks for a stored post
            // whose text has the full link, not the title, including the trailing space.
            Tap.tap(mood.getRightButton());
            FeedRun.await(() -> PublishRun.stored("v9 read this " + link + " ") != null);
            // After sending, the composer closes itself.
            assertTrue(mood.isFinishing());
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            server.stop(0);
        }
    }

    /** A letter typed inside the shown title leaves the text before it as it was. */
    @Test
    public void aLetterTypedInTheTitleStillSendsTheLinkInItsPlace() throws Exception {
        HttpServer server = page(PictureHost.pictureUrl("blue"));
        try {
            String link = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/v9/quay";
            QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
            mood.contentEditText.getEditableText().append("v9 look " + link);
            mood.contentEditText.getEditableText().append(" ");
            FeedRun.await(() -> mood.contentEditText.getText().toString().equals("v9 look v9 page "));
            // "v9 look v9".length() is 10, so the X goes inside the shown title, right after its
            // "v9": the field becomes "v9 look v9X page ". The wait below still expects exactly
            // the text sent without this edit.
            mood.contentEditText.getEditableText().insert("v9 look v9".length(), "X");

            Tap.tap(mood.getRightButton());
            FeedRun.await(() -> PublishRun.stored("v9 look " + link + " ") != null);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Unlike the two tests above, this one checks the field's exact text and the picture instead
     * of what is published.
     */
    @Test
    public void aTypedLinkTurnsIntoItsPagesTitle() throws Exception {
        // The picture URL is kept so the same string can be looked for among the selected images,
        // because page() puts it in the img tag.
        final String picture = PictureHost.pictureUrl("blue");
        HttpServer server = page(picture);
        try {
            String link = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/v9";
            QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
            // Typed: the link, then a space, which ends it.
            mood.contentEditText.getEditableText().append("see " + link);
            mood.contentEditText.getEditableText().append(" ");
            // contains only detects that the title has arrived. The exact text, including the
            // swallowed link and the trailing space, is checked on the next line.
            FeedRun.await(() -> mood.contentEditText.getText().toString().contains("v9 page"));
            assertEquals("see v9 page ", mood.contentEditText.getText().toString());
            assertTrue(mood.getSelectedImages().contains(picture));
        } finally {
            server.stop(0);
        }
    }
}
