package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_EXTRA.mobile_visit_report_req;
import NS_MOBILE_EXTRA.s_visit_record;
import android.os.Handler;
import android.os.Looper;
import com.syteria.app.QZoneAppInterface;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.network.report.QzoneFeedVisitorRptRequest;
import com.syteria.network.report.QzoneFeedVistorReportService;
import com.tencent.common.app.BaseApplicationImpl;
import cooperation.qzone.model.PhotoParam;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The report flush sends the visits kept so far to the server in one visit report. */
@RunWith(RobolectricTestRunner.class)
public class ReportFlushTaskTest {
    private final QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
    private final Handler businessHandler = looper.handler;

    @After
    public void restore() {
        looper.handler = businessHandler;
    }

    @Test
    public void keptVisitsAreSentAsOneVisitReport() {
        final List<QZoneTask> sent = new ArrayList<QZoneTask>();
        looper.handler = new Handler(Looper.getMainLooper(),
                m -> ((QZoneTask) m.obj).request instanceof QzoneFeedVisitorRptRequest && sent.add((QZoneTask) m.obj));
        PhotoParam photo = new PhotoParam();
        photo.appId = 4;
        photo.ownerUin = 10001L;
        photo.cellId = "cell1";
        QzoneFeedVistorReportService.getInstance().reportPhotoView(photo, Collections.singletonList("p"), 0);

        new ReportFlushTask((QZoneAppInterface) BaseApplicationImpl.getApplication().getRuntime()).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        mobile_visit_report_req req = (mobile_visit_report_req) sent.get(0).request.getJceRequest();
        s_visit_record record = req.vec_visit_record.get(0);
        assertEquals(1, req.vec_visit_record.size());
        assertEquals(10001L, record.fuin);
        assertEquals("cell1", record.srcId);
        assertEquals(QzoneFeedVistorReportService.VISIT_PHOTO, record.subid);
    }
}
