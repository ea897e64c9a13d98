package com.syteria.permissionsetting.ui.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A friend picked for the block list is on the server's list: the screen opened again shows it. */
@RunWith(RobolectricTestRunner.class)
public class QZoneBlockSettingActivityTest {
    @Test
    public void pickedFriendIsReadBack() throws Exception {
        PermissionLists.addedFriendIsReadBack(QZoneBlockSettingActivity.class, "block", 10001L);
    }
}
