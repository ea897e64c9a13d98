// Stand-in for a server protocol struct (no registry serves it): asks for a page of a group's
// feeds.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class qun_feeds_req extends JceStruct {
    static final Map<Integer, String> cache_busi_param = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));

    public String qunid = "";
    public long uin = 0L;
    public int refresh_type = 0;
    public int relation_type = 0;
    public String attach_info = "";
    public Map<Integer, String> busi_param;
    public int count = 0;

    public qun_feeds_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qunid != null) {
            os.write(qunid, 0);
        }
        os.write(uin, 1);
        os.write(refresh_type, 2);
        os.write(relation_type, 3);
        if (attach_info != null) {
            os.write(attach_info, 4);
        }
        if (busi_param != null) {
            os.write(busi_param, 5);
        }
        os.write(count, 6);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
        uin = is.read(uin, 1, false);
        refresh_type = is.read(refresh_type, 2, false);
        relation_type = is.read(relation_type, 3, false);
        attach_info = is.readString(4, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 5, false);
        count = is.read(count, 6, false);
    }
}
