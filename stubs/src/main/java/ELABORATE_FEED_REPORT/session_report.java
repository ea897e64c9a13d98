// Stand-in for a server protocol struct (no registry serves it): the feeds acted on within one
// feed-list session.
package ELABORATE_FEED_REPORT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Request id under tag 0 always, the feed list under tag 1 only when non-null; both read back as
 * optional.
 */
public final class session_report extends JceStruct {
    static final ArrayList<feed_report_info> cache_vecFeedReportInfo = new ArrayList<feed_report_info>(Collections.singletonList(new feed_report_info()));

    public int uReqId = 0;
    public ArrayList<feed_report_info> vecFeedReportInfo;

    public session_report() {
    }

    public session_report(int uReqId, ArrayList<feed_report_info> vecFeedReportInfo) {
        this.uReqId = uReqId;
        this.vecFeedReportInfo = vecFeedReportInfo;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uReqId, 0);
        if (vecFeedReportInfo != null) {
            os.write(vecFeedReportInfo, 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        uReqId = is.read(uReqId, 0, false);
        vecFeedReportInfo = (ArrayList<feed_report_info>) is.read(cache_vecFeedReportInfo, 1, false);
    }
}
