package com.syteria.permissionsetting.ui.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A friend picked for the exclude list is on the server's list: the screen opened again shows it;
 * a friend removed from it is gone; a new user adds the first friend from the empty list.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneExcludeSettingActivityTest {
    @Test
    public void pickedFriendIsReadBack() throws Exception {
        PermissionLists.addedFriendIsReadBack(QZoneExcludeSettingActivity.class, "exclude", 10002L);
    }

    @Test
    public void aFriendAddedToAnEmptyListShows() throws Exception {
        PermissionLists.addedToAnEmptyListShows(QZoneExcludeSettingActivity.class, "20632", 10022L);
    }

    @Test
    public void removedFriendIsGoneAfterReopening() throws Exception {
        PermissionLists.removedFriendIsGone(QZoneExcludeSettingActivity.class, "exclude", 10013L, 10014L);
    }
}
