// Stand-in for a server protocol struct (no registry serves it): the request for the detail of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class mobile_detail_req extends JceStruct {
    public int appid;
    public String cellid = "";
    public String subid = "";
    public int refresh_type;
    public String attach_info = "";
    public int count;
    public Map<Integer, String> busi_param;
    public long uin;

    static HashMap<Integer, String> cache_busi_param;

    static {
        HashMap<Integer, String> c_busi_param_1 = new HashMap<Integer, String>();
        c_busi_param_1.put(0, "");
        cache_busi_param = c_busi_param_1;
    }

    public mobile_detail_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(appid, 0);
        if (cellid != null) {
            os.write(cellid, 1);
        }
        if (subid != null) {
            os.write(subid, 2);
        }
        os.write(refresh_type, 3);
        if (attach_info != null) {
            os.write(attach_info, 4);
        }
        os.write(count, 5);
        if (busi_param != null) {
            os.write(busi_param, 6);
        }
        os.write(uin, 7);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        appid = is.read(appid, 0, false);
        cellid = is.readString(1, false);
        subid = is.readString(2, false);
        refresh_type = is.read(refresh_type, 3, false);
        attach_info = is.readString(4, false);
        count = is.read(count, 5, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 6, false);
        uin = is.read(uin, 7, false);
    }
}
