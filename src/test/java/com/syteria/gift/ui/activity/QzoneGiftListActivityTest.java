package com.syteria.gift.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.gift.business.protocol.QzoneGiftGetTemplateTypeListRequest;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import NS_MOBILE_TEMPLATE_GIFT.template_gift_type_list_req;
import android.content.Intent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The gift chooser's refresh asks the server for the first page of ten gift kinds, answered to the screen. */
@RunWith(RobolectricTestRunner.class)
public class QzoneGiftListActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void refreshRequestsFirstPageOfGiftKinds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzoneGiftListActivity.class)
                .putExtra("gift_uin", 30003L).putExtra("gift_nickname", "小明");
        QzoneGiftListActivity activity = Robolectric.buildActivity(QzoneGiftListActivity.class, intent).setup().get();
        // The list's first load starts a moment after the screen is up.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        List<QZoneTask> kindLists = sent.tasks.stream()
                .filter(t -> t.request instanceof QzoneGiftGetTemplateTypeListRequest).collect(Collectors.toList());
        assertEquals(1, kindLists.size());
        QZoneTask task = kindLists.get(0);
        assertSame(activity.getHandler(), task.getHandler());
        template_gift_type_list_req req = (template_gift_type_list_req) task.request.req;
        assertEquals(0, req.page);
        assertEquals(10, req.num);
    }
}
