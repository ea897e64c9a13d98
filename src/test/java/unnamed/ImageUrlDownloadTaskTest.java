/*
 * Serves a generated PNG from a local HTTP server, runs the download task against its URL, and
 * captures every JSON payload the plugin would pass to the page. The first payload must carry a
 * zero return code, the expected message text, and an image id that loads back as a picture of
 * positive width.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syteria.publish.ui.activity.PublishRun;
import com.tencent.component.network.LocalHttpServer;
import com.tencent.mobileqq.jsp.MediaApiPlugin;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A web page's picture fetched by its url is stored, and the page told so with its id and the result's text. */
@RunWith(RobolectricTestRunner.class)
public class ImageUrlDownloadTaskTest {

    @Test
    public void aFetchedPictureIsStoredAndReported() throws Exception {
        LocalHttpServer server = new LocalHttpServer()
                .serve("/p.png", Files.readAllBytes(PublishRun.png("fetched", 3).toPath()), "image/png");
        // Each callJs call appends its first argument parsed as JSON, so notifications are kept in
        // the order they were sent.
        final List<JSONObject> told = new ArrayList<JSONObject>();
        MediaApiPlugin plugin = new MediaApiPlugin() {
            @Override
            public void callJs(String function, String... args) {
                try {
                    told.add(new JSONObject(args[0]));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        try {
            // The task is run directly on the test thread, and the server is stopped in the
            // finally block even if the task throws.
            new ImageUrlDownloadTask(plugin, server.url("/p.png"), "done", new AtomicBoolean()).run();
        } finally {
            server.stop();
        }
        assertEquals(0, told.get(0).getInt("retCode"));
        assertEquals("成功", told.get(0).getString("msg"));
        assertTrue(MediaApiPlugin.loadImage(told.get(0).getString("imageID"), 0).getInt("width") > 0);
    }
}
