package com.syteria.gift.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.gift.business.model.GiftItem;
import com.syteria.gift.business.protocol.QzoneGiftCommonSendRequest;
import NS_MOBILE_TEMPLATE_GIFT.send_common_gift_req;
import com.syteria.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Sending a gift: the friend, the message, the gift and anonymity go out as one sendgift request. */
@RunWith(RobolectricTestRunner.class)
public class QzoneGiftSendEditActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void sendsGiftRequest() throws Exception {
        GiftItem item = new GiftItem();
        item.itemId = 4321L;
        item.remark = "生日快乐";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzoneGiftSendEditActivity.class)
                .putExtra("gift_uin", 30003L).putExtra("gift_nickname", "小明")
                .putExtra("gift_back_id", "back-7").putExtra("gift_INFOR", item);
        QzoneGiftSendEditActivity activity = Robolectric.buildActivity(QzoneGiftSendEditActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("小明", ((TextView) activity.findViewById(R.id.name_text)).getText().toString());
        ((CheckBox) activity.findViewById(R.id.anonymous_check)).setChecked(true);

        // The editor stays closed, so the message sent is the gift's remark.
        activity.findViewById(R.id.right_button).performClick();
        ShadowLooper.idleMainLooper();
        QZoneTask send = null;
        for (QZoneTask t : sent.tasks) {
            send = t.request instanceof QzoneGiftCommonSendRequest ? t : send;
        }
        assertSame(activity.getHandler(), send.getHandler());
        send_common_gift_req req = (send_common_gift_req) send.request.req;
        assertEquals(4321L, req.gift.giftItemId);
        assertEquals("30003", req.gift.receiver.get(0));
        assertEquals("生日快乐", req.gift.content);
        assertEquals("back-7", req.gift.s_back_id);
        assertTrue(req.gift.isPrivate);
    }
}
