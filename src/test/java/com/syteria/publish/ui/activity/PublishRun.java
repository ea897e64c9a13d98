package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import com.syteria.Tap;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import com.tencent.common.app.BaseApplicationImpl;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import server.Post;
import server.Posts;

/**
 * Test helper: lets a publish run its course through the publish queue, the channel and the server
 * replacement (the queue's thread, the business thread, the upload service's threads and the main
 * looper), and finds what it left.
 */
public final class PublishRun {
    private PublishRun() {
    }

    /**
     * Opens the upload page with in, answers the album picker it starts (request code 2) with an
     * album as the user picks one, and checks that the page comes back with its send button and
     * does not start the picker again.
     */
    public static void checkPickedAlbumBringsBackThePage(Intent in) {
        ActivityController<QZoneUploadPhotoActivity> page = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).setup();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult picker = shadowOf(page.get()).getNextStartedActivityForResult();
        assertEquals(2, picker.requestCode);

        page.pause().stop();
        shadowOf(page.get()).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("UploadPhoto.key_album_id", "a1").putExtra("UploadPhoto.key_album_name", "Party"));
        page.restart().start().resume();
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(page.get()).getNextStartedActivityForResult());
        assertTrue(page.get().getRightButton().isShown());
    }

    /** Lets every thread the publish uses go on for a moment. */
    static void step() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getLooper()).idle();
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The mood task the screen handed to the publish queue with text in its content; null after 5 s. */
    static QZoneUploadShuoShuoTask awaitQueued(String text) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            QZoneUploadShuoShuoTask queued = queued(text);
            if (queued != null) {
                return queued;
            }
            step();
        }
        return null;
    }

    /** The mood task in the publish queue with text at the end of its content, or null. */
    private static QZoneUploadShuoShuoTask queued(String text) {
        for (Object task : QZonePublishQueue.getInstance().getTaskListCopy()) {
            if (task instanceof QZoneUploadShuoShuoTask) {
                String content = ((QZoneUploadShuoShuoTask) task).getContent();
                if (content != null && content.endsWith(text)) {
                    return (QZoneUploadShuoShuoTask) task;
                }
            }
        }
        return null;
    }

    /** Waits (up to 10 s) until the queue has finished the task: done (3) or failed (2). */
    static void awaitDone(QZoneQueueTask task) throws InterruptedException {
        for (int i = 0; i < 500 && task.state != QZoneQueueTask.STATE_DONE
                && task.state != QZoneQueueTask.STATE_ERROR; i++) {
            step();
        }
        step();
    }

    /**
     * Writes a mood (label and a unique number) on the mood page and sends it, and waits (up to
     * 10 s) until the server stored it and the publish queue let go of its task (a failed task
     * stays queued, marked failed). Returns the stored post.
     */
    public static Post publish(QZonePublishMoodActivity activity, String label) throws InterruptedException {
        String text = label + " " + System.nanoTime();
        activity.contentEditText.setText(text);
        Tap.tap(activity.getRightButton());
        QZoneUploadShuoShuoTask seen = null;
        Post post = null;
        for (int i = 0; i < 500; i++) {
            step();
            QZoneUploadShuoShuoTask queued = queued(text);
            seen = queued != null ? queued : seen;
            post = stored(text);
            if (post != null && queued == null) {
                break;
            }
        }
        assertNotNull(post);
        assertNull(queued(text));
        if (seen != null) {
            assertEquals(QZoneQueueTask.STATE_DONE, seen.state);
        }
        return post;
    }

    /** Sends a mood (label and a unique number) with two pictures, as the photo list hands them to the mood page. */
    public static Post publishTwoPictures(String label) throws Exception {
        File first = png("first", 5);
        File second = png("second", 6);
        QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup()
                .newIntent(new Intent().putStringArrayListExtra("PhotoConst.PHOTO_PATHS",
                        new ArrayList<String>(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()))))
                .get();
        return publish(mood, label);
    }

    /** The stored post whose text ends with text (a QQ-synced mood's text starts with "qm"). */
    static Post stored(String text) {
        for (Post post : Posts.newestFirst()) {
            if (post.text.endsWith(text)) {
                return post;
            }
        }
        return null;
    }

    /**
     * The plug-in's process ends (the queue it held in memory goes), the host ends its runtime and
     * starts the plug-in again.
     */
    public static void restart() throws InterruptedException {
        QZonePublishQueue.getInstance().resetTaskList();
        step();
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        app.otherProcessExit(false);
        step();
        ReflectionHelpers.callInstanceMethod(app, "startPlugin");
        step();
    }

    /** A small PNG of the given width written for the test. */
    public static File png(String name, int width) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + "_" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
