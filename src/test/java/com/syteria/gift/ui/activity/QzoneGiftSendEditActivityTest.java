package com.syteria.gift.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.gift.business.model.GiftItem;
import com.syteria.gift.business.protocol.QzoneGiftCommonSendRequest;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.GiftEditor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import NS_MOBILE_TEMPLATE_GIFT.send_common_gift_req;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        item.remark = "happy birthday";
        Intent intent = new Intent().putExtra("gift_uin", 20002L).putExtra("gift_nickname", "Ann")
                .putExtra("gift_back_id", "back-7").putExtra("gift_INFOR", item);
        QzoneGiftSendEditActivity activity = Robolectric.buildActivity(QzoneGiftSendEditActivity.class, intent).get();
        CheckBox anonymous = new CheckBox(activity);
        anonymous.setChecked(true);
        Object[][] views = {{"anonymousCheck", anonymous}, {"messageView", new TextView(activity)},
            {"nicknameView", new TextView(activity)}, {"giftImage", new AsyncImageView(activity)}};
        for (Object[] view : views) {
            Field field = QzoneGiftSendEditActivity.class.getDeclaredField((String) view[0]);
            field.setAccessible(true);
            field.set(activity, view[1]);
        }
        activity.editPanel = new View(activity); // closed editor: the message is the gift's remark
        activity.editPanel.setVisibility(View.INVISIBLE);
        activity.giftEditor = new GiftEditor(activity);
        Method initData = QzoneGiftSendEditActivity.class.getDeclaredMethod("initData");
        initData.setAccessible(true);
        initData.invoke(activity);
        activity.submitGift();
        ShadowLooper.idleMainLooper();
        QZoneTask send = null;
        for (QZoneTask t : sent.tasks) {
            send = t.request instanceof QzoneGiftCommonSendRequest ? t : send;
        }
        assertSame(activity.getHandler(), send.getHandler());
        send_common_gift_req req = (send_common_gift_req) send.request.requestData;
        assertEquals(4321L, req.gift.giftItemId);
        assertEquals("20002", req.gift.receiver.get(0));
        assertEquals("happy birthday", req.gift.content);
        assertEquals("back-7", req.gift.s_back_id);
        assertTrue(req.gift.isPrivate);
    }
}
