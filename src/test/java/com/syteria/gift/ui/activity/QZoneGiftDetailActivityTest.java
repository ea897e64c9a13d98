package com.syteria.gift.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellGiftInfo;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import unnamed.GiftDetailClickListener;

/** A received gift's "send back": the gift list opens for the giver, with the gift's back id. */
@RunWith(RobolectricTestRunner.class)
public class QZoneGiftDetailActivityTest {

    @Test
    public void sendBackOpensGiftListForGiver() throws Exception {
        BusinessFeedData feed = new BusinessFeedData();
        feed.getFeedCommInfo().feedKey = "gift-feed-1";
        feed.getUser().uin = 30003L;
        feed.getUser().nickName = "小明";
        CellGiftInfo gift = new CellGiftInfo();
        gift.giftType = "1";
        gift.giftBackId = "back-9";
        Field giftInfo = BusinessFeedData.class.getDeclaredField("giftInfo");
        giftInfo.setAccessible(true);
        giftInfo.set(feed, gift);
        gift.giftDesc = "生日快乐";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneGiftDetailActivity.class)
                .putExtra(BusinessFeedData.STORE_KEY, feed);
        QZoneGiftDetailActivity activity = Robolectric.buildActivity(QZoneGiftDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("好友礼物", activity.getTitleText());
        assertEquals("生日快乐", ((TextView) activity.findViewById(2131301349)).getText().toString());
        assertEquals("小明", ((TextView) activity.findViewById(2131301350)).getText().toString());

        // "Send back" opens the gift list for the giver. (The title bar keeps this listener on its
        // hidden second right button; the shown one stays disabled.)
        new GiftDetailClickListener(activity).onClick(null);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QzoneGiftListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals(30003L, started.intent.getLongExtra("gift_uin", 0L));
        assertEquals("小明", started.intent.getStringExtra("gift_nickname"));
        assertEquals("back-9", started.intent.getStringExtra("gift_back_id"));
    }
}
