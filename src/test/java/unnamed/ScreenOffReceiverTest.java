/*
 * Starts a float view playing with a red drawable. A screen-on intent must leave it running; a
 * screen-off intent must set its stopped flag and cancel its drawing.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import com.syteria.floatobject.ui.FloatItemView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screen off stops a playing float decoration; other screen broadcasts leave it playing. */
@RunWith(RobolectricTestRunner.class)
public class ScreenOffReceiverTest {

    @Test
    public void screenOffStopsThePlay() {
        Context app = RuntimeEnvironment.getApplication();
        FloatItemView view = new FloatItemView(app);
        // The test depends only on the play having started, not on the particular numeric
        // arguments.
        FloatItemView.startFloating(view, 2, 1.0F, 10, 1.0F, new ColorDrawable(Color.RED),
                0, 0, 20, 40, 0, true);
        try {
            ScreenOffReceiver receiver = new ScreenOffReceiver(view);
            receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
            assertFalse(view.stopped);

            receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
            assertTrue(view.stopped);
            assertTrue(FloatItemView.isDrawCancelled(view));
        } finally {
            // The view is destroyed even when an assertion fails, so its play does not outlast the
            // test.
            view.destroy();
        }
    }
}
