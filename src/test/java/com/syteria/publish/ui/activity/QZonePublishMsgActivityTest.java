/*
 * Tests the message composer in two ways. First it is reached from a board's write entry through
 * startActivityForResult: the composer's result is fed back to the board, and PublishRun is
 * stepped until a post with the typed text is stored. The test then checks the post's app id,
 * owner and host extra, and that no toast appears. Second, it opens the composer on its own and
 * checks the private switch: it is drawn as a switch and a tap starts a request for a result with
 * code 1 while the switch stays unchecked.
 */
package com.syteria.publish.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.homepage.ui.activity.QzoneMsgbListActivity;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.widget.QzoneSwitchExtend;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.Post;

/** A message written from a board's write entry goes back to the board, which posts it on that board. */
@RunWith(RobolectricTestRunner.class)
public class QZonePublishMsgActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void aMessageIsPostedOnTheBoard() throws Exception {
        // The board owner's number travels as "key_uin". It must later come back as the post's
        // "host_uin" extra in string form, "20001".
        long owner = 20001L;
        Intent boardIntent = new Intent(RuntimeEnvironment.getApplication(), QzoneMsgbListActivity.class)
                .putExtra("key_uin", owner).putExtra("refer", "getMainPage");
        QzoneMsgbListActivity board = Robolectric.buildActivity(QzoneMsgbListActivity.class, boardIntent).setup().get();
        // Idling the main looper runs the board's queued setup work before its write entry is
        // tapped.
        ShadowLooper.idleMainLooper();

        Tap.tap(board.findViewById(R.id.qz_blog_comment_write_layout_text_entry));
        // The captured request is reused twice: to build the composer, and in receiveResult, so
        // the board gets its result against the same intent it started.
        ShadowActivity.IntentForResult write = shadowOf(board).getNextStartedActivityForResult();
        assertEquals(QZonePublishMsgActivity.class.getName(), write.intent.getComponent().getClassName());
        QZonePublishMsgActivity composer =
                Robolectric.buildActivity(QZonePublishMsgActivity.class, write.intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("发表留言", composer.getTitleText());

        // The nanoTime suffix makes the text unique, so PublishRun.stored finds this post and not
        // one from an earlier run.
        String text = "Happy birthday! " + System.nanoTime();
        composer.contentEditText.setText(text);
        Tap.tap(composer.getRightButton());
        assertTrue(composer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(composer).getResultCode());
        Intent result = shadowOf(composer).getResultIntent();
        // A default of -1 tells a missing "msgtype" extra apart from the expected 0.
        assertEquals(0, result.getIntExtra("msgtype", -1));

        // Toasts are cleared here so the null check at the end only sees toasts raised after the
        // board gets the result.
        ShadowToast.reset();
        shadowOf(board).receiveResult(write.intent, Activity.RESULT_OK, result);
        Post post = null;
        // Polls at most 250 publish steps and stops as soon as the post is stored.
        for (int i = 0; i < 250 && post == null; i++) {
            PublishRun.step();
            post = PublishRun.stored(text);
        }
        assertNotNull(post);
        assertEquals(334, post.appid);
        assertEquals(LoginData.getInstance().getUin(), post.owner);
        assertEquals(String.valueOf(owner), post.extras.get("host_uin"));
        // The board heard the post succeed: no failure is shown.
        for (int i = 0; i < 10; i++) {
            // Extra steps give the board time to hear back from the publish before the toast
            // check.
            PublishRun.step();
        }
        // A null text means no toast has been shown since the reset above.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The private-message switch shows as a switch that takes taps: a member who is not vip is offered the vip page. */
    @Test
    public void thePrivateSwitchShowsAndOffersVip() {
        QZonePublishMsgActivity composer = Robolectric.buildActivity(QZonePublishMsgActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZonePublishMsgActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        QzoneSwitchExtend privateSwitch = composer.findViewById(2131301587);
        // A non-null track drawable shows the view is drawn as a switch and not as a plain
        // checkbox.
        assertNotNull(privateSwitch.getTrackDrawable());
        assertTrue(privateSwitch.isClickable());

        Tap.tap(privateSwitch);
        ShadowActivity.IntentForResult vipPage = shadowOf(composer).getNextStartedActivityForResult();
        assertNotNull(vipPage);
        assertEquals(1, vipPage.requestCode);
        // The tap only starts the vip page. The switch itself must stay off.
        assertFalse(privateSwitch.isChecked());
    }
}
