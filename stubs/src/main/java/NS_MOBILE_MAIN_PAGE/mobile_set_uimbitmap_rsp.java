// Stand-in for a server protocol struct (no registry serves it): the result of setting a settings
// switch.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_set_uimbitmap_rsp extends JceStruct {
    public int ret;

    public mobile_set_uimbitmap_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ret, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        ret = is.read(ret, 0, false);
    }
}
