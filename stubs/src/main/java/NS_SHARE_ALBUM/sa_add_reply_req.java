// Stand-in for a server protocol struct (no registry serves it): adds a reply to a comment in a
// shared album.
package NS_SHARE_ALBUM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class sa_add_reply_req extends JceStruct {
    static final Map<Integer, String> cache_busi_param = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));

    public long uin = 0L;
    public long ownuin = 0L;
    public String albumId = "";
    public String commentid = "";
    public long commentuin = 0L;
    public String content = "";
    public Map<Integer, String> busi_param;

    public sa_add_reply_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(ownuin, 1);
        if (albumId != null) {
            os.write(albumId, 2);
        }
        if (commentid != null) {
            os.write(commentid, 3);
        }
        os.write(commentuin, 4);
        if (content != null) {
            os.write(content, 5);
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
        albumId = is.readString(2, false);
        commentid = is.readString(3, false);
        commentuin = is.read(commentuin, 4, false);
        content = is.readString(5, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 6, false);
    }
}
