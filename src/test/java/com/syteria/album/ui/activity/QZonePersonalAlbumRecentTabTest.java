package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_FEEDS.mobile_applist_req;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.syteria.album.business.protocol.QZoneAlbumListRequest;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.proxy.albumcomponent.controller.AlbumBaseViewController;
import com.syteria.proxy.albumcomponent.controller.AlbumViewControllerFactory;
import com.syteria.proxy.albumcomponent.controller.entrypage.PersonalAlbumBaseTabSpecViewController;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The recent photos tab's refresh (its controller, as onCreate makes it) asks for the owner's newest photos. */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalAlbumRecentTabTest {
    private final QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
    private final Handler businessHandler = looper.handler;

    @After
    public void restore() {
        looper.handler = businessHandler;
    }

    @Test
    public void refreshAsksForTheOwnersRecentPhotos() {
        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        // Album list requests handed to the business thread are caught here instead of being sent.
        looper.handler = new Handler(Looper.getMainLooper(),
                m -> ((QZoneTask) m.obj).request instanceof QZoneAlbumListRequest && sent.add((QZoneTask) m.obj));
        QZonePersonalAlbumRecentTab tab = Robolectric.buildActivity(QZonePersonalAlbumRecentTab.class,
                new Intent().putExtra("key_album_owner_uin", 20001L)).get();
        AlbumBaseViewController controller = AlbumViewControllerFactory.createViewController(
                AlbumViewControllerFactory.ViewControllerType.TYPE_ALBUM_ENTRY_PAGE_ALBUM_RECENT_TAB_VIEW_CONTROLLER, tab);
        // What initView does before the layout: the owner from the intent, then the album manager.
        ReflectionHelpers.callInstanceMethod(PersonalAlbumBaseTabSpecViewController.class, controller, "readIntent");
        ReflectionHelpers.callInstanceMethod(PersonalAlbumBaseTabSpecViewController.class, controller, "setupAlbumManager");

        ReflectionHelpers.callInstanceMethod(controller, "doRefresh");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        mobile_applist_req req = (mobile_applist_req) sent.get(0).request.req;
        assertEquals(20001L, req.uin);
        assertEquals(10, sent.get(0).type);
    }
}
