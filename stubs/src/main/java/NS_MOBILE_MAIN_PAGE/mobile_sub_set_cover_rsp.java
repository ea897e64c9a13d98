// Stand-in for a server protocol struct (no registry serves it): the result of setting a cover and
// its urls by resolution.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class mobile_sub_set_cover_rsp extends JceStruct {
    public int ret;
    public Map<String, String> MulRelsotionUrl;

    static Map<String, String> cache_MulRelsotionUrl;

    public mobile_sub_set_cover_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ret, 0);
        if (MulRelsotionUrl != null) {
            os.write(MulRelsotionUrl, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        ret = is.read(ret, 0, false);
        if (cache_MulRelsotionUrl == null) {
            cache_MulRelsotionUrl = new HashMap<String, String>();
            cache_MulRelsotionUrl.put("", "");
        }
        MulRelsotionUrl = (Map<String, String>) is.read(cache_MulRelsotionUrl, 1, false);
    }
}
