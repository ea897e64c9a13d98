package com.syteria.permissionsetting.ui.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A friend picked for the exclude list is on the server's list: the screen opened again shows it;
 * a friend removed from it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneExcludeSettingActivityTest {
    @Test
    public void pickedFriendIsReadBack() throws Exception {
        PermissionLists.addedFriendIsReadBack(QZoneExcludeSettingActivity.class, "exclude", 10002L);
    }

    @Test
    public void removedFriendIsGoneAfterReopening() throws Exception {
        PermissionLists.removedFriendIsGone(QZoneExcludeSettingActivity.class, "exclude", 10013L, 10014L);
    }
}
