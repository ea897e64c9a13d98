// Stand-in for a server protocol struct (no registry serves it): asks whether friends posted new
// feeds (callers set no field).
package NS_UNDEAL_COUNT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_feed_alert_req extends JceStruct {
    public mobile_feed_alert_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
    }

    @Override
    public void readFrom(JceInputStream is) {
    }
}
