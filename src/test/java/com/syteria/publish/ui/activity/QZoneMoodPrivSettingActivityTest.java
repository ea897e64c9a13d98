package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import com.syteria.R;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import unnamed.PrivSettingClickListener;

/** "Specified friends" opens the member picker; the picked friends' uins come back with code 16. */
@RunWith(RobolectricTestRunner.class)
public class QZoneMoodPrivSettingActivityTest {

    @Test
    public void pickedFriendsAreReturnedByUin() throws Exception {
        QZoneMoodPrivSettingActivity activity = Robolectric.buildActivity(QZoneMoodPrivSettingActivity.class).get();
        // The four check marks bindViews finds.
        for (String name : new String[] {"publicCheck", "friendsCheck", "specifiedCheck", "qqFriendsCheck"}) {
            Field f = QZoneMoodPrivSettingActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(activity, new ImageView(activity));
        }
        View specified = new View(activity);
        specified.setId(R.id.specified_layout);

        new PrivSettingClickListener(activity).onClick(specified);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectMemberActivity.class.getName(), picker.intent.getComponent().getClassName());

        ArrayList<SelectMemberActivity.ResultRecord> picked = new ArrayList<SelectMemberActivity.ResultRecord>();
        SelectMemberActivity.ResultRecord record = new SelectMemberActivity.ResultRecord();
        record.uin = "10001";
        record.name = "Ann";
        picked.add(record);
        activity.onActivityResult(picker.requestCode, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("result_set", picked));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(16, result.getIntExtra(QZoneMoodPrivSettingActivity.KEY_PERMISSION_CODE, 0));
        assertEquals(Arrays.asList("10001"), result.getStringArrayListExtra(QZoneMoodPrivSettingActivity.KEY_UIN_LIST));
    }
}
