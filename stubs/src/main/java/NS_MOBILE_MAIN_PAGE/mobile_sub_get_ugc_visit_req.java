// Stand-in for a server protocol struct (no registry serves it): request for one page of the
// visitors of an item.
package NS_MOBILE_MAIN_PAGE;

import NS_MOBILE_FEEDS.cell_id;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class mobile_sub_get_ugc_visit_req extends JceStruct {
    public long uin;
    public int appid;
    public cell_id ugcId;
    public String page = "";
    public Map<Integer, String> busi_param;

    static cell_id cache_ugcId;
    static Map<Integer, String> cache_busi_param;

    public mobile_sub_get_ugc_visit_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(appid, 1);
        if (ugcId != null) {
            os.write(ugcId, 2);
        }
        if (page != null) {
            os.write(page, 3);
        }
        if (busi_param != null) {
            os.write(busi_param, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        appid = is.read(appid, 1, false);
        if (cache_ugcId == null) {
            cache_ugcId = new cell_id();
        }
        ugcId = (cell_id) is.read(cache_ugcId, 2, false);
        page = is.readString(3, false);
        if (cache_busi_param == null) {
            cache_busi_param = new HashMap<Integer, String>();
            cache_busi_param.put(0, "");
        }
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 4, false);
    }
}
