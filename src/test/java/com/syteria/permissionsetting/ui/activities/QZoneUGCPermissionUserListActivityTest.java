package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import com.syteria.setting.Shown;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opened on a post's right key (as the detail page opens it), the screen asks the server who may
 * see the post; the answer carries no list the client reads, so the list is refreshed empty and no
 * failure is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneUGCPermissionUserListActivityTest {
    @Test
    public void serversAnswerRefreshesTheList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneUGCPermissionUserListActivity.class)
                .putExtra(QZoneUGCPermissionUserListActivity.KEY_TYPE, 2)
                .putExtra(QZoneUGCPermissionUserListActivity.KEY_PRIV_TYPE, 64)
                .putExtra(QZoneUGCPermissionUserListActivity.KEY_UGC_RIGHT_KEY, "right-key-1")
                .putExtra(QZoneUGCPermissionUserListActivity.KEY_APP_ID, 311);
        QZoneUGCPermissionUserListActivity activity =
                Robolectric.buildActivity(QZoneUGCPermissionUserListActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(2131301821);
        // The request leaves as the screen opens; its answer is handled on the main looper.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        assertNotEquals(activity.getString(2131365671), Shown.toast());
    }
}
