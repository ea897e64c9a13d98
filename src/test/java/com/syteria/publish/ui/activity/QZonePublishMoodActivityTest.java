package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import com.syteria.publish.ui.state.BaseUIState;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.Post;

/** The mood page as the feed's input row opens it: a mood written there is published and stored. */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishMoodActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void aTextMoodIsPublishedForEveryone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class);
        QZonePublishMoodActivity activity =
                Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(BaseUIState.TYPE_NORMAL, activity.uiState.getType());
        assertEquals("所有人可见", ((TextView) activity.findViewById(2131304047)).getText().toString());
        // The bottom bar's buttons each carry a word over their placeholder.
        assertEquals("@好友", ((TextView) activity.findViewById(2131304077)).getText().toString());
        assertEquals("表情", word(activity.findViewById(2131304076)));
        assertEquals("收起彩蛋", word(activity.findViewById(2131304084)));

        Post post = PublishRun.publish(activity, "text mood");
        assertEquals(UGCPrivType.PRIV_ALL, post.right);
        assertTrue(post.pictures.isEmpty());
    }

    /** The friend feed's photo bubble opens the page with the newest photo; it is uploaded and kept with the mood. */
    @Test
    public void aMoodWithAPictureKeepsThePicture() throws Exception {
        File photo = PublishRun.png("bubble", 4);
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
        assertNotEquals(photo, kept);
        assertEquals(photo.length(), kept.length());
        assertEquals(4, width(kept));
    }

    /** The photo picker hands the page two photos: each is uploaded, then the mood names both. */
    @Test
    public void aMoodWithTwoPicturesKeepsBoth() throws Exception {
        File first = PublishRun.png("first", 5);
        File second = PublishRun.png("second", 6);
        QZonePublishMoodActivity activity = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup()
                .newIntent(new Intent().putStringArrayListExtra("PhotoConst.PHOTO_PATHS",
                        new ArrayList<String>(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()))))
                .get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.getSelectedImages().size());
        // The photo grid holds both pictures, then its add cell.
        DynamicPhotoAdapter grid = (DynamicPhotoAdapter) ((AdapterView<?>) activity.findViewById(2131304032)).getAdapter();
        assertEquals(3, grid.getCount());
        assertEquals(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath(), null),
                Arrays.asList(grid.getItem(0), grid.getItem(1), grid.getItem(2)));

        Post post = PublishRun.publish(activity, "two pictures");
        assertEquals(2, post.pictures.size());
        assertEquals(5, width(new File(post.pictures.get(0))));
        assertEquals(6, width(new File(post.pictures.get(1))));
    }

    private static int width(File picture) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getPath(), bounds);
        return bounds.outWidth;
    }

    /** Written without network: the mood waits in the queue, nothing is sent; tried again online, it is stored. */
    @Test
    public void aMoodWrittenOfflineWaitsAndIsPublishedWhenRetriedOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class);
        QZonePublishMoodActivity activity =
                Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        String text = "offline mood " + System.nanoTime();
        activity.contentEditText.setText(text);
        shadowOf(cm).setActiveNetworkInfo(null);
        QZoneUploadShuoShuoTask task;
        try {
            activity.getRightButton().performClick();
            task = PublishRun.awaitQueued(text);
            assertNotNull(task);
            for (int i = 0; i < 10; i++) {
                PublishRun.step();
            }
            assertEquals(QZoneQueueTask.STATE_TIMEOUT, task.state);
            assertNull(PublishRun.stored(text));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }

        // The queue screen's retry.
        QZonePublishQueue.getInstance().resumeTask(task);
        PublishRun.awaitDone(task);
        assertEquals(3, task.state);
        assertNotNull(PublishRun.stored(text));
    }

    private static String word(View button) {
        return ((TextView) ((ViewGroup) button.getParent()).getChildAt(1)).getText().toString();
    }
}
