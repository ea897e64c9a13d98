// Stand-in for a server protocol struct (no registry serves it): the result of a reply and its id.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class operation_addreply_rsp extends JceStruct {
    public int ret;
    public String msg = "";
    public String replyid = "";

    public operation_addreply_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ret, 0);
        if (msg != null) {
            os.write(msg, 1);
        }
        if (replyid != null) {
            os.write(replyid, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        ret = is.read(ret, 0, false);
        msg = is.readString(1, false);
        replyid = is.readString(2, false);
    }
}
