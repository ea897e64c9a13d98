package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.publish.business.EmptyPublishQueue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A message-board post is handed back to the board (the caller) with its text and type. */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishMsgActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void publishReturnsThePostToTheBoard() {
        Activity board = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = IntentFactory.createPublishMsgIntent(board, 10001L);
        QZonePublishMsgActivity activity = Robolectric.buildActivity(QZonePublishMsgActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("发表留言", activity.getTitleText());

        activity.contentEditText.setText("Happy birthday!");
        activity.publishMood();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Happy birthday!", result.getStringExtra("content"));
        assertEquals(0, result.getIntExtra("msgtype", -1));
    }
}
