// Stand-in for a server protocol struct (no registry serves it): request to reply to a comment.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class operation_addreply_req extends JceStruct {
    public int appid;
    public long uin;
    public long ownuin;
    public long commentuin;
    public String srcId = "";
    public String commentid = "";
    public String content = "";
    public int isverified;
    public Map<Integer, String> busi_param;

    static Map<Integer, String> cache_busi_param;

    public operation_addreply_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(appid, 0);
        os.write(uin, 1);
        os.write(ownuin, 2);
        os.write(commentuin, 3);
        if (srcId != null) {
            os.write(srcId, 4);
        }
        if (commentid != null) {
            os.write(commentid, 5);
        }
        if (content != null) {
            os.write(content, 6);
        }
        os.write(isverified, 7);
        if (busi_param != null) {
            os.write(busi_param, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        appid = is.read(appid, 0, false);
        uin = is.read(uin, 1, false);
        ownuin = is.read(ownuin, 2, false);
        commentuin = is.read(commentuin, 3, false);
        srcId = is.readString(4, false);
        commentid = is.readString(5, false);
        content = is.readString(6, false);
        isverified = is.read(isverified, 7, false);
        if (cache_busi_param == null) {
            cache_busi_param = new HashMap<Integer, String>();
            cache_busi_param.put(0, "");
        }
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 8, false);
    }
}
