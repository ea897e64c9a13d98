// Stand-in for a server protocol struct (no registry serves it): a user's cover: its urls by
// resolution.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class mobile_sub_get_cover_rsp extends JceStruct {
    public Map<String, String> MulRelsotionUrl;

    static Map<String, String> cache_MulRelsotionUrl;

    public mobile_sub_get_cover_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (MulRelsotionUrl != null) {
            os.write(MulRelsotionUrl, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_MulRelsotionUrl == null) {
            cache_MulRelsotionUrl = new HashMap<String, String>();
            cache_MulRelsotionUrl.put("", "");
        }
        MulRelsotionUrl = (Map<String, String>) is.read(cache_MulRelsotionUrl, 0, false);
    }
}
