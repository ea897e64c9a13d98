// Stand-in for a server protocol struct (no registry serves it): one banner (type, id, show time, trace id, urls, priority).
package NS_MOBILE_AD_BANNER;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QueryADBannerUnit extends JceStruct {
    public int eAdType;
    public int iAdID;
    public TimeRange sShowTimeRange;
    public int iTraceID;
    public String strJmpUrl = "";
    public String strPicUrl = "";
    public String strSchemeUrl = "";
    public int priority;
    public String report_info = "";
    public int noCloseButton;

    static TimeRange cache_sShowTimeRange = new TimeRange();

    public QueryADBannerUnit() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(eAdType, 0);
        os.write(iAdID, 1);
        if (sShowTimeRange != null) {
            os.write(sShowTimeRange, 2);
        }
        os.write(iTraceID, 3);
        if (strJmpUrl != null) {
            os.write(strJmpUrl, 4);
        }
        if (strPicUrl != null) {
            os.write(strPicUrl, 5);
        }
        if (strSchemeUrl != null) {
            os.write(strSchemeUrl, 6);
        }
        os.write(priority, 7);
        if (report_info != null) {
            os.write(report_info, 8);
        }
        os.write(noCloseButton, 9);
    }

    @Override
    public void readFrom(JceInputStream is) {
        eAdType = is.read(eAdType, 0, false);
        iAdID = is.read(iAdID, 1, false);
        sShowTimeRange = (TimeRange) is.read(cache_sShowTimeRange, 2, false);
        iTraceID = is.read(iTraceID, 3, false);
        strJmpUrl = is.readString(4, false);
        strPicUrl = is.readString(5, false);
        strSchemeUrl = is.readString(6, false);
        priority = is.read(priority, 7, false);
        report_info = is.readString(8, false);
        noCloseButton = is.read(noCloseButton, 9, false);
    }
}
