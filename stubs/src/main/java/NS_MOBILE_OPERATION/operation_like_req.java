// Stand-in for a server protocol struct (no registry serves it): request to like or unlike an item.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class operation_like_req extends JceStruct {
    public long uin;
    public int action;
    public int appid;
    public String curkey = "";
    public String unikey = "";
    public Map<Integer, String> busi_param;

    static Map<Integer, String> cache_busi_param;

    public operation_like_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(action, 1);
        os.write(appid, 2);
        if (curkey != null) {
            os.write(curkey, 3);
        }
        if (unikey != null) {
            os.write(unikey, 4);
        }
        if (busi_param != null) {
            os.write(busi_param, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        action = is.read(action, 1, false);
        appid = is.read(appid, 2, false);
        curkey = is.readString(3, false);
        unikey = is.readString(4, false);
        if (cache_busi_param == null) {
            cache_busi_param = new HashMap<Integer, String>();
            cache_busi_param.put(0, "");
        }
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 5, false);
    }
}
