/*
 * Opens the shared-album feed activity for album-1 and sends clean broadcasts straight to an
 * AlbumCleanReceiver bound to it, checking isFinishing after each group. Only operation type 2
 * together with the shown album id should finish the screen.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Removing the shown shared album closes its feed screen; removing another album does not. */
@RunWith(RobolectricTestRunner.class)
public class AlbumCleanReceiverTest {

    /**
     * Builds the clean broadcast; the operation type and the album id are the two extras the
     * receiver is checked against.
     */
    private static Intent clean(int type, String albumId) {
        return new Intent("com.tencent.qzone.clean_sharealbum")
                .putExtra("para_sharealbum_operation_type", type).putExtra("albumid", albumId);
    }

    @Test
    public void removedAlbumClosesItsScreen() throws Exception {
        Intent open = new Intent().putExtra("key_album_id", "album-1");
        QzoneShareAlbumFeedActivity activity =
                Robolectric.buildActivity(QzoneShareAlbumFeedActivity.class, open).get();
        // The screen reads its album from the intent first thing in onCreate (which needs layouts).
        Method read = QzoneShareAlbumFeedActivity.class.getDeclaredMethod("readIntentExtras");
        read.setAccessible(true);
        read.invoke(activity);
        AlbumCleanReceiver receiver = new AlbumCleanReceiver(activity);

        // Wrong album, wrong type, and no extras at all must each leave the screen open.
        receiver.onReceive(activity, clean(2, "album-2"));
        receiver.onReceive(activity, clean(3, "album-1"));
        receiver.onReceive(activity, new Intent("com.tencent.qzone.clean_sharealbum"));
        assertFalse(activity.isFinishing());

        receiver.onReceive(activity, clean(2, "album-1"));
        assertTrue(activity.isFinishing());
    }
}
