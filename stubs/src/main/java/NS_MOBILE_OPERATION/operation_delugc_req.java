// Stand-in for a server protocol struct (no registry serves it): request to delete a posted item.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class operation_delugc_req extends JceStruct {
    public long uin;
    public int appid;
    public long ownuin;
    public String srcId = "";
    public String srcSubid = "";
    public int isverified;
    public Map<Integer, String> busi_param;

    static Map<Integer, String> cache_busi_param;

    public operation_delugc_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(appid, 1);
        os.write(ownuin, 2);
        if (srcId != null) {
            os.write(srcId, 3);
        }
        if (srcSubid != null) {
            os.write(srcSubid, 4);
        }
        os.write(isverified, 5);
        if (busi_param != null) {
            os.write(busi_param, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        appid = is.read(appid, 1, false);
        ownuin = is.read(ownuin, 2, false);
        srcId = is.readString(3, false);
        srcSubid = is.readString(4, false);
        isverified = is.read(isverified, 5, false);
        if (cache_busi_param == null) {
            cache_busi_param = new HashMap<Integer, String>();
            cache_busi_param.put(0, "");
        }
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 6, false);
    }
}
