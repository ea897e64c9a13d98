package com.syteria.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.network.report.QzoneFeedVisitorRptRequest;
import com.syteria.network.report.QzoneFeedVistorReportService;
import com.syteria.preview.service.PictureService;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.setting.Shown;
import com.syteria.util.broadcast.SDCardMountMonitorReceiver;
import com.tencent.mobileqq.app.AppConstants;
import cooperation.qzone.model.PhotoParam;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** A feed picture tapped: the online viewer opens on that picture of the feed's three; its menu saves a picture. */
@RunWith(RobolectricTestRunner.class)
public class QzonePictureViewerTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void feedPictureClickShowsThatPicture() {
        QzonePictureViewer viewer = openFeedPictures(1, "http://img.example/b0.jpg", "http://img.example/b1.jpg",
                "http://img.example/b2.jpg");
        assertEquals(1, viewer.pictureController.getCurrentIndex());
        assertEquals("http://img.example/b1.jpg", viewer.pictureController.getCurrentPhoto().url);
        assertEquals("2/3", ((TextView) viewer.findViewById(2131303637)).getText().toString());
        assertFalse(viewer.isActionSheetShowing()); // the menu waits for its button

        // The photo visit the click kept goes out with the next flush (and is not left to the next test).
        QzoneFeedVistorReportService.getInstance().flush();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.tasks.stream().filter(t -> t.request instanceof QzoneFeedVisitorRptRequest).count());
    }

    /** The online viewer opened as a feed opens it on its pictures (big urls given), on the one at index. */
    private static QzonePictureViewer openFeedPictures(int index, String... bigUrls) {
        // The viewer's requests go to the picture service as Android binds it.
        Application app = RuntimeEnvironment.getApplication();
        PictureService service = Robolectric.buildService(PictureService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PictureService.class), service.onBind(null));

        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        CellPictureInfo pictureInfo = new CellPictureInfo();
        pictureInfo.pictures = new ArrayList();
        for (int i = 0; i < bigUrls.length; i++) {
            PictureItem pic = new PictureItem();
            pic.smallUrl = new PictureUrl(bigUrls[i].replace("/b", "/s"), 100, 100);
            pic.bigUrl = new PictureUrl(bigUrls[i], 800, 600);
            pictureInfo.pictures.add(pic);
        }
        PictureViewerFactory.showFeedPictureViewer(feed, pictureInfo, index, new PhotoParam(), 20121204, null);
        Intent intent = shadowOf(feed).getNextStartedActivity();

        QzonePictureViewer viewer = Robolectric.buildActivity(QzonePictureViewer.class, intent).setup().get();
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getLooper()).idle();
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").getLooper()).idle();
        // The bars' 300 ms slide and fade run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return viewer;
    }

    /**
     * The viewer's menu (its button on the top bar) opens the action sheet, whose "保存到手机" saves
     * the picture into the phone's picture folder and says where.
     */
    @Test
    public void theMenuSavesThePictureToThePhone() throws Exception {
        // The phone's storage is mounted, as the system tells the app.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SDCardMountMonitorReceiver.getInstance().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_MEDIA_MOUNTED));
        File picture = PublishRun.png("viewer", 6);
        QzonePictureViewer viewer = openFeedPictures(0, picture.getAbsolutePath());

        Tap.tap(viewer.findViewById(2131303638));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.isActionSheetShowing());
        Tap.tap(Shown.button(((BasePictureViewer) viewer).actionSheet.getWindow().getDecorView(), "保存到手机"));
        Shown.await(() -> Shown.toast() != null && Shown.toast().startsWith("图片已保存到"));
        assertFalse(viewer.isActionSheetShowing());
        File saved = new File(Shown.toast().substring("图片已保存到".length()));
        assertEquals(new File(AppConstants.IMAGE_SAVE_DIR), saved.getParentFile());
        assertTrue(saved.length() > 0);
    }
}
