package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_FEEDS.mobile_applist_req;
import android.app.Activity;
import android.content.Intent;
import com.syteria.album.business.protocol.QZoneAlbumListRequest;
import com.syteria.R;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.widget.QZonePullToRefreshListView;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The recent photos tab, started with the intent the album home gives it, asks for the owner's newest photos when pulled. */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalAlbumRecentTabTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void comesUpAndAsksForTheOwnersRecentPhotos() {
        Activity home = Robolectric.buildActivity(QZonePersonalAlbumActivity.class,
                IntentFactory.createPersonalAlbumIntent(RuntimeEnvironment.getApplication(), 20001L, 0)).get();
        Intent tabIntent = AlbumEnvEntryPageSection.getInstance().buildAlbumDetailIntent(home, 20001L, false);
        QZonePersonalAlbumRecentTab tab = Robolectric.buildActivity(QZonePersonalAlbumRecentTab.class, tabIntent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(tab.isFinishing());

        // Pulled down: after the short delay the tab asks for the newest photos.
        QZonePullToRefreshListView list = (QZonePullToRefreshListView) tab.findViewById(R.id.template_list);
        list.getOnRefreshListener().onRefresh(list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        List<QZoneTask> albumLists = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneAlbumListRequest).collect(Collectors.toList());
        assertEquals(1, albumLists.size());
        mobile_applist_req req = (mobile_applist_req) albumLists.get(0).request.req;
        assertEquals(20001L, req.uin);
        assertEquals(10, albumLists.get(0).type);

        // The cached photos load on the real-time thread and come back to the tab: they land before
        // this test ends, not in the next test's setup.
        shadowOf(AlbumEnvCommon.getInstance().getRealTimeHandler().getLooper()).idle();
        ShadowLooper.idleMainLooper();
    }
}
