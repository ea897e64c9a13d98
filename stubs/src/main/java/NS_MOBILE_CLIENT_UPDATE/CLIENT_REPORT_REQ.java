// Stand-in for a server protocol struct (no registry serves it): a client report: its kind and
// items.
package NS_MOBILE_CLIENT_UPDATE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CLIENT_REPORT_REQ extends JceStruct {
    public int reportType;
    public ArrayList<String> reportItems;

    static ArrayList<String> cache_reportItems;

    public CLIENT_REPORT_REQ() {
    }

    public CLIENT_REPORT_REQ(int reportType, ArrayList<String> reportItems) {
        this.reportType = reportType;
        this.reportItems = reportItems;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(reportType, 0);
        if (reportItems != null) {
            os.write(reportItems, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        reportType = is.read(reportType, 0, false);
        if (cache_reportItems == null) {
            cache_reportItems = new ArrayList<String>();
            cache_reportItems.add("");
        }
        reportItems = (ArrayList<String>) is.read(cache_reportItems, 1, false);
    }
}
