// Stand-in for a server protocol struct (no registry serves it): request to forward an item.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class operation_forward_req extends JceStruct {
    public int appid;
    public long uin;
    public long ownuin;
    public String srcId = "";
    public String content = "";
    public Map<Integer, String> busi_param;

    static Map<Integer, String> cache_busi_param;

    public operation_forward_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(appid, 0);
        os.write(uin, 1);
        os.write(ownuin, 2);
        if (srcId != null) {
            os.write(srcId, 3);
        }
        if (content != null) {
            os.write(content, 4);
        }
        if (busi_param != null) {
            os.write(busi_param, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_busi_param == null) {
            cache_busi_param = new HashMap<Integer, String>();
            cache_busi_param.put(Integer.valueOf(0), "");
        }
        appid = is.read(appid, 0, false);
        uin = is.read(uin, 1, false);
        ownuin = is.read(ownuin, 2, false);
        srcId = is.readString(3, false);
        content = is.readString(4, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 5, false);
    }
}
