package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import com.syteria.common.account.LoginData;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.business.QZoneWidgetControllerDecorator;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.widget.QZoneFeedsHeader;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.space.Space;
import unnamed.WidgetItemClickListener;

/** The widget settings come up titled; picking a tile stores that widget for the account, whose tile the screen opened again marks; with widgets switched off a tap does nothing. */
@RunWith(RobolectricTestRunner.class)
public class QZoneWidgetSettingActivityTest {

    /** As the cover store's widget entry opens it. */
    private static QZoneWidgetSettingActivity start() {
        QZoneWidgetSettingActivity activity = Robolectric.buildActivity(QZoneWidgetSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZoneWidgetSettingActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void pickedTileBecomesTheAccountsWidget() {
        long uin = LoginData.getInstance().getUin();
        QZoneWidgetSettingActivity off = start();
        assertEquals("挂件设置", off.getTitleText());
        off.shouldShowWidget = false;
        new WidgetItemClickListener(off).onItemClick(null, null, 2, 2);
        assertFalse(off.isFinishing());
        assertEquals(0, QzoneWidgetService.getWidgetType(off, uin));

        QZoneWidgetSettingActivity activity = start();
        // The grid's third tile is the almanac (type 1), not type 2.
        new WidgetItemClickListener(activity).onItemClick(null, null, 2, 2);
        assertEquals(1, QzoneWidgetService.getWidgetType(activity, uin));
        assertEquals(2, activity.selectedIndex);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Opened again, the screen marks the almanac's tile, and no other.
        GridView tiles = start().findViewById(2131299622);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            assertEquals(i == 2, tiles.getChildAt(i).findViewById(2131299601).isShown());
        }
        assertEquals(5, tiles.getChildCount());
    }

    @Test
    public void visitorsWidgetDrawsTheVisitsOnTheHomeCover() throws Exception {
        String host = BaseApplicationImpl.sAccount;
        long friend = FeedRun.visitedByAFriend();
        GridView tiles = start().findViewById(2131299622);
        tiles.performItemClick(tiles.getChildAt(3), 3, 3);

        QZoneFeedsHeader header = FeedRun.launcher().get().feedsHeader;
        int visits = Space.visitors(Long.parseLong(host)).size();
        FeedRun.await(() -> QZoneFeedsHeader.getWidgetController(header) != null && ("今日访客 " + visits + "  总浏览量 "
                + visits).equals(String.valueOf(QZoneFeedsHeader.getWidgetController(header).getContentDescription())));
        QZoneWidgetControllerDecorator widget = QZoneFeedsHeader.getWidgetController(header);
        FeedRun.await(() -> widget.isShown() && widget.getHeight() > 0);
    }

    @Test
    public void almanacWidgetTakesTheHomeCover() throws Exception {
        GridView tiles = start().findViewById(2131299622);
        tiles.performItemClick(tiles.getChildAt(2), 2, 2);

        QZoneFeedsHeader header = FeedRun.launcher().get().feedsHeader;
        FeedRun.await(() -> QZoneFeedsHeader.getWidgetController(header) != null
                && QZoneFeedsHeader.getWidgetController(header).getControllerType() == 1);
        QZoneWidgetControllerDecorator widget = QZoneFeedsHeader.getWidgetController(header);
        // Its day comes from the almanac's own service, which the server does not compute: the cover
        // holds the almanac, still without its day.
        assertTrue(widget.isShown());
    }
}
