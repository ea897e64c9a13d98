/*
 * Checks that a tap on the switch asks its switch listener exactly once, and that a listener
 * answering true lets the switch turn on.
 */
package com.syteria.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.syteria.Tap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QzoneSwitchExtendTest {
    @Test
    public void aTapAsksTheListenerOnceBeforeTheSwitchFlips() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QzoneSwitchExtend view = new QzoneSwitchExtend(activity, null, android.R.attr.switchStyle);
        activity.setContentView(view);
        // Runs the queued layout work so the view has a real size before the tap point is taken
        // from it.
        ShadowLooper.idleMainLooper();
        int[] asked = new int[1];
        // The counter is a one-element array because a lambda can only capture effectively final
        // locals; returning true lets the change happen.
        view.setOnSwitchListener(v -> {
            asked[0]++;
            return true;
        });

        // Touches the centre of the view, then drains the main looper so any posted state change
        // lands before the checks.
        Tap.touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
        ShadowLooper.idleMainLooper();
        assertTrue(view.isChecked());
        assertEquals(1, asked[0]);
    }
}
