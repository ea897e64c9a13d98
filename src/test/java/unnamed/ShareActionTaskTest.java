package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_OPERATION.operation_forward_req;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QZoneForwardRequest;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.share.QZoneShareActionActivity;
import cooperation.qzone.QZoneShareData;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share screen's post: the pictures are uploaded, then the user's words go out as a forward to the space. */
@RunWith(RobolectricTestRunner.class)
public class ShareActionTaskTest {
    private final QZoneBusinessLooper looper = QZoneBusinessService.getInstance().getProtocolService();
    private final Handler businessHandler = looper.handler;

    @After
    public void restore() {
        looper.handler = businessHandler;
    }

    @Test
    public void shareIsSentAsAForwardWithTheUploadedPictures() throws Exception {
        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        // Forwards handed to the business thread are caught here instead of being sent.
        looper.handler = new Handler(Looper.getMainLooper(),
                m -> ((QZoneTask) m.obj).request instanceof QZoneForwardRequest && sent.add((QZoneTask) m.obj));
        File picture = File.createTempFile("share", ".jpg");
        picture.deleteOnExit();
        QZoneShareData data = new QZoneShareData();
        data.title = "A page";
        data.summary = "From the app";
        data.targetUrl = "http://127.0.0.1/page";
        data.cateId = "12";
        QZoneShareActionActivity activity = Robolectric.buildActivity(QZoneShareActionActivity.class,
                new Intent().putExtra(QZoneShareActionActivity.KEY_SHARE_DATA, data)).setup().get();

        new ShareActionTask(activity, new ArrayList<String>(Arrays.asList(picture.getPath(), "http://127.0.0.1/a.jpg")),
                data, "my words").run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        assertEquals(2, sent.get(0).sequence);
        QZoneRequest request = sent.get(0).request;
        operation_forward_req req = (operation_forward_req) request.req;
        assertEquals(2020014, req.appid);
        assertEquals("12", req.srcId);
        assertEquals("my words", req.content);
        assertEquals("A page", request.getParameter("title"));
        assertEquals("http://127.0.0.1/page", request.getParameter("url"));
        assertEquals(Arrays.asList(picture.toURI().toString(), "http://127.0.0.1/a.jpg"), request.getParameter("images"));
    }
}
