// Stand-in for a server protocol struct (no registry serves it): one user who liked a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_likeman extends JceStruct {
    public s_user user;

    static s_user cache_user = new s_user();

    public s_likeman() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (user != null) {
            os.write(user, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        user = (s_user) is.read(cache_user, 0, false);
    }
}
