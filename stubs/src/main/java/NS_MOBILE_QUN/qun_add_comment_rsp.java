// Stand-in for a server protocol struct (no registry serves it): the id of the added comment.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class qun_add_comment_rsp extends JceStruct {
    public String commentid = "";

    public qun_add_comment_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (commentid != null) {
            os.write(commentid, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        commentid = is.readString(0, false);
    }
}
