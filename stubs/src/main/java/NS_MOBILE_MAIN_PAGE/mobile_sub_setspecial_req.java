// Stand-in for a server protocol struct (no registry serves it): request to add a user to or remove
// one from special care.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_setspecial_req extends JceStruct {
    public int action;
    public s_special special;

    static s_special cache_special;

    public mobile_sub_setspecial_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(action, 0);
        if (special != null) {
            os.write(special, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        action = is.read(action, 0, false);
        if (cache_special == null) {
            cache_special = new s_special();
        }
        special = (s_special) is.read(cache_special, 1, false);
    }
}
