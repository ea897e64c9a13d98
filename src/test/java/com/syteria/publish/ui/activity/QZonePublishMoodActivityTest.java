/*
 * Drives the mood page end to end: each test opens QZonePublishMoodActivity with an intent shaped
 * like one of its entry points and sets up text, pictures, a schedule or sync. Each then lets
 * PublishRun send the mood through the queue and read back the Post that the server kept. The
 * offline tests set the shadow ConnectivityManager's active network to null and put the saved one
 * back in finally blocks. One test swaps the business looper's handler to watch answered tasks.
 * The restart test depends on queued moods being restored from the queue's cache, and moves the
 * shadow clock forward so the restored queue sends them.
 */
package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.network.qboss.protocol.QzoneQBossAdvRequest;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import com.syteria.publish.ui.state.BaseUIState;
import com.syteria.setting.Shown;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import server.Post;
import server.Posts;

/** The mood page as the feed's input row opens it: a mood written there is published and stored. */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishMoodActivityTest {
    /**
     * Gives each test an empty publish queue, so queue lookups by text see only this test's moods.
     */
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void aTextMoodIsPublishedForEveryone() throws Exception {
        // With no extras, this is the plain open from the feed's input row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class);
        QZonePublishMoodActivity activity =
                Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // An intent without extras puts the page in the normal UI state.
        assertEquals(BaseUIState.TYPE_NORMAL, activity.uiState.getType());
        // With nothing chosen, the visibility row reads the everyone-visible label.
        assertEquals("所有人可见", ((TextView) activity.findViewById(2131304047)).getText().toString());
        // The bottom bar's buttons each carry a word over their placeholder.
        assertEquals("@好友", ((TextView) activity.findViewById(2131304077)).getText().toString());
        // word() reads the label that sits next to a button in its parent.
        assertEquals("表情", word(activity.findViewById(2131304076)));
        assertEquals("收起彩蛋", word(activity.findViewById(2131304084)));
        // "发表" waits for text: typing enables it, emptying the text disables it again.
        TextView send = activity.getRightButton();
        assertEquals("发表", send.getText().toString());
        // The send button stays disabled while the text is empty.
        assertFalse(send.isEnabled());
        // Editing through the Editable fires the text watchers, and they are what toggle the send
        // button.
        activity.contentEditText.getEditableText().append("a");
        assertTrue(send.isEnabled());
        activity.contentEditText.getEditableText().clear();
        assertFalse(send.isEnabled());

        Post post = PublishRun.publish(activity, "text mood");
        // No visibility was picked, so the post is stored as visible to all.
        assertEquals(UGCPrivType.PRIV_ALL, post.right);
        assertTrue(post.pictures.isEmpty());
    }

    /** The friend feed's photo bubble opens the page with the newest photo; it is uploaded and kept with the mood. */
    @Test
    public void aMoodWithAPictureKeepsThePicture() throws Exception {
        // The picture is 4 pixels wide, so its width can be recognised again in the stored copy.
        File photo = PublishRun.png("bubble", 4);
        // With these extras the page takes its photo from PHOTO_PATHS when it is created, as the
        // selected-image checks below show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)
                .putExtra("IsBack", true)
                .putExtra("key_need_load_photo_from_intent", true)
                .putExtra("key_can_add_photo", true)
                .putExtra("key_need_save_draft", true)
                .putExtra("key_is_upload_video", false)
                .putExtra("key_back_to_friend_feed", true)
                .putExtra("key_isfrom_photobubble", true)
                .putExtra("key_upload_entrance", 27)
                .putExtra("refer", "shuoshuoFeedsBubble")
                .putStringArrayListExtra("PhotoConst.PHOTO_PATHS",
                        new ArrayList<String>(Collections.singletonList(photo.getAbsolutePath())));
        QZonePublishMoodActivity activity =
                Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.getSelectedImages().size());
        assertEquals(photo.getAbsolutePath(), activity.getSelectedImages().get(0));

        Post post = PublishRun.publish(activity, "picture mood");
        assertEquals(1, post.pictures.size());
        File kept = new File(post.pictures.get(0));
        // The stored picture is a different file but has the same length and width, which shows
        // the uploaded bytes arrived unchanged.
        assertNotEquals(photo, kept);
        assertEquals(photo.length(), kept.length());
        assertEquals(4, width(kept));
    }

    /** The photo picker hands the page two photos: each is uploaded, then the mood names both. */
    @Test
    public void aMoodWithTwoPicturesKeepsBoth() throws Exception {
        // Widths 5 and 6 tell the two pictures apart after upload, so their order can be checked.
        File first = PublishRun.png("first", 5);
        File second = PublishRun.png("second", 6);
        // newIntent is delivered to a page that is already running, which is how the photo list
        // hands back its paths.
        QZonePublishMoodActivity activity = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup()
                .newIntent(new Intent().putStringArrayListExtra("PhotoConst.PHOTO_PATHS",
                        new ArrayList<String>(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()))))
                .get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.getSelectedImages().size());
        // The photo grid holds both pictures, then its add cell.
        DynamicPhotoAdapter grid = (DynamicPhotoAdapter) ((AdapterView<?>) activity.findViewById(2131304032)).getAdapter();
        // The grid has three items: the two photos, then the add cell, whose item is null.
        assertEquals(3, grid.getCount());
        assertEquals(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath(), null),
                Arrays.asList(grid.getItem(0), grid.getItem(1), grid.getItem(2)));

        Post post = PublishRun.publish(activity, "two pictures");
        assertEquals(2, post.pictures.size());
        // The stored pictures keep the order they were handed in, with the 5-pixel one first.
        assertEquals(5, width(new File(post.pictures.get(0))));
        assertEquals(6, width(new File(post.pictures.get(1))));
    }

    /**
     * A mood given a time (what the time picker sets) is kept with that time, and the page says it
     * will be published then.
     */
    @Test
    public void aScheduledMoodIsKeptWithItsTimeAndSaysSo() throws Exception {
        QZonePublishMoodActivity activity = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // Milliseconds become seconds, are floored to a whole minute and moved one hour ahead. For
        // example, 1700000012345 ms becomes 1700000012 s, then 1699999980, then 1700003580.
        long at = System.currentTimeMillis() / 1000L / 60L * 60L + 3600L;
        // The value is in seconds: the stored publish-time extra must hold the same number.
        activity.setScheduleTime(at);

        Post post = PublishRun.publish(activity, "later mood");
        assertEquals(String.valueOf(at), post.extras.get(server.publish.Publish.EXTRA_PUBLISH_TIME));
        // Shown.toast reads the last toast, which the page shows for a mood that has a time set.
        assertEquals("说说将在设定的时间发表", Shown.toast());
    }

    /** A mood sent with QQ sync on hands its opener the text as written, without the server's "qm" mark. */
    @Test
    public void aQqSyncedMoodHandsBackItsTextAsWritten() throws Exception {
        QZonePublishMoodActivity activity = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // Tapping, instead of calling setChecked, runs the checkbox's own click handling.
        Tap.tap(activity.qqSyncCheckBox);
        assertTrue(activity.qqSyncCheckBox.isChecked());

        Post post = PublishRun.publish(activity, "synced mood");
        // The page's result intent carries the text it hands back to whatever opened it.
        String bullet = shadowOf(activity).getResultIntent().getStringExtra("BULLET_CONTENT");
        assertTrue(bullet, bullet.startsWith("synced mood "));
        // The stored text may carry a prefix, so it only needs to end with the text that was
        // handed back.
        assertTrue(post.text.endsWith(bullet));
    }

    /**
     * Reads a picture's width from its file header only, without decoding any pixels.
     */
    private static int width(File picture) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getPath(), bounds);
        return bounds.outWidth;
    }

    /** Written without network: the mood waits in the queue, nothing is sent; tried again online, it is stored. */
    @Test
    public void aMoodWrittenOfflineWaitsAndIsPublishedWhenRetriedOnline() throws Exception {
        // The shadow of this manager decides whether the app sees a network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so that it can be put back afterwards.
        NetworkInfo online = cm.getActiveNetworkInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class);
        QZonePublishMoodActivity activity =
                Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        String text = "offline mood " + System.nanoTime();
        activity.contentEditText.setText(text);
        // A null active network makes the app see itself offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        QZoneUploadShuoShuoTask task;
        try {
            Tap.tap(activity.getRightButton());
            task = PublishRun.awaitQueued(text);
            // The mood still reaches the queue even with no network.
            assertNotNull(task);
            // Ten more steps give the queue's thread time to try the task and mark it.
            for (int i = 0; i < 10; i++) {
                PublishRun.step();
            }
            assertEquals(QZoneQueueTask.STATE_TIMEOUT, task.state);
            // No post holds the text, so nothing was sent while offline.
            assertNull(PublishRun.stored(text));
        } finally {
            // The network is put back even if an assertion fails, so the retry below and any later
            // code run online.
            shadowOf(cm).setActiveNetworkInfo(online);
        }

        // The queue screen's retry.
        QZonePublishQueue.getInstance().resumeTask(task);
        PublishRun.awaitDone(task);
        // The state must be 3, which awaitDone also treats as finished. A failed state would not
        // pass.
        assertEquals(3, task.state);
        assertNotNull(PublishRun.stored(text));
    }

    /** Opened without network, the mood page stays up: its request ends with the reason, no network. */
    @Test
    public void theMoodPageOpenedOfflineStaysUpAndItsRequestSaysWhy() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The answers the business looper hands to their listeners (message 1), as they go by.
        QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
        // The original handler is kept so it can be put back in the finally block.
        Handler business = looper.handler;
        List<QZoneTask> answered = Collections.synchronizedList(new ArrayList<QZoneTask>());
        // The replacement runs on the same business thread. It records each message-1 task and
        // then calls looper.handleMessage, so every message is still handled as before.
        looper.handler = new Handler(QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").getLooper(),
                m -> {
                    if (m.what == 1) {
                        answered.add((QZoneTask) m.obj);
                    }
                    return looper.handleMessage(m);
                });
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class);
            QZonePublishMoodActivity activity =
                    Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup().get();
            // Its plus panel asks for its ads (a QBoss request).
            QZoneTask ads = null;
            // Allows up to 250 steps, about 5 s at 20 ms each, and scans every answered task for
            // the latest QBoss ad request.
            for (int i = 0; i < 250 && ads == null; i++) {
                PublishRun.step();
                // The list is filled on the business thread while this loop reads it. Iterating a
                // synchronizedList needs its lock held by hand.
                synchronized (answered) {
                    for (QZoneTask task : answered) {
                        ads = task.request instanceof QzoneQBossAdvRequest ? task : ads;
                    }
                }
            }
            assertNotNull(ads);
            // The return code and message are read from the ad task's result of its own type.
            assertEquals(1000006, ads.getResult(ads.mType).getReturnCode());
            assertEquals("网络无连接", ads.getResult(ads.mType).getMessage());
            // The failed request leaves the page open, still showing its visibility row.
            assertFalse(activity.isFinishing());
            assertTrue(Shown.shows(activity.getWindow().getDecorView(), "所有人可见"));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
            // The original handler goes back, so later tests use the looper unchanged.
            looper.handler = business;
        }
    }

    /**
     * Two moods written offline wait in the queue and in its cache; after the runtime ends and the host
     * starts it again, the queue screen lists them again, and once the network is back each reaches the
     * server once: the queue lets them go, and a further restart brings nothing back.
     */
    @Test
    public void moodsWrittenOfflineComeBackAfterARestartAndAreSentOnceEach() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Two calls to nanoTime give two different texts, so each mood can be found and counted on
        // its own.
        String[] texts = {"kept mood " + System.nanoTime(), "kept mood " + System.nanoTime()};
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            for (String text : texts) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class);
                QZonePublishMoodActivity activity =
                        Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup().get();
                activity.contentEditText.setText(text);
                Tap.tap(activity.getRightButton());
                // Each mood must be queued and marked as timed out before the next one is written.
                assertEquals(QZoneQueueTask.STATE_TIMEOUT, awaitWaiting(text));
            }
            // restart drops the in-memory queue, so the moods found afterwards must come from the
            // queue's cache.
            PublishRun.restart();
            Intent queueScreen = new Intent(RuntimeEnvironment.getApplication(), QZonePublishQueueAcitvity.class);
            QZonePublishQueueAcitvity screen =
                    Robolectric.buildActivity(QZonePublishQueueAcitvity.class, queueScreen).setup().get();
            // Both moods are back in the queue, still in the timed-out state.
            for (String text : texts) {
                assertEquals(QZoneQueueTask.STATE_TIMEOUT, awaitWaiting(text));
            }
            // The list is refreshed and idled so that its rows hold the restored tasks before they
            // are read.
            QZonePublishQueueAcitvity.refreshQueue(screen);
            ShadowLooper.idleMainLooper();
            List<String> rows = new ArrayList<String>();
            ViewGroup list = QZonePublishQueueAcitvity.getListView(screen);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each row's text is held in a CellTextView, so it is read from that view's text
                // layout.
                rows.add(String.valueOf(CellTextView.getTextLayout(
                        (CellTextView) list.getChildAt(i).findViewById(2131370438)).getText()));
            }
            // containsAll ignores the row order and any other rows in the list.
            assertTrue(rows.containsAll(Arrays.asList("发表说说：" + texts[0], "发表说说：" + texts[1])));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
        // The restored queue sends its moods 3 s after the restart.
        ShadowSystemClock.advanceBy(3, TimeUnit.SECONDS);
        // Steps until both texts are stored and neither is still queued, for at most 500 steps.
        for (int i = 0; i < 500 && (PublishRun.stored(texts[0]) == null || PublishRun.stored(texts[1]) == null
                || queued(texts) > 0); i++) {
            PublishRun.step();
        }
        assertEquals(0, queued(texts));

        // A second restart must not bring back moods the queue has already let go of.
        PublishRun.restart();
        ShadowSystemClock.advanceBy(3, TimeUnit.SECONDS);
        for (int i = 0; i < 50; i++) {
            PublishRun.step();
        }
        assertEquals(0, queued(texts));
        // Counting exact matches among all posts shows that each mood was stored once, not sent
        // again after the restart.
        for (String text : texts) {
            int stored = 0;
            for (Post post : Posts.newestFirst()) {
                stored += post.text.equals(text) ? 1 : 0;
            }
            assertEquals(1, stored);
        }
    }

    /** The state of the queued mood with that text once the queue has tried it (on its own thread). */
    private static int awaitWaiting(String text) throws InterruptedException {
        QZoneQueueTask task = PublishRun.awaitQueued(text);
        // Steps up to 250 times until the task is marked as timed out, then returns its state
        // either way.
        for (int i = 0; i < 250 && task.state != QZoneQueueTask.STATE_TIMEOUT; i++) {
            PublishRun.step();
        }
        return task.state;
    }

    /** How many of the moods of these texts the publish queue holds. */
    private static int queued(String[] texts) {
        int queued = 0;
        for (Object task : QZonePublishQueue.getInstance().getTaskListCopy()) {
            // A task counts only if its content equals one of the texts exactly.
            queued += task instanceof QZoneUploadShuoShuoTask
                    && Arrays.asList(texts).contains(((QZoneUploadShuoShuoTask) task).getContent()) ? 1 : 0;
        }
        return queued;
    }

    private static String word(View button) {
        // The word is the second child of the button's parent.
        return ((TextView) ((ViewGroup) button.getParent()).getChildAt(1)).getText().toString();
    }
}
