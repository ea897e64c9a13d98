// Stand-in for a server protocol struct (no registry serves it): the result of dropping a friend
// request.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_del_friendreq_rsp extends JceStruct {
    public int ret;
    public String msg = "";

    public mobile_sub_del_friendreq_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ret, 0);
        if (msg != null) {
            os.write(msg, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        ret = is.read(ret, 0, false);
        msg = is.readString(1, false);
    }
}
