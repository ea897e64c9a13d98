/*
 * Drives two accounts through the shared test server. The friend first opens their own home page
 * so that their user info is cached. The host then visits that page as a guest and sends the
 * friend an anonymous gift through the send screen. Account switches go through AlbumRun, and the
 * After hook switches back to the host after each test.
 */
package com.syteria.gift.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.gift.business.model.GiftItem;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.setting.Shown;
import com.tencent.common.app.BaseApplicationImpl;
import java.util.List;
import com.syteria.album.AlbumRun;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.space.Space;

/**
 * Another account's space: a friend who opened their own home page is visited (their home page
 * comes up as a guest's, with its "more" menu, and the server keeps the visit), and a gift sent
 * to them from the send screen is the server's gift to that friend.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneGiftSendEditActivityTest {
    /**
     * Captured when the test instance is built, before any switch, so it names the account to
     * return to.
     */
    private final String host = BaseApplicationImpl.sAccount;

    @After
    public void backToTheHostAccount() {
        AlbumRun.switchTo(host);
    }

    private static QZoneUserHomeActivity home(long uin) {
        Intent intent = IntentFactory.createUserHomeIntent(RuntimeEnvironment.getApplication(), uin, 0);
        return Robolectric.buildActivity(QZoneUserHomeActivity.class, intent).setup().get();
    }

    @Test
    public void aFriendsSpaceIsVisitedAndAGiftSentToThem() throws Exception {
        long me = Long.parseLong(host);
        // The friend number varies per run, so the visitor and gift lists read below start fresh
        // for that account.
        long friend = 20000000L + System.nanoTime() % 1000000L;
        AlbumRun.switchTo(String.valueOf(friend));
        home(friend);
        // Waiting for the friend's cached user info lets their own home page load finish before
        // the account switches back.
        Shown.await(() -> QzoneFriendService.getInstance().getCachedUserInfo(friend) != null);
        AlbumRun.switchTo(host);

        QZoneUserHomeActivity visit = home(friend);
        // The assertions below run only after the guest page has built its more sheet.
        Shown.await(() -> QZoneUserHomeActivity.getMoreActionSheet(visit) != null);
        assertEquals("更多", visit.getRightButton().getText().toString());
        assertEquals(String.valueOf(friend), visit.getTitleText());
        assertEquals(Long.valueOf(me), Space.visitors(friend).get(0));

        GiftItem item = new GiftItem();
        item.itemId = 5701L;
        item.remark = "生日快乐";
        // As the gift list opens the editor for the friend whose gifts were asked for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzoneGiftSendEditActivity.class)
                .putExtra("gift_uin", friend).putExtra("gift_nickname", "小明")
                .putExtra("gift_back_id", "").putExtra("gift_INFOR", item);
        QzoneGiftSendEditActivity send = Robolectric.buildActivity(QzoneGiftSendEditActivity.class, intent).setup().get();
        assertEquals("小明", ((TextView) send.findViewById(R.id.name_text)).getText().toString());
        ((CheckBox) send.findViewById(R.id.anonymous_check)).setChecked(true);
        Tap.tap(send.findViewById(R.id.right_button));

        // Both the server's record and the success toast are awaited. The checks that follow
        // confirm the gift came from the host and that sending left the logged-in uin unchanged.
        Shown.await(() -> !Space.giftsTo(friend).isEmpty());
        Shown.await(() -> "赠送成功".equals(Shown.toast()));
        List<Space.Gift> gifts = Space.giftsTo(friend);
        assertEquals(me, gifts.get(0).sender);
        assertEquals(5701L, gifts.get(0).item.giftItemId);
        assertEquals("生日快乐", gifts.get(0).item.content);
        assertTrue(gifts.get(0).item.isPrivate);
        assertEquals(me, LoginData.getInstance().getUin());
    }
}
