// Stand-in for a server protocol struct (no registry serves it): the space access setting.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_getspaceright_rsp extends JceStruct {
    public int rightval;

    public mobile_sub_getspaceright_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(rightval, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        rightval = is.read(rightval, 0, false);
    }
}
