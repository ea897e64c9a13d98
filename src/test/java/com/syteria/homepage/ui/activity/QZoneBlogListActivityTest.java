package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_FEEDS.mobile_applist_req;
import android.content.Intent;
import android.os.Looper;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.homepage.business.protocol.QzoneAppListRequest;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user's blog list, opened for that user, asks the server for the first page of the user's blogs. */
@RunWith(RobolectricTestRunner.class)
public class QZoneBlogListActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void refreshAsksForTheUsersBlogs() throws Exception {
        QZoneBlogListActivity list = Robolectric.buildActivity(QZoneBlogListActivity.class,
                new Intent().putExtra("key_uin", 6006L)).get();
        // onCreate's steps before its layout: the arguments, then the list's service.
        list.loadArguments(null);
        Field service = QZoneSubPageBase.class.getDeclaredField("appListService");
        service.setAccessible(true);
        service.set(list, list.createAppListService());

        list.doRefresh2();
        shadowOf(Looper.getMainLooper()).idle();
        List<QZoneTask> appLists = sent.tasks.stream()
                .filter(t -> t.request instanceof QzoneAppListRequest).collect(Collectors.toList());
        assertEquals(1, appLists.size());
        assertSame(list.getHandler(), appLists.get(0).getHandler());
        mobile_applist_req req = (mobile_applist_req) appLists.get(0).request.request;
        assertEquals(6006L, req.uin);
        assertEquals(2, req.appid);
        assertEquals(1, req.refresh_type);
        assertEquals(Long.valueOf(6006L), appLists.get(0).request.getExtra("owner_uin"));
    }
}
