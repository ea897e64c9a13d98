// Stand-in for a server protocol struct (no registry serves it): one switch of the user's settings
// bitmap.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_get_uimbitmap_rsp extends JceStruct {
    public boolean switch_flag;

    public mobile_get_uimbitmap_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(switch_flag, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        switch_flag = is.read(switch_flag, 0, false);
    }
}
