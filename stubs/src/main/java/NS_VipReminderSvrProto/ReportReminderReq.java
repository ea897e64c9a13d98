// Stand-in for a server protocol struct (no registry serves it): reports what the user did with a
// member reminder.
package NS_VipReminderSvrProto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportReminderReq extends JceStruct {
    public long uiUin = 0L;
    public int iZoneId = 0;
    public String sReportValue = "";

    public ReportReminderReq() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uiUin, 0);
        os.write(iZoneId, 1);
        if (sReportValue != null) {
            os.write(sReportValue, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uiUin = is.read(uiUin, 0, false);
        iZoneId = is.read(iZoneId, 1, false);
        sReportValue = is.readString(2, false);
    }
}
