// Stand-in for a server protocol struct (no registry serves it): asks for a page of the photos of a
// group album.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class qun_get_photo_list_req extends JceStruct {
    static final Map<String, String> cache_mqqinfo = new HashMap<String, String>(Collections.singletonMap("", ""));

    public String qunid = "";
    public String albumid = "";
    public int count = 0;
    public String attach_info = "";
    public Map<String, String> mqqinfo;

    public qun_get_photo_list_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qunid != null) {
            os.write(qunid, 0);
        }
        if (albumid != null) {
            os.write(albumid, 1);
        }
        os.write(count, 2);
        if (attach_info != null) {
            os.write(attach_info, 3);
        }
        if (mqqinfo != null) {
            os.write(mqqinfo, 4);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
        albumid = is.readString(1, false);
        count = is.read(count, 2, false);
        attach_info = is.readString(3, false);
        mqqinfo = (Map<String, String>) is.read(cache_mqqinfo, 4, false);
    }
}
