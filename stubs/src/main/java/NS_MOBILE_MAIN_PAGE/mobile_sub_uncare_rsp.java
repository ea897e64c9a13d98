// Stand-in for a server protocol struct (no registry serves it): the list of users whose posts are
// hidden.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_uncare_rsp extends JceStruct {
    public s_uncare uncare;

    static s_uncare cache_uncare;

    public mobile_sub_uncare_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (uncare != null) {
            os.write(uncare, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_uncare == null) {
            cache_uncare = new s_uncare();
        }
        uncare = (s_uncare) is.read(cache_uncare, 0, false);
    }
}
