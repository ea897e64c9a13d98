// Stand-in for a server protocol struct (no registry serves it): asks to hide one feed from the
// user's feed list.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_hide_feed_req extends JceStruct {
    public String feedskey = "";
    public long uin;
    public long time;

    public mobile_hide_feed_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (feedskey != null) {
            os.write(feedskey, 0);
        }
        os.write(uin, 1);
        os.write(time, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        feedskey = is.readString(0, false);
        uin = is.read(uin, 1, false);
        time = is.read(time, 2, false);
    }
}
