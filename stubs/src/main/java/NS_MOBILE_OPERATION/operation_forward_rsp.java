// Stand-in for a server protocol struct (no registry serves it): the result of forwarding an item
// and the new item's id.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class operation_forward_rsp extends JceStruct {
    public int ret;
    public String msg = "";
    public String newid = "";

    public operation_forward_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ret, 0);
        if (msg != null) {
            os.write(msg, 1);
        }
        if (newid != null) {
            os.write(newid, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        ret = is.read(ret, 0, false);
        msg = is.readString(1, false);
        newid = is.readString(2, false);
    }
}
