package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.state.BaseUIState;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The mood page as the feed's input row opens it: the normal mode, open to everyone. */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishMoodActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void opensInTheNormalModeForEveryone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class);
        QZonePublishMoodActivity activity =
                Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        assertEquals(BaseUIState.TYPE_NORMAL, activity.uiState.getType());
        assertEquals("所有人可见", ((TextView) activity.findViewById(2131304047)).getText().toString());
        // The bottom bar's buttons each carry a word over their placeholder.
        assertEquals("@好友", ((TextView) activity.findViewById(2131304077)).getText().toString());
        assertEquals("表情", word(activity.findViewById(2131304076)));
        assertEquals("收起彩蛋", word(activity.findViewById(2131304084)));
    }

    private static String word(View button) {
        return ((TextView) ((ViewGroup) button.getParent()).getChildAt(1)).getText().toString();
    }
}
