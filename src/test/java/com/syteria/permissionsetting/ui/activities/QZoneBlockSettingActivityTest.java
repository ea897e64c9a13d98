package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.syteria.Tap;
import unnamed.PermissionItemHolder;

import com.syteria.setting.Shown;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A friend picked for the block list is on the server's list: the screen opened again shows it; a
 * friend removed from it is gone. A new user adds the first friend from the empty list. A picked record whose number is no number is left out; only the
 * real friend reaches the server. The title bar's "编辑" puts the list in its edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneBlockSettingActivityTest {
    @Test
    public void pickedFriendIsReadBack() throws Exception {
        PermissionLists.addedFriendIsReadBack(QZoneBlockSettingActivity.class, "block", 10001L);
    }

    @Test
    public void aFriendAddedToAnEmptyListShows() throws Exception {
        PermissionLists.addedToAnEmptyListShows(QZoneBlockSettingActivity.class, "20631", 10021L);
    }

    @Test
    public void removedFriendIsGoneAfterReopening() throws Exception {
        PermissionLists.removedFriendIsGone(QZoneBlockSettingActivity.class, "block", 10011L, 10012L);
    }

    @Test
    public void aPickedRecordWithoutNumberIsLeftOut() throws Exception {
        QZoneBlockSettingActivity activity = PermissionLists.open(QZoneBlockSettingActivity.class);
        // The server's list as it is now (other tests may have put friends on it).
        Shown.settle();
        int before = PermissionLists.count(activity);

        PermissionLists.pick(activity, "not-a-uin", "10006");
        Shown.await(() -> PermissionLists.shows(activity, 10006L));

        PermissionLists.forget("block");
        QZoneBlockSettingActivity again = PermissionLists.open(QZoneBlockSettingActivity.class);
        Shown.await(() -> PermissionLists.shows(again, 10006L));
        assertEquals(before + 1, PermissionLists.count(again));
    }

    @Test
    public void editPutsTheListInItsEditMode() throws Exception {
        QZoneBlockSettingActivity activity = PermissionLists.open(QZoneBlockSettingActivity.class);
        PermissionLists.pick(activity, "10031");
        Shown.await(() -> PermissionLists.shows(activity, 10031L));
        PermissionItemHolder row = PermissionLists.row(activity, 10031L);
        assertTrue(row.checkIcon.isShown());

        TextView edit = activity.getRightButton();
        assertEquals("编辑", edit.getText().toString());
        Tap.tap(edit);
        // Edit mode: the button stays pressed and the rows put their check marks away.
        assertTrue(edit.isSelected());
        assertFalse(row.checkIcon.isShown());
    }
}
