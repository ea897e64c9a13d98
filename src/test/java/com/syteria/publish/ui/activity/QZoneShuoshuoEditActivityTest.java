/*
 * Tests the screen that edits an existing mood's text, under Robolectric. The first test publishes
 * a mood through QZoneWriteOperationService and steps PublishRun until the stored post appears. It
 * then opens the edit screen with that post's id and text, types new text and taps the right
 * button. After that it steps again until the stored post holds the new text and the publish queue
 * has no edit task left for its id. The second test opens the screen for a post that has music and
 * empty text, and checks that send still finishes with RESULT_OK.
 */
package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.syteria.Tap;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QzoneShuoshuoEditTask;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.Post;

/** Send on the edit screen changes the text of the post the screen was opened for. */
@RunWith(RobolectricTestRunner.class)
public class QZoneShuoshuoEditActivityTest {
    @Rule
    public final EmptyPublishQueue emptyQueue = new EmptyPublishQueue();

    @Test
    public void sendChangesThePostsText() throws Exception {
        // The nanoTime suffix makes the text unique to this run, so PublishRun.stored(old) can
        // only match the post this test publishes.
        String old = "old words " + System.nanoTime();
        QZoneWriteOperationService.getInstance().publishMood(null, old, null, null, false, false, 0, null, null, 0,
                0L, 0, null, null);
        Post post = null;
        // Polling is capped at 250 steps, so a post that never gets stored makes assertNotNull
        // fail instead of the test hanging.
        for (int i = 0; i < 250 && post == null; i++) {
            PublishRun.step();
            post = PublishRun.stored(old);
        }
        assertNotNull(post);

        // The screen gets the stored post's own id and current text, which is how it is opened for
        // a real post.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneShuoshuoEditActivity.class)
                .putExtra(QZoneShuoshuoEditActivity.EXTRA_CELL_ID, post.id)
                .putExtra(QZoneShuoshuoEditActivity.EXTRA_CONTENT, old);
        QZoneShuoshuoEditActivity activity = Robolectric.buildActivity(QZoneShuoshuoEditActivity.class, intent).setup().get();
        // One step lets the screen's start-up work run before its title and editor are read.
        PublishRun.step();
        assertEquals("编辑说说", activity.getTitleText());
        // The editor is found by its raw resource id.
        EditText editor = (EditText) activity.findViewById(2131301594);
        assertEquals(old, editor.getText().toString());
        String edited = "new words " + System.nanoTime();
        editor.setText(edited);

        Tap.tap(activity.getRightButton());
        // The result is RESULT_OK as soon as send is tapped, before the edit reaches the store, so
        // the loop below waits for the send itself.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The service hands the edit to the publish queue on its worker thread, which sends it; once
        // answered the queue drops it (a failed one would stay, marked failed).
        for (int i = 0; i < 250 && (!edited.equals(post.text) || queued(post.id)); i++) {
            // The loop runs until both conditions hold: the text has changed and no edit task for
            // this id is left in the queue.
            PublishRun.step();
        }
        assertEquals(edited, post.text);
        // assertSame shows that looking up the new text finds the very object published earlier,
        // so the edit changed that post rather than adding a second one.
        assertSame(post, PublishRun.stored(edited));
        assertFalse(queued(post.id));
    }

    /** A post of music with no words: its edit screen opens with send on, and send takes the edit. */
    @Test
    public void aPostWithMusicAndNoWordsCanBeSent() throws Exception {
        MusicInfo music = new MusicInfo();
        music.musicUrl = "http://music.example/a.mp3";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneShuoshuoEditActivity.class)
                .putExtra(QZoneShuoshuoEditActivity.EXTRA_CELL_ID, "music-post")
                .putExtra(QZoneShuoshuoEditActivity.EXTRA_CONTENT, "")
                .putExtra(QZoneShuoshuoEditActivity.EXTRA_CELL_MUSIC_INFO, music);
        QZoneShuoshuoEditActivity activity = Robolectric.buildActivity(QZoneShuoshuoEditActivity.class, intent).setup().get();
        PublishRun.step();

        Tap.tap(activity.getRightButton());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Scans a copy of the queue's task list for an edit task whose clientKey equals the cell id,
     * returning true at the first match and false for an empty list.
     */
    private static boolean queued(String cellId) {
        for (Object task : QZonePublishQueue.getInstance().getTaskListCopy()) {
            if (task instanceof QzoneShuoshuoEditTask && cellId.equals(((QzoneShuoshuoEditTask) task).clientKey)) {
                return true;
            }
        }
        return false;
    }
}
