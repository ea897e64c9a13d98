// Stand-in for a server protocol struct (no registry serves it): one banner operation (banner id, position, trace id, operation, extra).
package NS_MOBILE_AD_BANNER;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportBannerOpUnit extends JceStruct {
    public int iAdID;
    public int iPosition;
    public int iTraceID;
    public int iOpType;
    public int iExtra;
    public String report_info = "";

    public ReportBannerOpUnit() {
    }

    public ReportBannerOpUnit(int iAdID, int iPosition, int iTraceID, int iOpType, int iExtra, String report_info) {
        this.iAdID = iAdID;
        this.iPosition = iPosition;
        this.iTraceID = iTraceID;
        this.iOpType = iOpType;
        this.iExtra = iExtra;
        this.report_info = report_info;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iAdID, 0);
        os.write(iPosition, 1);
        os.write(iTraceID, 2);
        os.write(iOpType, 3);
        os.write(iExtra, 4);
        if (report_info != null) {
            os.write(report_info, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        iAdID = is.read(iAdID, 0, false);
        iPosition = is.read(iPosition, 1, false);
        iTraceID = is.read(iTraceID, 2, false);
        iOpType = is.read(iOpType, 3, false);
        iExtra = is.read(iExtra, 4, false);
        report_info = is.readString(5, false);
    }
}
