package com.syteria.permissionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.QZoneMoodPrivSettingActivity;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.Post;
import server.Posts;

/**
 * A mood made visible to two friends: the list of who may see it (opened on the post's right key,
 * as the detail page opens it) lists those two.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneUGCPermissionUserListActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void aMoodShownToTwoFriendsListsThem() throws Exception {
        QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class)).setup().get();
        String text = "for two " + System.nanoTime();
        mood.contentEditText.setText(text);
        // What the visibility screen hands back when two friends were picked.
        mood.onActivityResult(QZonePublishMoodActivity.REQUEST_PERMISSION_CODE, Activity.RESULT_OK, new Intent()
                .putExtra(QZoneMoodPrivSettingActivity.KEY_PERMISSION_CODE, 16)
                .putStringArrayListExtra(QZoneMoodPrivSettingActivity.KEY_UIN_LIST,
                        new ArrayList<String>(Arrays.asList("20002", "20003"))));
        Tap.tap(mood.getRightButton());
        Post[] post = new Post[1];
        FeedRun.await(() -> {
            for (Post one : Posts.newestFirst()) {
                if (text.equals(one.text)) {
                    post[0] = one;
                }
            }
            return post[0] != null;
        });

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        QZoneFeedUtil.openFeedPermission(from, post[0].id, 16, 311);
        Intent started = shadowOf(from).getNextStartedActivity();
        QZoneUGCPermissionUserListActivity activity =
                Robolectric.buildActivity(QZoneUGCPermissionUserListActivity.class, started).setup().get();
        ListView list = (ListView) activity.findViewById(2131301821);
        FeedRun.await(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("20002", "20003"), Arrays.asList(name(list.getChildAt(0)), name(list.getChildAt(1))));
    }

    /** The name a row shows (its text beside the avatar). */
    private static String name(View row) {
        TextView name = (TextView) ((ViewGroup) row).getChildAt(1);
        return name.isShown() ? name.getText().toString() : null;
    }
}
