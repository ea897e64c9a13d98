/*
 * Feeds PictureService two group-feed preload intents through onStartCommand: one for another
 * account, and one for the account LoginData holds. The SentTasks rule records the tasks the app
 * sends. After both the Normal handler thread and the main looper are idled, exactly one
 * group-feeds request must have been recorded, and it must carry the logged-in account's group and
 * uin.
 */
package com.syteria.preview.service.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_QUN.qun_feeds_req;
import android.content.Intent;
import android.os.Looper;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.preview.service.PictureService;
import com.syteria.qun.business.protocol.QZoneQunGetFeedsRequest;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's group-feed preload intent, for the logged-in account only, makes the service prepare that group's feeds. */
@RunWith(RobolectricTestRunner.class)
public class AbstractBaseServiceTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void groupFeedPreloadPreparesTheGroupsFeedsForTheLoggedInAccount() {
        PictureService service = Robolectric.buildService(PictureService.class).create().get();
        // Appending "9" to the logged-in uin gives a different account, which must be ignored.
        Intent other = new Intent("com.syteria.intent.action.PRELOAD_QUN_ALBUM_FEEDS")
                .putExtra("qunid", "20002").putExtra("uin", LoginData.getInstance().getUinString() + "9");
        // The own intent copies the other one, action included, and overrides only the group id
        // and the uin.
        Intent own = new Intent(other).putExtra("qunid", "20001").putExtra("uin", LoginData.getInstance().getUinString());

        // 2 is Service.START_NOT_STICKY, the value returned even for the ignored account.
        assertEquals(2, service.onStartCommand(other, 0, 1));
        service.onStartCommand(own, 0, 2);
        // The request is prepared on the Normal handler thread and may post to the main looper, so
        // both loopers are idled before the recorded tasks are read.
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        List<QZoneTask> feeds = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneQunGetFeedsRequest).collect(Collectors.toList());
        // Exactly one request means the other account's intent sent nothing.
        assertEquals(1, feeds.size());
        QZoneQunGetFeedsRequest request = (QZoneQunGetFeedsRequest) feeds.get(0).request;
        assertEquals("qunGetFeedsPrepare", request.getCmdString());
        qun_feeds_req req = (qun_feeds_req) request.req;
        assertEquals("20001", req.qunid);
        assertEquals(LoginData.getInstance().getUin(), req.uin);
    }
}
