package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.syteria.publish.ui.state.BaseUIState;
import com.syteria.widget.ExtendEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A message-board post is handed back to the board (the caller) with its text and type. */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishMsgActivityTest {

    @Test
    public void publishReturnsThePostToTheBoard() {
        QZonePublishMsgActivity activity = Robolectric.buildActivity(QZonePublishMsgActivity.class, new Intent()).get();
        activity.contentEditText = new ExtendEditText(activity);
        activity.uiState = BaseUIState.create(BaseUIState.TYPE_NORMAL, activity);
        ReflectionHelpers.setField(activity, "photoContainerLayout", new LinearLayout(activity));
        activity.contentEditText.setText("Happy birthday!");

        activity.publishMood();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Happy birthday!", result.getStringExtra("content"));
        assertEquals(0, result.getIntExtra("msgtype", -1));
    }
}
