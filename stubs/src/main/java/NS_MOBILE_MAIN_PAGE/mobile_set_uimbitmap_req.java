// Stand-in for a server protocol struct (no registry serves it): request to set one switch of the
// user's settings bitmap.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_set_uimbitmap_req extends JceStruct {
    public long uin;
    public boolean switch_flag;

    public mobile_set_uimbitmap_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(switch_flag, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        switch_flag = is.read(switch_flag, 1, false);
    }
}
