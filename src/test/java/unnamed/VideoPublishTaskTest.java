/*
 * Exercises two publish paths for a short video. One taps the 发表 button on
 * QzoneVideoCoverPreviewActivity; the other calls QZoneWriteOperationService.publishVideo
 * directly. Robolectric's loopers stay paused, so work posted to the QZone handler threads and to
 * the main looper runs only when a test idles them. Each test therefore idles those loopers after
 * every step before reading the task at index 0 of the process-wide QZonePublishQueue.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.syteria.Tap;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.cover.ui.activity.QzoneVideoCoverPreviewActivity;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.service.RemoteVideoServiceHandler;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cover preview screen, opened to publish, and its publish task queues its video as a mood and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishTaskTest {
    /**
     * Index 0 of the shared queue is read as this test's task, so nothing left over from another
     * test may sit ahead of it.
     */
    @Rule
    public final EmptyPublishQueue emptyQueue = new EmptyPublishQueue();

    /**
     * Searches the view tree depth first for the first Button whose text equals the label exactly,
     * checking a view itself before its children; it returns null when no button matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        // With the instanceof test in the loop condition, a leaf view ends the loop at once and is
        // never cast to ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void queuesThePickedVideoAsAMoodAndFinishes() throws Exception {
        // A real, non-empty file at a known path; the queued task's mVideoPath is compared with
        // this path.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[2048]);
        out.close();
        // Each extra is checked back on the queued info: file_send_path becomes mVideoPath,
        // thumbfile_send_path mCoverUrl, video_desc mDescription, file_send_duration (a long)
        // mDuration, and thumbnail_height (an int) mVideoHeight.
        Intent intent = new Intent().putExtra("file_send_path", video.getPath()).putExtra("thumbfile_send_path", "/sdcard/thumb.jpg")
                .putExtra("video_desc", "my clip").putExtra("file_send_duration", 5000L).putExtra("thumbnail_height", 240)
                .putExtra("publish_video", true);
        QzoneVideoCoverPreviewActivity activity =
                Robolectric.buildActivity(QzoneVideoCoverPreviewActivity.class, intent).setup().get();

        Tap.tap(button(activity.getWindow().getDecorView(), "发表"));
        // Each of these three threads is idled once, in this order, and the main looper last; work
        // posted back to an already idled thread after its turn would stay pending.
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").getLooper()).idle();
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getLooper()).idle();
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Report_HandlerThread").getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        // The cast throws if a task of another kind sits first in the queue.
        QZoneUploadShuoShuoTask task = (QZoneUploadShuoShuoTask) QZonePublishQueue.getInstance().getTask(0);
        ShuoshuoVideoInfo info = task.getVideoInfo();
        assertEquals(video.getPath(), info.mVideoPath);
        assertEquals("my clip", info.mDescription);
        assertEquals("/sdcard/thumb.jpg", info.mCoverUrl);
        assertEquals(240, info.mVideoHeight);
        assertEquals(5000L, info.mDuration);
        assertEquals(106, info.mIsNew);
        // Sent to the feed by default: the video's sync bit is set.
        assertEquals(1, info.mFlag & 1);
        // Checked only after every looper has run, since the screen's finish may itself be posted.
        assertTrue(activity.isFinishing());
    }

    /**
     * Runs the work already due on the three threads this path uses (Business rather than Report),
     * then on the main looper. Delayed work, such as a timeout, stays pending until a clock is
     * advanced.
     */
    private static void idleQueue() {
        for (String name : new String[] {"RealTime_HandlerThread", "Business_HandlerThread", "Normal_HandlerThread"}) {
            shadowOf(QzoneHandlerThreadFactory.getHandlerThread(name).getLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A video to trim goes to the video service; it times out, the user retries, and the service hears it is retry 1. */
    @Test
    public void aRetriedVideoTellsTheVideoServiceItsRetryCount() throws Exception {
        // a fresh process: the video service is not bound yet
        Field instance = RemoteVideoServiceHandler.class.getDeclaredField("instance");
        // Clears the private static singleton, so that a new instance binds to the service
        // registered below instead of reusing an earlier test's binding.
        instance.setAccessible(true);
        instance.set(null, null);
        final List<Integer> retries = new ArrayList<Integer>();
        // Plays the video service: each message's obj is read as an Intent, and its retry_num
        // extra (or -1 when absent) is recorded in the order the messages arrive.
        Messenger videoService = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                retries.add(((Intent) msg.obj).getIntExtra("retry_num", -1));
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        // Any bindService to the component named VideoService in this package receives this
        // binder, so messages sent through it land in the handler above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, "VideoService"), videoService.getBinder());
        File video = new File(app.getCacheDir(), "long.mp4");
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[2048]);
        out.close();
        ShuoshuoVideoInfo info = new ShuoshuoVideoInfo();
        info.mVideoPath = video.getPath();
        info.mDescription = "trimmed";
        info.mNeedProcess = true;

        QZoneWriteOperationService.getInstance().publishVideo(info, true, null, null, null, null);
        idleQueue();
        QZoneUploadShuoShuoTask task = (QZoneUploadShuoShuoTask) QZonePublishQueue.getInstance().getTask(0);
        // Moves the real-time thread's clock five minutes ahead, so the first attempt's delayed
        // timeout fires.
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getLooper()).idleFor(Duration.ofMinutes(5));
        idleQueue();
        // the task is run again for a retry
        QZonePublishQueue.getInstance().resumeTask(task);
        // The same task object runs again, and this time it must report retry 1.
        idleQueue();

        // Exactly two messages: 0 from the first attempt and 1 from the retry; a missing or extra
        // send fails here.
        assertEquals(Arrays.asList(0, 1), retries);
    }
}
