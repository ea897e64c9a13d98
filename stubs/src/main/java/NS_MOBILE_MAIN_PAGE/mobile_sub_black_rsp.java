// Stand-in for a server protocol struct (no registry serves it): a user's black list.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_black_rsp extends JceStruct {
    public s_black black;

    static s_black cache_black;

    public mobile_sub_black_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (black != null) {
            os.write(black, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_black == null) {
            cache_black = new s_black();
        }
        black = (s_black) is.read(cache_black, 0, false);
    }
}
