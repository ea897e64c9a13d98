// Stand-in for a server protocol struct (no registry serves it): asks for the detail of a photo
// feed of a group album.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class qun_get_detail_req extends JceStruct {
    static final Map<Integer, String> cache_busi_param = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));
    static final Map<String, String> cache_mqqinfo = new HashMap<String, String>(Collections.singletonMap("", ""));

    public String qunid = "";
    public String albumid = "";
    public Map<Integer, String> busi_param;
    public int refresh_type = 0;
    public int count = 0;
    public String attach_info = "";
    public Map<String, String> mqqinfo;

    public qun_get_detail_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qunid != null) {
            os.write(qunid, 0);
        }
        if (albumid != null) {
            os.write(albumid, 1);
        }
        if (busi_param != null) {
            os.write(busi_param, 2);
        }
        os.write(refresh_type, 3);
        os.write(count, 4);
        if (attach_info != null) {
            os.write(attach_info, 5);
        }
        if (mqqinfo != null) {
            os.write(mqqinfo, 6);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
        albumid = is.readString(1, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 2, false);
        refresh_type = is.read(refresh_type, 3, false);
        count = is.read(count, 4, false);
        attach_info = is.readString(5, false);
        mqqinfo = (Map<String, String>) is.read(cache_mqqinfo, 6, false);
    }
}
