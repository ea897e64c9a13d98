// Stand-in for a server protocol struct (no registry serves it): a report of feed actions grouped
// by session.
package ELABORATE_FEED_REPORT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The session list goes out under tag 0 only when non-null; readFrom reads it back as optional.
 */
public final class elaborate_feed_report_req extends JceStruct {
    static final ArrayList<session_report> cache_vecSessionReport = new ArrayList<session_report>(Collections.singletonList(new session_report()));

    public ArrayList<session_report> vecSessionReport;

    public elaborate_feed_report_req() {
    }

    public elaborate_feed_report_req(ArrayList<session_report> vecSessionReport) {
        this.vecSessionReport = vecSessionReport;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vecSessionReport != null) {
            os.write(vecSessionReport, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        vecSessionReport = (ArrayList<session_report>) is.read(cache_vecSessionReport, 0, false);
    }
}
