// Stand-in for a server protocol struct (no registry serves it): the request for a feed detail opened from the host app.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class mobile_detail_mqq_req extends JceStruct {
    public Map<String, String> mqqinfo;

    static HashMap<String, String> cache_mqqinfo;

    static {
        HashMap<String, String> c_mqqinfo_1 = new HashMap<String, String>();
        c_mqqinfo_1.put("", "");
        cache_mqqinfo = c_mqqinfo_1;
    }

    public mobile_detail_mqq_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (mqqinfo != null) {
            os.write(mqqinfo, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        mqqinfo = (Map<String, String>) is.read(cache_mqqinfo, 0, false);
    }
}
