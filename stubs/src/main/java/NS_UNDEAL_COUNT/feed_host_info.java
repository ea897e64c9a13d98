// Stand-in for a server protocol struct (no registry serves it): one friend with a new feed: uin,
// nick name and what they did.
package NS_UNDEAL_COUNT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class feed_host_info extends JceStruct {
    public long uUin = 0L;
    public String nickname = "";
    public String actiondesc = "";

    public feed_host_info() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uUin, 0);
        if (nickname != null) {
            os.write(nickname, 1);
        }
        if (actiondesc != null) {
            os.write(actiondesc, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uUin = is.read(uUin, 0, false);
        nickname = is.readString(1, false);
        actiondesc = is.readString(2, false);
    }
}
