// Stand-in for a server protocol struct (no registry serves it): a generic report: encoded report
// structs by kind.
package ELABORATE_FEED_REPORT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The map goes out under tag 0 only when it is non-null and is read back as optional.
 */
public final class comm_qzone_report_req extends JceStruct {
    static final Map<Integer, byte[]> cache_mapReportData = new HashMap<Integer, byte[]>(Collections.singletonMap(Integer.valueOf(0), new byte[] {0}));

    public Map<Integer, byte[]> mapReportData;

    public comm_qzone_report_req() {
    }

    public comm_qzone_report_req(Map<Integer, byte[]> mapReportData) {
        this.mapReportData = mapReportData;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (mapReportData != null) {
            os.write(mapReportData, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        mapReportData = (Map<Integer, byte[]>) is.read(cache_mapReportData, 0, false);
    }
}
