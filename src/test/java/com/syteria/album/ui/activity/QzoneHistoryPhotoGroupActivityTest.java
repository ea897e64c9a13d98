/*
 * Adds one group of two photos to the guide manager's shared event-group list before the screen is
 * built, because the screen reads that list when it opens. It then builds the screen from the
 * factory intent and idles the main looper so the list and title are filled. Next it taps the
 * drawn row's upload button and reads the intent the screen started. Last, it posts an upload
 * event through the event center and idles again so the adapter can react before its count is
 * read.
 */
package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.util.LocalPhotoRecommendUtil;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.event.EventCenter;
import com.syteria.util.LocalPhotoGuideManager;
import com.syteria.widget.QZonePullToRefreshListView;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A recommended photo group is drawn: its upload button opens the upload page with the group's photos; once uploaded, the group leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class QzoneHistoryPhotoGroupActivityTest {

    @Test
    public void uploadOpensTheUploadPageAndTheUploadedGroupLeaves() {
        // A group of recent local photos the guide found, as the screen reads it when it opens.
        LocalPhotoEventGroupCacheData group = new LocalPhotoEventGroupCacheData();
        // The group gets a fresh list, and the two paths are added in order: 1.jpg first, then
        // 2.jpg.
        group.mListLocalPhotoDatas = new ArrayList<LocalPhotoRecommendUtil.LocalPhotoData>();
        for (String path : new String[] {"/sdcard/DCIM/1.jpg", "/sdcard/DCIM/2.jpg"}) {
            LocalPhotoRecommendUtil.LocalPhotoData photo = new LocalPhotoRecommendUtil.LocalPhotoData();
            photo.mFilePath = path;
            group.mListLocalPhotoDatas.add(photo);
        }
        // This must run before the activity is built, since the screen takes the groups when it
        // opens.
        LocalPhotoGuideManager.getInstance().getEventGroups().add(group);
        // A plain activity serves only as the context the intent factory needs.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        QzoneHistoryPhotoGroupActivity screen = Robolectric.buildActivity(QzoneHistoryPhotoGroupActivity.class,
                IntentFactory.createHistoryPhotoGroupIntent(home)).setup().get();
        // Runs the work the screen posted while opening, so the title and adapter are in place
        // before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("推荐照片集", screen.getTitleText());
        QzoneHistoryPhotoGroupAdapter adapter = QzoneHistoryPhotoGroupActivity.getAdapter(screen);
        // One group was added, so there is exactly one row.
        assertEquals(1, adapter.getCount());

        QZonePullToRefreshListView list = (QZonePullToRefreshListView) screen.findViewById(R.id.history_photo_group_listview);
        // The list draws the group's row: its upload button.
        View upload = list.getListView().findViewById(R.id.qzone_local_photo_group_upload_photos_button);
        // The button must be shown and laid out with a real height, not only inflated, so the row
        // was really drawn.
        assertTrue(upload != null && upload.isShown() && upload.getHeight() > 0);
        Tap.tap(upload);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The extra defaults to 0 when missing, so this fails if the screen never set the type.
        assertEquals(7, opened.getIntExtra("photoactivity_key_type", 0));
        // The paths come back in reverse of the order they were added: 2.jpg is listed before
        // 1.jpg.
        assertEquals(Arrays.asList("/sdcard/DCIM/2.jpg", "/sdcard/DCIM/1.jpg"),
                opened.getStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path"));

        // Only one of the group's two paths is named as uploaded, yet the whole group is expected
        // to leave the list.
        EventCenter.getInstance().post("PHOTOUPLOADACTION", 1, new Object[] {"/sdcard/DCIM/2.jpg"});
        // The removal reaches the adapter through the main looper, so the looper is idled before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter.getCount());
    }
}
