/*
 * Holds static helpers that other receiver tests call as well. Recorder listens to the image
 * library's downloads, answer builds the host's head response, deliver feeds a wrong action, a
 * null intent and the real answer to any receiver, and check asserts the result. The test here
 * instead registers the receiver through ImageEnvImpl and sends real broadcasts. Each path expects
 * one completion for 10001 with its file path and one failure for 10002, whose path is empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import com.syteria.app.ImageEnvImpl;
import com.tencent.component.media.ImageManagerEnv;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The host's avatar answer reaches the image library: a written file completes the load, none fails it. */
@RunWith(RobolectricTestRunner.class)
public class HeadResponseReceiverTest {

    /** The image library's download listener, recording what it is told. */
    static class Recorder implements ImageManagerEnv.ImageDownloaderListener {
        /**
         * Copy-on-write, so the test can read the list while the library reports from other
         * threads.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        /**
         * Two counts, one for each avatar in answer, whether it completes or fails.
         */
        final CountDownLatch done = new CountDownLatch(2);
        public void onDownloadComplete(String url, String path, boolean ok) { events.add(url + "=" + path); done.countDown(); }
        public void onDownloadFailed(String url) { events.add(url + " failed"); done.countDown(); }
        public void onDownloadProgress(String url, long total, float progress) { }
        public void onDownloadStart(String url) { }
    }

    /** The head response the host sends: one avatar written, one not. */
    static Intent answer(String action) {
        // The two lists pair up by index: 10001 with its file, and 10002 with an empty path.
        return new Intent(action)
                .putStringArrayListExtra("uinList", new ArrayList<>(Arrays.asList("10001", "10002")))
                .putStringArrayListExtra("headPathList", new ArrayList<>(Arrays.asList("/heads/10001.png", "")));
    }

    /** Sends the ignored broadcast, then the answer, to the receiver; returns what the library heard. */
    static List<String> deliver(BroadcastReceiver receiver, Recorder recorder) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent other = answer("com.tencent.qqhead.getheadreq");
        // The request action carrying other ids; if the receiver acted on it, events for 999 or
        // 998 would appear and check would fail.
        other.putStringArrayListExtra("uinList", new ArrayList<>(Arrays.asList("999", "998")));
        receiver.onReceive(app, other);
        // A null intent must be passed over without throwing.
        receiver.onReceive(app, null);
        receiver.onReceive(app, answer("com.tencent.qqhead.getheadresp"));
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        return recorder.events;
    }

    static void check(List<String> events) {
        assertEquals(2, events.size());
        assertTrue(events.toString(), events.contains("avatar://10001=/heads/10001.png"));
        assertTrue(events.toString(), events.contains("avatar://10002 failed"));
    }

    @Test(timeout = 30000)
    public void registeredReceiverHandsHeadAnswerToLibrary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageEnvImpl env = new ImageEnvImpl();
        Recorder recorder = new Recorder();
        env.createDownloader(recorder);
        ImageEnvImpl.registerReceiver(env, app);
        // The permission is granted before any broadcast is sent, so delivery to the registered
        // receiver does not depend on it.
        shadowOf(app).grantPermissions("com.tencent.qqhead.permission.getheadresp");
        app.sendBroadcast(answer("com.tencent.qqhead.getheadreq"));
        app.sendBroadcast(answer("com.tencent.qqhead.getheadresp"));
        // Idling the main looper delivers both queued broadcasts; the await then covers the
        // library's work off the main thread.
        ShadowLooper.idleMainLooper();
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        check(recorder.events);
    }
}
