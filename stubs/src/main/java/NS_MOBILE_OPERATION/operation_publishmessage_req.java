// Stand-in for a server protocol struct (no registry serves it): request to leave a message on a
// user's message board.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class operation_publishmessage_req extends JceStruct {
    public long hostuin;
    public long srcid;
    public String content = "";
    public boolean isverified;
    public int richtype;
    public Map<Integer, String> busi_param;
    public Map<String, String> extend_info;

    static Map<Integer, String> cache_busi_param;
    static Map<String, String> cache_extend_info;

    public operation_publishmessage_req() {
    }

    public operation_publishmessage_req(long hostuin, long srcid, String content, boolean isverified, int richtype, Map<Integer, String> busi_param, Map<String, String> extend_info) {
        this.hostuin = hostuin;
        this.srcid = srcid;
        this.content = content;
        this.isverified = isverified;
        this.richtype = richtype;
        this.busi_param = busi_param;
        this.extend_info = extend_info;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(hostuin, 0);
        os.write(srcid, 1);
        if (content != null) {
            os.write(content, 2);
        }
        os.write(isverified, 3);
        os.write(richtype, 4);
        if (busi_param != null) {
            os.write(busi_param, 5);
        }
        if (extend_info != null) {
            os.write(extend_info, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        hostuin = is.read(hostuin, 0, false);
        srcid = is.read(srcid, 1, false);
        content = is.readString(2, false);
        isverified = is.read(isverified, 3, false);
        richtype = is.read(richtype, 4, false);
        if (cache_busi_param == null) {
            cache_busi_param = new HashMap<Integer, String>();
            cache_busi_param.put(0, "");
        }
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 5, false);
        if (cache_extend_info == null) {
            cache_extend_info = new HashMap<String, String>();
            cache_extend_info.put("", "");
        }
        extend_info = (Map<String, String>) is.read(cache_extend_info, 6, false);
    }
}
