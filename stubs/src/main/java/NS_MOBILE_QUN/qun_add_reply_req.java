// Stand-in for a server protocol struct (no registry serves it): adds a reply to a comment on a
// photo of a group album.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class qun_add_reply_req extends JceStruct {
    static final Map<Integer, String> cache_busi_param = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));

    public String qunid = "";
    public long uin = 0L;
    public long ownuin = 0L;
    public String albumId = "";
    public String commentid = "";
    public long commentuin = 0L;
    public String content = "";
    public Map<Integer, String> busi_param;

    public qun_add_reply_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qunid != null) {
            os.write(qunid, 0);
        }
        os.write(uin, 1);
        os.write(ownuin, 2);
        if (albumId != null) {
            os.write(albumId, 3);
        }
        if (commentid != null) {
            os.write(commentid, 4);
        }
        os.write(commentuin, 5);
        if (content != null) {
            os.write(content, 6);
        }
        if (busi_param != null) {
            os.write(busi_param, 7);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
        uin = is.read(uin, 1, false);
        ownuin = is.read(ownuin, 2, false);
        albumId = is.readString(3, false);
        commentid = is.readString(4, false);
        commentuin = is.read(commentuin, 5, false);
        content = is.readString(6, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 7, false);
    }
}
