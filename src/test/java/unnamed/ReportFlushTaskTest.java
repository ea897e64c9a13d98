/*
 * Uses the SentTasks rule to capture outgoing tasks. It flushes once to drain visits left by
 * earlier tests, records one photo view, then flushes again. Exactly one visitor report request
 * must go out, holding a single visit record with the photo owner's uin, the cell id as source and
 * the photo visit sub-id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_EXTRA.mobile_visit_report_req;
import NS_MOBILE_EXTRA.s_visit_record;
import android.os.Looper;
import com.syteria.app.QZoneAppInterface;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.network.report.QzoneFeedVisitorRptRequest;
import com.syteria.network.report.QzoneFeedVistorReportService;
import com.tencent.common.app.BaseApplicationImpl;
import cooperation.qzone.model.PhotoParam;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The report flush sends the visits kept so far to the server in one visit report. */
@RunWith(RobolectricTestRunner.class)
public class ReportFlushTaskTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void keptVisitsAreSentAsOneVisitReport() {
        // visits that earlier tests in this process kept go first
        QZoneAppInterface runtime = (QZoneAppInterface) BaseApplicationImpl.getApplication().getRuntime();
        // This first flush, together with clearing the captured tasks afterwards, leaves only the
        // second flush's report in the list.
        new ReportFlushTask(runtime).run();
        shadowOf(Looper.getMainLooper()).idle();
        sent.tasks.clear();
        PhotoParam photo = new PhotoParam();
        photo.appId = 4;
        photo.ownerUin = 10001L;
        photo.cellId = "cell1";
        QzoneFeedVistorReportService.getInstance().reportPhotoView(photo, Collections.singletonList("p"), 0);

        new ReportFlushTask(runtime).run();
        shadowOf(Looper.getMainLooper()).idle();

        // Other task types may be captured as well, so only visitor report requests are counted.
        List<QZoneTask> reports = sent.tasks.stream()
                .filter(t -> t.request instanceof QzoneFeedVisitorRptRequest).collect(Collectors.toList());
        assertEquals(1, reports.size());
        mobile_visit_report_req req = (mobile_visit_report_req) reports.get(0).request.getJceRequest();
        s_visit_record record = req.vec_visit_record.get(0);
        assertEquals(1, req.vec_visit_record.size());
        // Owner uin 10001 and source "cell1" come straight from the PhotoParam reported above.
        assertEquals(10001L, record.fuin);
        assertEquals("cell1", record.srcId);
        assertEquals(QzoneFeedVistorReportService.VISIT_PHOTO, record.subid);
    }
}
