package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import NS_MOBILE_FEEDS.mobile_applist_req;
import android.app.Activity;
import android.content.Intent;
import com.syteria.album.business.protocol.QZoneAlbumListRequest;
import com.syteria.R;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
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

/** The album list tab, started with the intent the album home gives it, asks for the owner's albums when pulled. */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalAlbumListTabTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void comesUpAndAsksForTheOwnersAlbums() {
        Activity home = Robolectric.buildActivity(QZonePersonalAlbumActivity.class,
                IntentFactory.createPersonalAlbumIntent(RuntimeEnvironment.getApplication(), 20001L, 0)).get();
        Intent tabIntent = AlbumEnvEntryPageSection.getInstance().buildAlbumIntent(home, 20001L, false);
        QZonePersonalAlbumListTab tab = Robolectric.buildActivity(QZonePersonalAlbumListTab.class, tabIntent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(tab.isFinishing());

        // Pulled down: after the short delay the tab asks for the albums.
        QZonePullToRefreshListView list = (QZonePullToRefreshListView) tab.findViewById(R.id.template_list);
        list.getOnRefreshListener().onRefresh(list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        List<QZoneTask> albumLists = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneAlbumListRequest).collect(Collectors.toList());
        assertEquals(1, albumLists.size());
        mobile_applist_req req = (mobile_applist_req) albumLists.get(0).request.req;
        assertEquals(20001L, req.uin);
        assertEquals(0, albumLists.get(0).type);
    }
}
