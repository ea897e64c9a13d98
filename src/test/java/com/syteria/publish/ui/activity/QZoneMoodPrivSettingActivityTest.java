/*
 * Tests the mood visibility setting screen both on its own and as a child of the mood page. The
 * mood page starts it for a result, and the test builds the screen from the captured intent. The
 * test then answers the screen's member picker with ResultRecords and passes the screen's result
 * code and intent back to the mood page by hand. One test then publishes through PublishRun and
 * reads right and allowed from the stored post. Another checks that each plain row hands back a
 * code the mood page names with the row's own label.
 */
package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.setting.Shown;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import server.Post;

/** "Specified friends" opens the member picker; the picked friends' uins come back with code 16. */
@RunWith(RobolectricTestRunner.class)
public class QZoneMoodPrivSettingActivityTest {
    /**
     * Gives each test an empty publish queue, so the publish in the first test waits on nothing
     * else.
     */
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    /**
     * The mood page's visibility row opens this screen; 指定好友 with two friends picked brings the
     * mood page back showing 部分好友可见, and the mood it publishes is kept for those two (right 16).
     */
    @Test
    public void theMoodPagesVisibilityRowOpensItAndAMoodForTwoFriendsIsKeptSo() throws Exception {
        // The page is idled after setup so that work posted at startup has run before any tap.
        QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // The tap on this view is what starts the setting screen for a result. The id is used as
        // it stands.
        Tap.tap(mood.findViewById(2131304045));
        ShadowActivity.IntentForResult opened = shadowOf(mood).getNextStartedActivityForResult();
        assertEquals(QZoneMoodPrivSettingActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The request code is what routes the result back to the mood page later.
        assertEquals(QZonePublishMoodActivity.REQUEST_PERMISSION_CODE, opened.requestCode);
        // Building from the captured intent gives the setting screen every extra the mood page
        // sent.
        QZoneMoodPrivSettingActivity setting =
                Robolectric.buildActivity(QZoneMoodPrivSettingActivity.class, opened.intent).setup().get();
        // Nothing has been chosen before, so the public row shows its check.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.public_checked).getVisibility());

        Tap.tap(setting.findViewById(R.id.specified_layout));
        ShadowActivity.IntentForResult picker = shadowOf(setting).getNextStartedActivityForResult();
        // The picker answers with result_set, a list of two ResultRecords that AlbumRun.picked
        // makes from the uins.
        shadowOf(setting).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("result_set",
                new ArrayList<SelectMemberActivity.ResultRecord>(Arrays.asList(AlbumRun.picked(20002L), AlbumRun.picked(20003L)))));
        // A picker result alone is enough for the screen to set its result and finish itself, with
        // no further tap.
        assertTrue(setting.isFinishing());
        // Results do not travel on their own between activities built separately, so the setting
        // screen's code and intent are handed to the mood page with its original request.
        shadowOf(mood).receiveResult(opened.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals("部分好友可见", ((TextView) mood.findViewById(2131304047)).getText().toString());

        // publish returns only after the server stored the mood and the queue let go of its task.
        Post post = PublishRun.publish(mood, "for two");
        assertEquals(16, post.right);
        // The allowed uins come back as longs, in the order they were picked.
        assertEquals(Arrays.asList(20002L, 20003L), post.allowed);
    }

    /** Each visibility row reads what the mood screen then shows for the code the row hands back. */
    @Test
    public void eachRowReadsTheNameTheMoodScreenShows() throws Exception {
        // One mood page is reused for every row, and each row's result lands on it in turn.
        QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // A fresh setting screen is built for each row, so the choice made on an earlier screen
        // cannot affect the next one.
        for (int row : new int[] {R.id.public_layout, R.id.friends_layout, R.id.qqfriends_layout}) {
            QZoneMoodPrivSettingActivity setting = Robolectric.buildActivity(QZoneMoodPrivSettingActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), QZoneMoodPrivSettingActivity.class)).setup().get();
            View chosen = setting.findViewById(row);
            // The label is the row's first child, read before the tap so it can be compared with
            // what the mood page shows.
            String label = ((TextView) ((ViewGroup) chosen).getChildAt(0)).getText().toString();
            Tap.tap(chosen);
            // onActivityResult is called directly with the mood page's request code, so the result
            // reaches the page without the two activities being linked.
            mood.onActivityResult(QZonePublishMoodActivity.REQUEST_PERMISSION_CODE, Activity.RESULT_OK,
                    shadowOf(setting).getResultIntent());
            // The mood page's visibility text must equal the label of the row that was chosen.
            assertEquals(label, ((TextView) mood.findViewById(2131304047)).getText().toString());
        }
    }

    @Test
    public void pickedFriendsAreReturnedByUin() throws Exception {
        // Starting with code 4 selects the friends row, as the visible friends check below shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneMoodPrivSettingActivity.class)
                .putExtra(QZoneMoodPrivSettingActivity.KEY_PERMISSION_CODE, 4);
        QZoneMoodPrivSettingActivity activity =
                Robolectric.buildActivity(QZoneMoodPrivSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("权限设置", activity.getTitleText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.friends_checked).getVisibility());
        // The friends row is drawn with its label and its check.
        assertTrue(Shown.shows(activity.findViewById(R.id.friends_layout), "QQ好友可见"));
        // isShown together with a non-zero height shows the check is really laid out on screen,
        // not only marked visible.
        assertTrue(activity.findViewById(R.id.friends_checked).isShown() && activity.findViewById(R.id.friends_checked).getHeight() > 0);

        Tap.tap(activity.findViewById(R.id.specified_layout));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The specified-friends row starts the member picker for a result.
        assertEquals(SelectMemberActivity.class.getName(), picker.intent.getComponent().getClassName());

        ArrayList<SelectMemberActivity.ResultRecord> picked = new ArrayList<SelectMemberActivity.ResultRecord>();
        // The record is built by hand with a string uin and a name, but only the uin is expected
        // back.
        SelectMemberActivity.ResultRecord record = new SelectMemberActivity.ResultRecord();
        record.uin = "10001";
        record.name = "小明";
        picked.add(record);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("result_set", picked));

        // The result is set right after the picker answers, with no tap on the setting screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // A pick of specific friends returns code 16, whatever code the screen was started with.
        assertEquals(16, result.getIntExtra(QZoneMoodPrivSettingActivity.KEY_PERMISSION_CODE, 0));
        // The uins come back as strings under KEY_UIN_LIST, and the name is not included.
        assertEquals(Arrays.asList("10001"), result.getStringArrayListExtra(QZoneMoodPrivSettingActivity.KEY_UIN_LIST));
    }
}
