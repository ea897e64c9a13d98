/*
 * Drives AlbumBroadcastReceiver directly with hand-built intents against a real
 * ViewerModelController on a Robolectric activity. It then reads the controller's fields, or a
 * TextView the controller holds, to see what each broadcast changed. The receiver shares the
 * controller with the test, so each onReceive call acts on state the test set up just before it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Album page broadcasts: a skin change marks the shown album for reload, a comment count is shown capped at 99+. */
@RunWith(RobolectricTestRunner.class)
public class AlbumBroadcastReceiverTest {

    /**
     * Builds the comment-list broadcast with its count extra; the last case in
     * commentCountIsShownCapped sends the same action without the extra.
     */
    private static Intent comments(int count) {
        return new Intent("broadcastActionUpdateAlbumCommentList").putExtra("key_album_comment_list_count", count);
    }

    @Test
    public void skinChangeMarksResumedPageForReload() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ViewerModelController controller = new ViewerModelController(activity);
        AlbumBroadcastReceiver receiver = new AlbumBroadcastReceiver(controller);
        receiver.onReceive(activity, new Intent("action_album_skin_js_to_qzone"));
        // The first skin broadcast arrives while isResumed is still its default, so needsReopen
        // must stay false; only after isResumed is set does the same broadcast mark the page.
        assertFalse(controller.needsReopen);
        controller.isResumed = true;
        receiver.onReceive(activity, new Intent("action_album_skin_js_to_qzone"));
        assertTrue(controller.needsReopen);
    }

    @Test
    public void commentCountIsShownCapped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ViewerModelController controller = new ViewerModelController(activity);
        TextView count = new TextView(activity);
        // commentCountView is private, so reflection puts a fresh TextView in its place from which
        // the receiver's output can be read.
        Field view = ViewerModelController.class.getDeclaredField("commentCountView");
        view.setAccessible(true);
        view.set(controller, count);
        AlbumBroadcastReceiver receiver = new AlbumBroadcastReceiver(controller);
        receiver.onReceive(activity, comments(12));
        assertEquals("12", count.getText().toString());
        // 100 is past 99, so the text becomes 99+ instead of the number.
        receiver.onReceive(activity, comments(100));
        assertEquals("99+", count.getText().toString());
        // With no count extra at all, the view must end up showing empty text, not a number.
        receiver.onReceive(activity, new Intent("broadcastActionUpdateAlbumCommentList"));
        assertEquals("", count.getText().toString());
    }
}
