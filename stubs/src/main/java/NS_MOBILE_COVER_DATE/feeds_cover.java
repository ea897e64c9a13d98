// Stand-in for a server protocol struct (no registry serves it): a user's cover sent with the
// feeds: its kind, package and urls by resolution.
package NS_MOBILE_COVER_DATE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class feeds_cover extends JceStruct {
    public String type = "";
    public CoverPackageInfo packageInfo;
    public Map<String, String> MulRelsotionUrl;

    static CoverPackageInfo cache_packageInfo;
    static Map<String, String> cache_MulRelsotionUrl;

    public feeds_cover() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (type != null) {
            os.write(type, 0);
        }
        if (packageInfo != null) {
            os.write(packageInfo, 1);
        }
        if (MulRelsotionUrl != null) {
            os.write(MulRelsotionUrl, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        type = is.readString(0, false);
        if (cache_packageInfo == null) {
            cache_packageInfo = new CoverPackageInfo();
        }
        packageInfo = (CoverPackageInfo) is.read(cache_packageInfo, 1, false);
        if (cache_MulRelsotionUrl == null) {
            cache_MulRelsotionUrl = new HashMap<String, String>();
            cache_MulRelsotionUrl.put("", "");
        }
        MulRelsotionUrl = (Map<String, String>) is.read(cache_MulRelsotionUrl, 2, false);
    }
}
