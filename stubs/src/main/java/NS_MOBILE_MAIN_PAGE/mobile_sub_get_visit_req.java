// Stand-in for a server protocol struct (no registry serves it): request for the visits since a
// time.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_get_visit_req extends JceStruct {
    public long lastVisitTime;
    public String extInfo = "";

    public mobile_sub_get_visit_req() {
    }

    public mobile_sub_get_visit_req(long lastVisitTime, String extInfo) {
        this.lastVisitTime = lastVisitTime;
        this.extInfo = extInfo;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(lastVisitTime, 0);
        if (extInfo != null) {
            os.write(extInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        lastVisitTime = is.read(lastVisitTime, 0, false);
        extInfo = is.readString(1, false);
    }
}
