package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.syteria.R;
import com.syteria.setting.Shown;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** "Specified friends" opens the member picker; the picked friends' uins come back with code 16. */
@RunWith(RobolectricTestRunner.class)
public class QZoneMoodPrivSettingActivityTest {

    @Test
    public void pickedFriendsAreReturnedByUin() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneMoodPrivSettingActivity.class)
                .putExtra(QZoneMoodPrivSettingActivity.KEY_PERMISSION_CODE, 4);
        QZoneMoodPrivSettingActivity activity =
                Robolectric.buildActivity(QZoneMoodPrivSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("权限设置", activity.getTitleText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.friends_checked).getVisibility());
        // The friends row is drawn with its label and its check.
        assertTrue(Shown.shows(activity.getWindow().getDecorView(), "好友可见"));
        assertTrue(activity.findViewById(R.id.friends_checked).isShown() && activity.findViewById(R.id.friends_checked).getHeight() > 0);

        activity.findViewById(R.id.specified_layout).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectMemberActivity.class.getName(), picker.intent.getComponent().getClassName());

        ArrayList<SelectMemberActivity.ResultRecord> picked = new ArrayList<SelectMemberActivity.ResultRecord>();
        SelectMemberActivity.ResultRecord record = new SelectMemberActivity.ResultRecord();
        record.uin = "10001";
        record.name = "小明";
        picked.add(record);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("result_set", picked));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(16, result.getIntExtra(QZoneMoodPrivSettingActivity.KEY_PERMISSION_CODE, 0));
        assertEquals(Arrays.asList("10001"), result.getStringArrayListExtra(QZoneMoodPrivSettingActivity.KEY_UIN_LIST));
    }
}
