// Stand-in for a server protocol struct (no registry serves it): request to add users to or remove
// them from the black list.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_setblack_req extends JceStruct {
    public int action;
    public s_black black;

    static s_black cache_black;

    public mobile_sub_setblack_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(action, 0);
        if (black != null) {
            os.write(black, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        action = is.read(action, 0, false);
        if (cache_black == null) {
            cache_black = new s_black();
        }
        black = (s_black) is.read(cache_black, 1, false);
    }
}
