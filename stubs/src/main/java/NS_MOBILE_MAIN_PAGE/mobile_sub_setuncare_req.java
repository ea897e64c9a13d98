// Stand-in for a server protocol struct (no registry serves it): request to hide or show users'
// posts.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_setuncare_req extends JceStruct {
    public int action;
    public s_uncare uncare;

    static s_uncare cache_uncare;

    public mobile_sub_setuncare_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(action, 0);
        if (uncare != null) {
            os.write(uncare, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        action = is.read(action, 0, false);
        if (cache_uncare == null) {
            cache_uncare = new s_uncare();
        }
        uncare = (s_uncare) is.read(cache_uncare, 1, false);
    }
}
