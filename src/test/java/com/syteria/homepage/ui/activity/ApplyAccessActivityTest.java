/*
 * Covers the access request screen on its own and inside the visit flow. The first test types a
 * request and checks the result intent handed back to the caller. The second closes the host's
 * space through the access setting test's helper and visits it as another account. It then routes
 * the apply screen's result back into the home page by hand and checks the request the server
 * stored. The account and the access setting are both restored in nested finally blocks, the
 * account first.
 */
package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.homepage.business.model.QZoneUserHomeConstants;
import com.syteria.permissionsetting.ui.activities.QZoneAccessSettingActivityTest;
import com.syteria.setting.Shown;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import server.space.Space;

/** The access request: what the user types is handed back to the caller with the space's uin. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAccessActivityTest {

    @Test
    public void submitHandsBackTheTypedRequest() {
        // The uin and nickname given here are what the screen shows and what its result must carry
        // back.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ApplyAccessActivity.class)
                .putExtra(ApplyAccessActivity.KEY_APPLY_UIN, 20001L)
                .putExtra(ApplyAccessActivity.KEY_APPLY_NICK_NAME, "主人");
        ApplyAccessActivity activity = Robolectric.buildActivity(ApplyAccessActivity.class, start).setup().get();
        // Idling the main looper lets work posted during setup run before the title and name are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("申请访问", activity.getTitleText());
        assertEquals("主人", ((TextView) activity.findViewById(R.id.nick_name)).getText().toString());

        ((TextView) activity.findViewById(R.id.apply_container)).setText("请让我看看你的空间");
        // The right title-bar button submits, and the screen finishes itself, leaving its result
        // for the caller.
        Tap.tap(activity.findViewById(R.id.right_button));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(20001L, result.getLongExtra(ApplyAccessActivity.KEY_APPLY_UIN, 0L));
        assertEquals("请让我看看你的空间", result.getStringExtra(ApplyAccessActivity.KEY_APPLY_CONTENT));
    }

    /**
     * A visitor of a space open to its owner alone taps the guest panel's 申请访问 under "主人设置了权限，
     * 你可以", types his request on the apply screen and submits it: the page says it was sent, and the
     * server holds the request with that text.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aVisitorOfAClosedSpaceAppliesWithATypedText() throws Exception {
        String owner = BaseApplicationImpl.sAccount;
        // Picks value 5 on the third row of the access settings so that the host's space is closed
        // to visitors. The outer finally puts back the first row with 0.
        QZoneAccessSettingActivityTest.choose(QZoneAccessSettingActivityTest.THIRD_ROW, 5);
        try {
            AlbumRun.switchTo("20002");
            try {
                Intent intent = IntentFactory.createUserHomeIntent(RuntimeEnvironment.getApplication(),
                        Long.parseLong(owner), 0);
                QZoneUserHomeActivity visit = Robolectric.buildActivity(QZoneUserHomeActivity.class, intent).setup().get();
                // Waits for the guest panel's text before looking up the apply link inside the
                // list.
                FeedRun.await(() -> Shown.shows(visit.getPullToRefreshListView(), "主人设置了权限，你可以"));
                TextView apply = (TextView) visit.getPullToRefreshListView().getRefreshableView().findViewById(2131369684);
                assertEquals("申请访问", apply.getText().toString());
                Tap.tap(apply);

                // The tap must start the apply screen for a result, using the home page's
                // friend-apply request code.
                ShadowActivity.IntentForResult opened = shadowOf(visit).getNextStartedActivityForResult();
                assertEquals(ApplyAccessActivity.class.getName(), opened.intent.getComponent().getClassName());
                assertEquals(QZoneUserHomeConstants.REQUEST_FRIEND_APPLY, opened.requestCode);
                ApplyAccessActivity screen = Robolectric.buildActivity(ApplyAccessActivity.class, opened.intent).setup().get();
                ((TextView) screen.findViewById(R.id.apply_container)).setText("v9 let me in");
                Tap.tap(screen.findViewById(R.id.right_button));
                assertTrue(screen.isFinishing());
                // Robolectric does not deliver a finished activity's result by itself, so the
                // apply screen's code and intent are passed back to the home page by hand. The
                // home page then sends the request and shows its toast.
                shadowOf(visit).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

                FeedRun.await(() -> "访问申请已发送".equals(Shown.toast()));
                // The server keeps requests per owner, keyed by the requesting uin 20002.
                assertEquals("v9 let me in", Space.accessRequests(Long.parseLong(owner)).get(20002L));
            } finally {
                // The account is switched back in the inner finally, so the access setting is
                // reset while logged in as the host again.
                AlbumRun.switchTo(owner);
            }
        } finally {
            QZoneAccessSettingActivityTest.choose(QZoneAccessSettingActivityTest.FIRST_ROW, 0);
        }
    }
}
