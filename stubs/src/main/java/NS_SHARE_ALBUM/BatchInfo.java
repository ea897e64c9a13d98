// Stand-in for a server protocol struct (no registry serves it): one upload batch of a shared
// album: who uploaded it and where.
package NS_SHARE_ALBUM;

import NS_MOBILE_FEEDS.cell_lbs;
import NS_MOBILE_FEEDS.s_user;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BatchInfo extends JceStruct {
    static final s_user cache_user = new s_user();
    static final cell_lbs cache_lbs = new cell_lbs();

    public s_user user;
    public cell_lbs lbs;

    public BatchInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (user != null) {
            os.write(user, 0);
        }
        if (lbs != null) {
            os.write(lbs, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        user = (s_user) is.read(cache_user, 0, false);
        lbs = (cell_lbs) is.read(cache_lbs, 1, false);
    }
}
