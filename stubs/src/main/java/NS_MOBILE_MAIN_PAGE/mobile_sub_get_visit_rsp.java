// Stand-in for a server protocol struct (no registry serves it): the recent visitors of the
// user's space, with the time of the last visit and when to ask again.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_get_visit_rsp extends JceStruct {
    public s_visit visit;
    public long lastVisitTime;
    public String extInfo = "";
    public int interval;

    static s_visit cache_visit;

    public mobile_sub_get_visit_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (visit != null) {
            os.write(visit, 0);
        }
        os.write(lastVisitTime, 1);
        if (extInfo != null) {
            os.write(extInfo, 2);
        }
        os.write(interval, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_visit == null) {
            cache_visit = new s_visit();
        }
        visit = (s_visit) is.read(cache_visit, 0, false);
        lastVisitTime = is.read(lastVisitTime, 1, false);
        extInfo = is.readString(2, false);
        interval = is.read(interval, 3, false);
    }
}
