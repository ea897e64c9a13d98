// Stand-in for a server protocol struct (no registry serves it): adds a comment to a shared album's
// feed.
package NS_SHARE_ALBUM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class sa_add_comment_req extends JceStruct {
    static final Map<Integer, String> cache_busi_param = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));

    public long uin = 0L;
    public long ownuin = 0L;
    public String srcid = "";
    public String content = "";
    public int comment_type = 0;
    public String albumId = "";
    public Map<Integer, String> busi_param;

    public sa_add_comment_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(ownuin, 1);
        if (srcid != null) {
            os.write(srcid, 2);
        }
        if (content != null) {
            os.write(content, 3);
        }
        os.write(comment_type, 4);
        if (albumId != null) {
            os.write(albumId, 5);
        }
        if (busi_param != null) {
            os.write(busi_param, 6);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        ownuin = is.read(ownuin, 1, false);
        srcid = is.readString(2, false);
        content = is.readString(3, false);
        comment_type = is.read(comment_type, 4, false);
        albumId = is.readString(5, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 6, false);
    }
}
