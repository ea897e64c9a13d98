package com.syteria.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.network.report.QzoneFeedVisitorRptRequest;
import com.syteria.network.report.QzoneFeedVistorReportService;
import com.syteria.preview.service.PictureService;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import cooperation.qzone.model.PhotoParam;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A feed picture tapped: the online viewer opens on that picture of the feed's three. */
@RunWith(RobolectricTestRunner.class)
public class QzonePictureViewerTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void feedPictureClickShowsThatPicture() {
        // The viewer's requests go to the picture service as Android binds it.
        Application app = RuntimeEnvironment.getApplication();
        PictureService service = Robolectric.buildService(PictureService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PictureService.class), service.onBind(null));

        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        CellPictureInfo pictureInfo = new CellPictureInfo();
        pictureInfo.pictures = new ArrayList();
        for (int i = 0; i < 3; i++) {
            PictureItem pic = new PictureItem();
            pic.smallUrl = new PictureUrl("http://img.example/s" + i + ".jpg", 100, 100);
            pic.bigUrl = new PictureUrl("http://img.example/b" + i + ".jpg", 800, 600);
            pictureInfo.pictures.add(pic);
        }
        PictureViewerFactory.showFeedPictureViewer(feed, pictureInfo, 1, new PhotoParam(), 20121204, null);
        Intent intent = shadowOf(feed).getNextStartedActivity();

        QzonePictureViewer viewer = Robolectric.buildActivity(QzonePictureViewer.class, intent).setup().get();
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getLooper()).idle();
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").getLooper()).idle();
        // The bars' 300 ms slide and fade run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(1, viewer.pictureController.getCurrentIndex());
        assertEquals("http://img.example/b1.jpg", viewer.pictureController.getCurrentPhoto().url);
        assertEquals("2/3", ((TextView) viewer.findViewById(2131303637)).getText().toString());
        assertFalse(viewer.isActionSheetShowing()); // the menu waits for its button

        // The photo visit the click kept goes out with the next flush (and is not left to the next test).
        QzoneFeedVistorReportService.getInstance().flush();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.tasks.stream().filter(t -> t.request instanceof QzoneFeedVisitorRptRequest).count());
    }
}
