// Stand-in for a server protocol struct (no registry serves it): deletes a reply to a comment on a
// photo of a group album.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class qun_del_reply_req extends JceStruct {
    static final Map<Integer, String> cache_busi_param = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));

    public String qunid = "";
    public String albumid = "";
    public long srcuin = 0L;
    public String replyid = "";
    public String commentid = "";
    public Map<Integer, String> busi_param;

    public qun_del_reply_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qunid != null) {
            os.write(qunid, 0);
        }
        if (albumid != null) {
            os.write(albumid, 1);
        }
        os.write(srcuin, 2);
        if (replyid != null) {
            os.write(replyid, 3);
        }
        if (commentid != null) {
            os.write(commentid, 4);
        }
        if (busi_param != null) {
            os.write(busi_param, 5);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
        albumid = is.readString(1, false);
        srcuin = is.read(srcuin, 2, false);
        replyid = is.readString(3, false);
        commentid = is.readString(4, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 5, false);
    }
}
