package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_ugc_visit_req;
import android.content.Intent;
import android.os.Looper;
import com.syteria.album.business.protocol.QZoneGetAlbumVisitorsRequest;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.widget.QZonePullToRefreshListView;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The visitors screen, opened as the album viewer opens it, comes up with its list and asks for the album's first page of visitors. */
@RunWith(RobolectricTestRunner.class)
public class QZoneAlbumVisitorsActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void refreshAsksForTheFirstPageOfTheAlbumsVisitors() {
        Intent in = new Intent().putExtra("key_uin", 5005L).putExtra("key_album_id", "a9")
                .putExtra("key_album_name", "Sea").putExtra("key_appid", 4);
        QZoneAlbumVisitorsActivity screen = Robolectric.buildActivity(QZoneAlbumVisitorsActivity.class, in).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("访客", screen.getTitleText());
        QZonePullToRefreshListView list = (QZonePullToRefreshListView) screen.findViewById(2131302425);
        assertTrue(list.getRefreshableView().getAdapter() != null);
        assertTrue(list.getRefreshableView().getHeaderViewsCount() > 0);

        // What the refresh message (87) runs; the pull that schedules it is held back by the list
        // base while the header shows "refreshing" (reported).
        screen.doRefresh2();
        ShadowLooper.idleMainLooper();
        List<QZoneTask> visitorPages = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneGetAlbumVisitorsRequest).collect(Collectors.toList());
        assertEquals(1, visitorPages.size());
        assertSame(screen.getUiHandler(), visitorPages.get(0).getHandler());
        assertEquals(100, visitorPages.get(0).taskType);
        mobile_sub_get_ugc_visit_req req = (mobile_sub_get_ugc_visit_req) visitorPages.get(0).request.req;
        assertEquals(5005L, req.uin);
        assertEquals(4, req.appid);
        assertEquals("a9", req.ugcId.cellid);
        assertEquals("", req.page);
        assertEquals("a9", visitorPages.get(0).getParam("task_key_album_id"));
    }
}
