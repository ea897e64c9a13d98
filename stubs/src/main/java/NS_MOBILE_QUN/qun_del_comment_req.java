// Stand-in for a server protocol struct (no registry serves it): deletes a comment on a photo of a
// group album.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class qun_del_comment_req extends JceStruct {
    static final Map<Integer, String> cache_busi_param = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));

    public long srcuin = 0L;
    public String qunid = "";
    public String albumid = "";
    public String commentid = "";
    public Map<Integer, String> busi_param;

    public qun_del_comment_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(srcuin, 0);
        if (qunid != null) {
            os.write(qunid, 1);
        }
        if (albumid != null) {
            os.write(albumid, 2);
        }
        if (commentid != null) {
            os.write(commentid, 3);
        }
        if (busi_param != null) {
            os.write(busi_param, 4);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        srcuin = is.read(srcuin, 0, false);
        qunid = is.readString(1, false);
        albumid = is.readString(2, false);
        commentid = is.readString(3, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 4, false);
    }
}
