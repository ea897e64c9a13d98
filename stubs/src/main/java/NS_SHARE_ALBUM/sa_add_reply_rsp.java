// Stand-in for a server protocol struct (no registry serves it): the id of the added reply.
package NS_SHARE_ALBUM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class sa_add_reply_rsp extends JceStruct {
    public String replyid = "";

    public sa_add_reply_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (replyid != null) {
            os.write(replyid, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        replyid = is.readString(0, false);
    }
}
