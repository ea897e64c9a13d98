// Stand-in for a server protocol struct (no registry serves it): the request for a user's facade,
// or for the facades changed since a time (to preload their pictures).
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_facade_get_req extends JceStruct {
    public long uin;
    public long lastRefreshTime;

    public mobile_facade_get_req() {
    }

    public mobile_facade_get_req(long uin, long lastRefreshTime) {
        this.uin = uin;
        this.lastRefreshTime = lastRefreshTime;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(lastRefreshTime, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        lastRefreshTime = is.read(lastRefreshTime, 1, false);
    }
}
