/*
 * Drives QuotePhotoFromAIO directly on an upload activity that has been created but not set up.
 * init reads one chat photo's uuid, file id, thumb path and message time from the intent. The
 * thumb path becomes the only selected image, and each value goes into its own list.
 * removePhotoAt(0) then has to empty all four lists together.
 */
package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotePhotoFromAIOTest {
    @Test
    public void aSinglePhotoFromTheChatBecomesTheOnlySelectedImage() {
        Intent in = new Intent().putExtra("key_big_photo_uuid", "u1").putExtra("key_big_photo_file_id", 5L)
                .putExtra("key_thumb_file_path", "/thumb1").putExtra("key_msg_time", 99L);
        // No setup() is called, so the activity's own start-up does not pick a state; the state
        // under test is built by hand below.
        QZoneUploadPhotoActivity activity = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, in).get();
        // The selection starts empty, so a size of 1 after init counts only the quoted photo.
        activity.setPhotoList(new ArrayList<String>());
        QuotePhotoFromAIO state = new QuotePhotoFromAIO(activity);
        state.init();
        assertEquals(1, activity.getSelectedImages().size());
        assertEquals("/thumb1", activity.getSelectedImages().get(0));
        assertEquals(Arrays.asList("u1"), state.bigPhotoUuids);
        assertEquals(Arrays.asList(5L), state.bigPhotoFileIds);
        assertEquals(Arrays.asList(99L), state.msgTimes);

        state.removePhotoAt(0);
        // The sum of the four sizes is 0 only if every list lost its entry, which shows that
        // removal by index keeps the lists aligned.
        assertEquals(0, state.bigPhotoUuids.size() + state.bigPhotoFileIds.size() + state.thumbFilePaths.size() + state.msgTimes.size());
    }
}
