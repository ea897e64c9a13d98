// Stand-in for a server protocol struct (no registry serves it): the special-care push switch.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_getspecial_pushbit_rsp extends JceStruct {
    public int status;

    public mobile_sub_getspecial_pushbit_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(status, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        status = is.read(status, 0, false);
    }
}
