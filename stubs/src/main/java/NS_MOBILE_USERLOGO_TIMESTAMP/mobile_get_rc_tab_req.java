// Stand-in for a server protocol struct (no registry serves it): request for the quick-comment tabs
// newer than a time.
package NS_MOBILE_USERLOGO_TIMESTAMP;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_get_rc_tab_req extends JceStruct {
    public long last_timestamp;

    public mobile_get_rc_tab_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(last_timestamp, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        last_timestamp = is.read(last_timestamp, 0, false);
    }
}
