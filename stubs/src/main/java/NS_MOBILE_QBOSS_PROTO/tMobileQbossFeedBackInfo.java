// Stand-in for a server protocol struct (no registry serves it): one advertisement feedback
// (exposure, click, close) report.
package NS_MOBILE_QBOSS_PROTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class tMobileQbossFeedBackInfo extends JceStruct {
    public long uiUin = 0L;
    public String sQBosstrace = "";
    public int iOperType = 0;
    public int iOperSource = 0;
    public String sQua = "";
    public String sUserID = "";

    public tMobileQbossFeedBackInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uiUin, 0);
        if (sQBosstrace != null) {
            os.write(sQBosstrace, 1);
        }
        os.write(iOperType, 2);
        os.write(iOperSource, 3);
        if (sQua != null) {
            os.write(sQua, 4);
        }
        if (sUserID != null) {
            os.write(sUserID, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uiUin = is.read(uiUin, 0, false);
        sQBosstrace = is.readString(1, false);
        iOperType = is.read(iOperType, 2, false);
        iOperSource = is.read(iOperSource, 3, false);
        sQua = is.readString(4, false);
        sUserID = is.readString(5, false);
    }
}
