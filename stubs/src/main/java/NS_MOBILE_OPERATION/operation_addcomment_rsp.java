// Stand-in for a server protocol struct (no registry serves it): the result of a comment and its
// id.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class operation_addcomment_rsp extends JceStruct {
    public int ret;
    public String msg = "";
    public String commentid = "";

    public operation_addcomment_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ret, 0);
        if (msg != null) {
            os.write(msg, 1);
        }
        if (commentid != null) {
            os.write(commentid, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        ret = is.read(ret, 0, false);
        msg = is.readString(1, false);
        commentid = is.readString(2, false);
    }
}
