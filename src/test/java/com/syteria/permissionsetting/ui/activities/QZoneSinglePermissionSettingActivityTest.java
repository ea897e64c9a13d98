package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CompoundButton;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.setting.Shown;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * One friend's permissions, opened from a feed's menu with the friend's number: turning the block
 * switch on puts the friend on the server's block list, which the block list screen then shows
 * (opened on a device that kept nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneSinglePermissionSettingActivityTest {
    private static final long FRIEND = 10003L;

    @Test
    public void blockSwitchPutsTheFriendOnTheServersBlockList() throws Exception {
        // The friend's info as the device kept it from a visit to the friend's homepage.
        BusinessUserInfoData info = new BusinessUserInfoData();
        info.uin = FRIEND;
        info.name = "小明";
        info.gender = 1;
        info.relationShip = 1;
        QzoneFriendService.getInstance().cacheUserInfo(info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneSinglePermissionSettingActivity.class)
                .putExtra("qqid", FRIEND);
        final QZoneSinglePermissionSettingActivity activity =
                Robolectric.buildActivity(QZoneSinglePermissionSettingActivity.class, intent).setup().get();
        assertEquals(activity.getString(2131564274), activity.getTitleText());

        ((CompoundButton) activity.findViewById(2131370501)).setChecked(true);
        // The server's yes: the screen tells the user the friend no longer sees the space.
        final String blocked = activity.getString(2131564509);
        Shown.await(() -> blocked.equals(Shown.toast()));

        PermissionLists.forget("block");
        final QZoneBlockSettingActivity list = PermissionLists.open(QZoneBlockSettingActivity.class);
        Shown.await(() -> PermissionLists.shows(list, FRIEND));
    }

    /**
     * A friend's two switches, both turned on, read back from the server when the screen is opened
     * again on a device that kept the friend's info from before.
     */
    @Test
    public void bothSwitchesReadBackFromTheServer() throws Exception {
        long friend = 10015L;
        BusinessUserInfoData kept = new BusinessUserInfoData();
        kept.uin = friend;
        QzoneFriendService.getInstance().cacheUserInfo(kept);
        final QZoneSinglePermissionSettingActivity activity = open(friend);
        final CompoundButton exclude = (CompoundButton) activity.findViewById(2131370240);
        final CompoundButton block = (CompoundButton) activity.findViewById(2131370501);
        // The friend's info from the server shows the friend's row (the exclude switch) too.
        Shown.await(() -> exclude.isShown());
        exclude.setChecked(true);
        Shown.await(() -> activity.getString(2131564509).equals(Shown.toast()));
        ShadowToast.reset();
        block.setChecked(true);
        Shown.await(() -> activity.getString(2131564509).equals(Shown.toast()));

        QzoneFriendService.getInstance().cacheUserInfo(kept);
        final QZoneSinglePermissionSettingActivity again = open(friend);
        final CompoundButton excludeAgain = (CompoundButton) again.findViewById(2131370240);
        final CompoundButton blockAgain = (CompoundButton) again.findViewById(2131370501);
        Shown.await(() -> excludeAgain.isShown() && excludeAgain.isChecked() && blockAgain.isChecked());
    }

    /** The screen made again from its saved state (a turn of the device) still shows the friend. */
    @Test
    public void aRecreatedScreenStillShowsTheFriend() throws Exception {
        BusinessUserInfoData kept = new BusinessUserInfoData();
        kept.uin = FRIEND;
        kept.relationShip = 1;
        QzoneFriendService.getInstance().cacheUserInfo(kept);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneSinglePermissionSettingActivity.class)
                .putExtra("qqid", FRIEND);
        ActivityController<QZoneSinglePermissionSettingActivity> controller =
                Robolectric.buildActivity(QZoneSinglePermissionSettingActivity.class, intent).setup();
        Shown.await(() -> controller.get().findViewById(2131370240).isShown());
        controller.recreate();
        final QZoneSinglePermissionSettingActivity again = controller.get();
        Shown.await(() -> again.findViewById(2131370240).isShown());
    }

    private static QZoneSinglePermissionSettingActivity open(long friend) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneSinglePermissionSettingActivity.class)
                .putExtra("qqid", friend);
        return Robolectric.buildActivity(QZoneSinglePermissionSettingActivity.class, intent).setup().get();
    }
}
