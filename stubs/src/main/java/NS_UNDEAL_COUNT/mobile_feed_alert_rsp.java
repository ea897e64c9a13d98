// Stand-in for a server protocol struct (no registry serves it): the friends who posted new feeds.
package NS_UNDEAL_COUNT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_feed_alert_rsp extends JceStruct {
    static final feed_alert_info cache_stActiveInfo = new feed_alert_info();

    public feed_alert_info stActiveInfo;

    public mobile_feed_alert_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (stActiveInfo != null) {
            os.write(stActiveInfo, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        stActiveInfo = (feed_alert_info) is.read(cache_stActiveInfo, 0, false);
    }
}
