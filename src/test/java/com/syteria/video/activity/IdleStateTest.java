/*
 * Builds a record activity without running its lifecycle and wires plain views into the shared
 * StateManager. It then runs the idle state's init twice, with a 500 ms take and an 8000 ms take,
 * and checks which buttons each length shows. A nextState call with a view id then has to start
 * the clip preview, carrying the take's path and length. release() before and after clears the
 * singleton's state for other tests.
 */
package com.syteria.video.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.syteria.video.mediadevice.CameraPreview;
import com.syteria.video.widget.TCProgressBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Paused mode: long enough takes offer confirm/delete, a full take disables "next", and preview opens the clip. */
@RunWith(RobolectricTestRunner.class)
public class IdleStateTest {

    @Test
    public void offersButtonsByLengthAndOpensPreview() {
        // Built but not set up: the activity only provides a context and a target whose started
        // intents the shadow records.
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).get();
        Context context = activity;
        StateManager manager = StateManager.getInstance();
        manager.release();
        manager.recordActivity = activity;
        manager.nextView = new TextView(context);
        manager.timeText = new TextView(context);
        manager.actionImage = new ImageView(context);
        manager.bottomLeftImage = new ImageView(context);
        manager.doneButton = new Button(context);
        manager.progressBar = new TCProgressBar(context, null);
        manager.cameraPreview = new CameraPreview(context);
        manager.videoPath = "/data/rec/take.vf";
        IdleState idle = manager.getIdleState();

        // With 500 ms, init keeps the record button visible and done hidden.
        manager.recordTime = 500;
        idle.init();
        assertEquals(View.VISIBLE, manager.actionImage.getVisibility());
        assertEquals(View.GONE, manager.doneButton.getVisibility());

        // With 8000 ms, init swaps them: done and bottom-left shown, the record button gone, and
        // the time shown in whole seconds.
        manager.recordTime = 8000;
        idle.init();
        assertEquals(View.GONE, manager.actionImage.getVisibility());
        assertEquals(View.VISIBLE, manager.doneButton.getVisibility());
        assertEquals(View.VISIBLE, manager.bottomLeftImage.getVisibility());
        assertEquals("8\"", manager.timeText.getText().toString());

        // The started intent carries videoPath as "svpath" and recordTime as "svtime", which is
        // 8000 here.
        idle.nextState(2131303126);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ShortVideoOpenGlActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/data/rec/take.vf", started.getStringExtra("svpath"));
        assertEquals(8000, started.getIntExtra("svtime", 0));
        manager.release();
    }
}
