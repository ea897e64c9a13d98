package com.syteria.gift.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.gift.business.model.GiftItem;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellGiftInfo;
import com.syteria.setting.Shown;
import com.syteria.util.JumpDetailUtil;
import com.syteria.widget.AsyncImageView;
import com.tencent.common.app.BaseApplicationImpl;
import com.syteria.album.AlbumRun;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import server.space.Space;

/**
 * A gift sent to a friend on the send screen is, in the friend's own friends' feed, a gift feed
 * whose click opens the gift detail with the gift's words and its giver; "send back" opens the gift
 * list for the giver with the gift's back id.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneGiftDetailActivityTest {
    private final String host = BaseApplicationImpl.sAccount;

    @After
    public void backToTheHostAccount() {
        AlbumRun.switchTo(host);
    }

    @Test
    public void aReceivedGiftOpensFromTheFeedAndSendsBack() throws Exception {
        final long friend = 30000000L + System.nanoTime() % 1000000L;
        final String words = "生日快乐 " + System.nanoTime();
        GiftItem item = new GiftItem();
        item.itemId = 5701L;
        item.remark = words;
        // As the gift list opens the editor for the friend whose gifts were asked for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzoneGiftSendEditActivity.class)
                .putExtra("gift_uin", friend).putExtra("gift_nickname", "小明")
                .putExtra("gift_back_id", "").putExtra("gift_INFOR", item);
        QzoneGiftSendEditActivity send = Robolectric.buildActivity(QzoneGiftSendEditActivity.class, intent).setup().get();
        Tap.tap(send.findViewById(R.id.right_button));
        Shown.await(() -> !Space.giftsTo(friend).isEmpty());

        // The giver's and the friend's friends' feeds list it.
        assertNotNull(giftFeed(words));
        AlbumRun.switchTo(String.valueOf(friend));
        BusinessFeedData listed = giftFeed(words);
        assertNotNull(listed);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        JumpDetailUtil.jumpToDetail(list, listed, null, 0, 0L);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(QZoneGiftDetailActivity.class.getName(), opened.getComponent().getClassName());
        QZoneGiftDetailActivity detail = Robolectric.buildActivity(QZoneGiftDetailActivity.class, opened).setup().get();
        assertEquals("好友礼物", detail.getTitleText());
        assertEquals(words, ((TextView) detail.findViewById(2131301349)).getText().toString());
        assertEquals(host, ((TextView) detail.findViewById(2131301350)).getText().toString());
        // The gift's picture is the catalogue's, loaded.
        AsyncImageView picture = (AsyncImageView) detail.findViewById(2131301347);
        assertEquals(server.Catalogue.find("gift", 5701).pictureUrl(), picture.getAsyncImage());
        Shown.await(() -> picture.getAsyncImage().equals(picture.getLoadedUrl()));

        // "回赠" (send back) opens the gift list for the giver.
        assertEquals("回赠", detail.getRightButton().getText().toString());
        Tap.tap(detail.getRightButton());
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(QzoneGiftListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals(Long.parseLong(host), started.intent.getLongExtra("gift_uin", 0L));
        assertEquals(Space.giftsTo(friend).get(0).id, started.intent.getStringExtra("gift_back_id"));
    }

    /**
     * The gift feed of these words in the friends' feed, refreshed as its screen's pull does (the
     * launcher itself stops on a known fault once its list is on top: README, known faults).
     */
    private static BusinessFeedData giftFeed(String words) throws Exception {
        BusinessFeedData listed = null;
        for (Object feed : FeedRun.refresh(QZoneFeedService.getInstance())) {
            CellGiftInfo gift = ((BusinessFeedData) feed).getGiftInfo();
            listed = gift != null && words.equals(gift.giftDesc) ? (BusinessFeedData) feed : listed;
        }
        return listed;
    }
}
