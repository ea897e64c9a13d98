/*
 * Fills the shared StateManager singleton with plain views, enters its delete state with a 3000 ms
 * take and sends back. The manager must then be in its idle state, with done and bottom-left
 * shown, the record button gone and the time reading 3". release() runs at the start and the end,
 * because the singleton otherwise carries views and times from one test into the next.
 */
package com.syteria.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.syteria.video.widget.TCProgressBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a delete, back returns to the paused mode with the remaining take's confirm/delete buttons. */
@RunWith(RobolectricTestRunner.class)
public class DeleteStateTest {

    @Test
    public void backGoesIdleWithRemainingTake() {
        Context context = RuntimeEnvironment.getApplication();
        StateManager manager = StateManager.getInstance();
        manager.release();
        manager.nextView = new TextView(context);
        manager.timeText = new TextView(context);
        manager.actionImage = new ImageView(context);
        manager.bottomLeftImage = new ImageView(context);
        manager.doneButton = new Button(context);
        manager.progressBar = new TCProgressBar(context, null);
        State delete = manager.getDeleteState();
        // The delete state becomes current before init, so handleBack moves on from it rather than
        // from whatever state was current before.
        manager.setState(delete);
        // recordTime is set before init and back, so the idle state's display is derived from it:
        // 3000 ms is shown as 3".
        manager.recordTime = 3000;
        delete.init();
        delete.handleBack();
        // The idle state is compared by identity, as the manager hands out one instance per state.
        assertSame(manager.getIdleState(), manager.getCurrentState());
        assertEquals(View.VISIBLE, manager.doneButton.getVisibility());
        assertEquals(View.VISIBLE, manager.bottomLeftImage.getVisibility());
        assertEquals(View.GONE, manager.actionImage.getVisibility());
        assertEquals("3\"", manager.timeText.getText().toString());
        manager.release();
    }
}
