package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.setting.Shown;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user's own home page as the program opens it: the server's answer to the main-page request
 * makes it the owner's page (its settings entry instead of the guest's menu), and the owner's info
 * is kept in the user-info cache.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneUserHomeActivityTest {

    @Test
    public void ownHomeShowsTheOwnersPageOnceTheServerAnswered() throws Exception {
        long uin = LoginData.getInstance().getUin();
        Intent intent = IntentFactory.createUserHomeIntent(RuntimeEnvironment.getApplication(), uin, 0);
        QZoneUserHomeActivity home = Robolectric.buildActivity(QZoneUserHomeActivity.class, intent).setup().get();
        assertFalse(home.isFinishing());
        assertTrue(home.getPullToRefreshListView().getRefreshableView().getHeaderViewsCount() > 0);

        Shown.await(() -> {
            BusinessUserInfoData cached = QzoneFriendService.getInstance().getCachedUserInfo(uin);
            return cached != null && cached.uin == uin;
        });
        Shown.await(() -> "设置".contentEquals(String.valueOf(home.loadingImage.getContentDescription())));
        assertEquals(View.VISIBLE, home.loadingImage.getVisibility());
        assertEquals("我的空间", home.getTitleText());
        assertEquals(null, QZoneUserHomeActivity.getMoreActionSheet(home));
    }

    /** The owner's homepage counts the moods posted: one more after one is posted on the mood page. */
    @Test
    public void ownHomeCountsAPostedMood() throws Exception {
        int before = Integer.parseInt(moodCount(openOwnHome()).getText().toString());
        Intent write = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class);
        PublishRun.publish(Robolectric.buildActivity(QZonePublishMoodActivity.class, write).setup().get(), "counted");

        TextView count = moodCount(openOwnHome());
        assertEquals(String.valueOf(before + 1), count.getText().toString());
    }

    /** The user's own homepage as the program opens it, once the server's answer came. */
    private static QZoneUserHomeActivity openOwnHome() throws Exception {
        Intent intent = IntentFactory.createUserHomeIntent(RuntimeEnvironment.getApplication(),
                LoginData.getInstance().getUin(), 0);
        QZoneUserHomeActivity home = Robolectric.buildActivity(QZoneUserHomeActivity.class, intent).setup().get();
        Shown.await(() -> "设置".contentEquals(String.valueOf(home.loadingImage.getContentDescription())));
        Shown.settle();
        return home;
    }

    private static TextView moodCount(QZoneUserHomeActivity home) {
        return (TextView) home.getPullToRefreshListView().getRefreshableView().findViewById(R.id.shuoshuo_count);
    }
}
