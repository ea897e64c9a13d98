package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_FEEDS.mobile_applist_req;
import android.content.Intent;
import android.os.Looper;
import com.syteria.album.business.protocol.QZoneAlbumListRequest;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.proxy.albumcomponent.controller.AlbumBaseViewController;
import com.syteria.proxy.albumcomponent.controller.AlbumViewControllerFactory;
import com.syteria.proxy.albumcomponent.controller.entrypage.PersonalAlbumBaseTabSpecViewController;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The recent photos tab's refresh (its controller, as onCreate makes it) asks for the owner's newest photos. */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalAlbumRecentTabTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void refreshAsksForTheOwnersRecentPhotos() {
        QZonePersonalAlbumRecentTab tab = Robolectric.buildActivity(QZonePersonalAlbumRecentTab.class,
                new Intent().putExtra("key_album_owner_uin", 20001L)).get();
        AlbumBaseViewController controller = AlbumViewControllerFactory.createViewController(
                AlbumViewControllerFactory.ViewControllerType.TYPE_ALBUM_ENTRY_PAGE_ALBUM_RECENT_TAB_VIEW_CONTROLLER, tab);
        // What initView does before the layout: the owner from the intent, then the album manager.
        ReflectionHelpers.callInstanceMethod(PersonalAlbumBaseTabSpecViewController.class, controller, "readIntent");
        ReflectionHelpers.callInstanceMethod(PersonalAlbumBaseTabSpecViewController.class, controller, "setupAlbumManager");

        ReflectionHelpers.callInstanceMethod(controller, "doRefresh");
        shadowOf(Looper.getMainLooper()).idle();

        List<QZoneTask> albumLists = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneAlbumListRequest).collect(Collectors.toList());
        assertEquals(1, albumLists.size());
        mobile_applist_req req = (mobile_applist_req) albumLists.get(0).request.req;
        assertEquals(20001L, req.uin);
        assertEquals(10, albumLists.get(0).type);
    }
}
