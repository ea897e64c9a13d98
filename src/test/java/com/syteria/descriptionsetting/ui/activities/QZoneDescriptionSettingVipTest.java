/*
 * Drives QZoneDescriptionSettingVip through Robolectric. The first test taps the pay button,
 * inspects the start-for-result queue and feeds back a cancelled result so the button can open the
 * page again. The second test marks the account vip and seeds a description through
 * QZoneProfileService. It then feeds the screen a profile-read answer with no data, edits the
 * text, presses back, and reads the profile from the service to see what was sent.
 */
package com.syteria.descriptionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import NS_MOBILE_EXTRA.s_profile_for_set;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.descriptionsetting.business.model.ProfileCacheData;
import com.syteria.descriptionsetting.service.QZoneProfileService;
import com.syteria.setting.Shown;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * A member who is not vip gets the vip offer; its pay button opens the vip page once at a time: a
 * second tap waits for the first to come back.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneDescriptionSettingVipTest {

    @Test
    public void payButtonOpensTheVipPageOnceAtATime() {
        QZoneDescriptionSettingVip activity = Robolectric.buildActivity(QZoneDescriptionSettingVip.class,
                new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("个人描述", activity.getTitleText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_desc_layout).getVisibility());
        View pay = activity.findViewById(R.id.descrip_pay_confirmButton);

        Tap.tap(pay);
        // Taking the next started-for-result intent also removes it, so the later null check sees
        // only what the second tap started.
        ShadowActivity.IntentForResult vipPage = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(vipPage);
        assertEquals(2, vipPage.requestCode);
        Tap.tap(pay);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // The vip page comes back without paying: the button may open it again.
        shadowOf(activity).receiveResult(vipPage.intent, Activity.RESULT_CANCELED, null);
        Tap.tap(pay);
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /**
     * A vip member whose profile read comes back without a profile still writes his description:
     * the screen keeps the one it shows, and leaving with a new one sends it to the server.
     */
    @Test
    public void aDescriptionWrittenAfterAnEmptyProfileReadIsSent() throws Exception {
        // The account is given this yellow info for the test; the finally block resets it to (0,
        // 0) even if an assertion fails.
        LoginData.getInstance().updateYellowInfo(1, 3);
        try {
            Map<Integer, QZoneResult> answers = new HashMap<Integer, QZoneResult>();
            Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    answers.put(msg.what, QZoneResult.unpack(msg));
                }
            };
            long uin = LoginData.getInstance().getUin();
            s_profile_for_set before = new s_profile_for_set();
            before.qzonedesc = "before " + System.nanoTime();
            // Seeds the server with a known description and waits for the set's answer before the
            // screen is built, so the screen's own read finds it.
            QZoneProfileService.getInstance().setProfile(uin, before, handler);
            Shown.await(() -> answers.containsKey(1000051));

            QZoneDescriptionSettingVip activity = Robolectric.buildActivity(QZoneDescriptionSettingVip.class,
                    new Intent()).setup().get();
            TextView shown = activity.findViewById(R.id.now_desc_content_tv);
            Shown.await(() -> before.qzonedesc.equals(shown.getText().toString()));

            // A successful result with no data is handed straight to the screen, under the same
            // code the profile read is awaited on below; the shown text must stay as it was.
            QZoneResult empty = new QZoneResult(1000050);
            empty.setSucceed(true);
            Message reply = Message.obtain();
            reply.what = 1000050;
            reply.obj = empty;
            activity.onHandleMessage(reply);
            assertEquals(before.qzonedesc, shown.getText().toString());

            String written = "after " + System.nanoTime();
            ((EditText) activity.findViewById(R.id.desc_et)).setText(written);
            // Only a back key down is sent. The screen is expected to finish, and the edited text
            // must then come back from the next profile read.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(activity.isFinishing());

            // Cleared so the await below can only be satisfied by the answer to this new read.
            answers.clear();
            QZoneProfileService.getInstance().requestProfile(uin, handler);
            Shown.await(() -> answers.containsKey(1000050));
            assertEquals(written, ((ProfileCacheData) answers.get(1000050).getData()).qzonedesc);
        } finally {
            LoginData.getInstance().updateYellowInfo(0, 0);
        }
    }
}
