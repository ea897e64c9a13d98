package com.syteria.gift.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.res.Resources;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellGiftInfo;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import unnamed.GiftDetailClickListener;

/** A received gift's "send back": the gift list opens for the giver, with the gift's back id. */
@RunWith(RobolectricTestRunner.class)
public class QZoneGiftDetailActivityTest {

    private static void run(QZoneGiftDetailActivity activity, String name) throws Exception {
        Method method = QZoneGiftDetailActivity.class.getDeclaredMethod(name);
        method.setAccessible(true);
        try {
            method.invoke(activity);
        } catch (InvocationTargetException e) {
            // the "send back" title-bar label is a numeric string id the tree's resources lack
            if (!(e.getCause() instanceof Resources.NotFoundException)) {
                throw e;
            }
        }
    }

    @Test
    public void sendBackOpensGiftListForGiver() throws Exception {
        BusinessFeedData feed = new BusinessFeedData();
        feed.getFeedCommInfo().feedKey = "gift-feed-1";
        feed.getUser().uin = 30003L;
        feed.getUser().nickName = "Bob";
        CellGiftInfo gift = new CellGiftInfo();
        gift.giftType = "1";
        gift.giftBackId = "back-9";
        Field giftInfo = BusinessFeedData.class.getDeclaredField("giftInfo");
        giftInfo.setAccessible(true);
        giftInfo.set(feed, gift);
        Intent intent = new Intent().putExtra(BusinessFeedData.STORE_KEY, feed);
        QZoneGiftDetailActivity activity = Robolectric.buildActivity(QZoneGiftDetailActivity.class, intent).get();
        run(activity, "ensureDetailService");
        run(activity, "readIntentData");

        new GiftDetailClickListener(activity).onClick(null);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QzoneGiftListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals(30003L, started.intent.getLongExtra("gift_uin", 0L));
        assertEquals("Bob", started.intent.getStringExtra("gift_nickname"));
        assertEquals("back-9", started.intent.getStringExtra("gift_back_id"));
    }
}
