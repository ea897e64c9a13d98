/*
 * Checks that AlbumActionReceiver passes two broadcasts to a ViewerModelController. A skin
 * broadcast sets needsReopen. A comment-list broadcast writes its count into the controller's
 * comment count view. A TextView is put into the controller's private field by reflection, so the
 * test can read what the receiver wrote.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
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

/** The twin album receiver passes skin changes and comment counts to the album page. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActionReceiverTest {

    @Test
    public void skinAndCommentBroadcastsReachThePage() throws Exception {
        // The activity is built but never taken through its lifecycle. It serves only as a
        // context.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ViewerModelController controller = new ViewerModelController(activity);
        TextView count = new TextView(activity);
        Field view = ViewerModelController.class.getDeclaredField("commentCountView");
        view.setAccessible(true);
        view.set(controller, count);
        // Marks the controller as resumed before either broadcast arrives.
        controller.isResumed = true;
        AlbumActionReceiver receiver = new AlbumActionReceiver(controller);
        receiver.onReceive(activity, new Intent("action_album_skin_js_to_qzone"));
        assertTrue(controller.needsReopen);
        // The count travels as an int extra, and the view is expected to show it as the text "3".
        receiver.onReceive(activity, new Intent("broadcastActionUpdateAlbumCommentList")
                .putExtra("key_album_comment_list_count", 3));
        assertEquals("3", count.getText().toString());
    }
}
