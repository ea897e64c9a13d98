package com.syteria.detail.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_FEEDS.mobile_detail_req;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.detail.business.protocol.QzoneGetFeedDetailRequest;
import com.syteria.detail.business.service.QZoneDetailService;
import com.syteria.module.feedcomponent.detail.FeedDetailView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.JumpDetailUtil;
import com.tencent.common.app.BaseApplicationImpl;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The detail screen, opened by a click on a feed, comes up with the feed's view at the head of its
 * list, and its refresh asks the server for that feed's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneDetailActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void clickedFeedComesUpAndItsDetailIsAskedFor() {
        BusinessFeedData feed = new BusinessFeedData();
        feed.getUser().uin = 40004L;
        feed.getFeedCommInfo().appId = 311;
        feed.getIdInfo().cellId = "cell_4";
        feed.getIdInfo().subId = "sub_4";
        feed.getLocalInfo(); // a listed feed carries its local info, as one built from the server's cell does
        Activity feeds = Robolectric.buildActivity(Activity.class).setup().get();
        JumpDetailUtil.jumpToDetail(feeds, feed, null, 0, 0L);
        Intent intent = shadowOf(feeds).getNextStartedActivity();
        QzoneDetailActivity activity = Robolectric.buildActivity(QzoneDetailActivity.class, intent).setup().get();
        idleLoopers();
        assertFalse(activity.isFinishing());
        // The feed's owner goes along as "uin": the logged-in account stays the host's.
        assertEquals(BaseApplicationImpl.sAccount, LoginData.getInstance().getAccount());
        assertEquals("详情", activity.getTitleText());
        ListView list = activity.getViewManager().getListView().getRefreshableView();
        assertTrue(list.getHeaderViewsCount() > 0);
        assertTrue(activity.getViewManager().getFeedView() instanceof FeedDetailView);
        assertEquals("cell_4", activity.getDetailServiceInstance().getCurrentFeed().getIdInfo().cellId);

        // What the pull to refresh runs.
        activity.doRefresh2();
        idleLoopers();

        List<QZoneTask> details = sent.tasks.stream()
                .filter(t -> t.request instanceof QzoneGetFeedDetailRequest).collect(Collectors.toList());
        assertEquals(1, details.size());
        assertSame(QZoneDetailService.getInstance(), details.get(0).listener);
        mobile_detail_req req = (mobile_detail_req) details.get(0).request.getJceRequest();
        assertEquals(40004L, req.uin);
        assertEquals(311, req.appid);
        assertEquals("cell_4", req.cellid);
        assertEquals("sub_4", req.subid);
    }

    /** The feed refresh the screen posts to the normal handler thread, then what it posts back. */
    private static void idleLoopers() {
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").getLooper()).idle();
        ShadowLooper.idleMainLooper();
    }
}
