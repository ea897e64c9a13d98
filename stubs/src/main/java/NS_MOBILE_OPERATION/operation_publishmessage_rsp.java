// Stand-in for a server protocol struct (no registry serves it): the result of leaving a message
// and its id.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class operation_publishmessage_rsp extends JceStruct {
    public int ret;
    public String msg = "";
    public String tid = "";

    public operation_publishmessage_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ret, 0);
        if (msg != null) {
            os.write(msg, 1);
        }
        if (tid != null) {
            os.write(tid, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        ret = is.read(ret, 0, false);
        msg = is.readString(1, false);
        tid = is.readString(2, false);
    }
}
