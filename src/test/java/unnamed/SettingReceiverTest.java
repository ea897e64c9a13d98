/*
 * Calls the receiver directly on an unstarted screen, first with a null intent and an unrelated
 * action, neither of which may leave message 1 queued on the screen's handler. It then uses the
 * screen's own switch action, which must queue it.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import com.syteria.thoseyears.ui.QzoneTodayInHistoryFeedActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The today-in-history setting switch makes the screen reload (message 1); other intents do not. */
@RunWith(RobolectricTestRunner.class)
public class SettingReceiverTest {

    @Test
    public void settingSwitchReloadsTheFeeds() {
        Context app = RuntimeEnvironment.getApplication();
        QzoneTodayInHistoryFeedActivity activity =
                Robolectric.buildActivity(QzoneTodayInHistoryFeedActivity.class).get();
        SettingReceiver receiver = new SettingReceiver(activity);

        // A null intent must be handled without throwing and without queueing anything.
        receiver.onReceive(app, null);
        receiver.onReceive(app, new Intent("action_other_setting"));
        assertFalse(activity.getHandler().hasMessages(1));

        // The action the screen registers the receiver for.
        receiver.onReceive(app, new Intent(QzoneTodayInHistoryFeedActivity.ACTION_SWITCH_TIH_SETTING));
        assertTrue(activity.getHandler().hasMessages(1));
    }
}
