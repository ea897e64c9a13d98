// Stand-in for a server protocol struct (no registry serves it): adds a comment to a photo of a
// group album.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class qun_add_comment_req extends JceStruct {
    static final Map<Integer, String> cache_busi_param = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));

    public String qunid = "";
    public long uin = 0L;
    public long ownuin = 0L;
    public String srcid = "";
    public String content = "";
    public int comment_type = 0;
    public String albumId = "";
    public Map<Integer, String> busi_param;

    public qun_add_comment_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qunid != null) {
            os.write(qunid, 0);
        }
        os.write(uin, 1);
        os.write(ownuin, 2);
        if (srcid != null) {
            os.write(srcid, 3);
        }
        if (content != null) {
            os.write(content, 4);
        }
        os.write(comment_type, 5);
        if (albumId != null) {
            os.write(albumId, 6);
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
        srcid = is.readString(3, false);
        content = is.readString(4, false);
        comment_type = is.read(comment_type, 5, false);
        albumId = is.readString(6, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 7, false);
    }
}
