// Stand-in for a server protocol struct (no registry serves it): what an album or feed shares outside (urls, title, summary, pictures).
package NS_MOBILE_PHOTO;

import NS_MOBILE_FEEDS.s_picurl;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class s_outshare extends JceStruct {
    public String weixin_url = "";
    public String qq_url = "";
    public String title = "";
    public String summary = "";
    public Map<Integer, s_picurl> photourl;

    static HashMap<Integer, s_picurl> cache_photourl;

    static {
        HashMap<Integer, s_picurl> c_photourl_1 = new HashMap<Integer, s_picurl>();
        c_photourl_1.put(0, new s_picurl());
        cache_photourl = c_photourl_1;
    }

    public s_outshare() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (weixin_url != null) {
            os.write(weixin_url, 0);
        }
        if (qq_url != null) {
            os.write(qq_url, 1);
        }
        if (title != null) {
            os.write(title, 2);
        }
        if (summary != null) {
            os.write(summary, 3);
        }
        if (photourl != null) {
            os.write(photourl, 4);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        weixin_url = is.readString(0, false);
        qq_url = is.readString(1, false);
        title = is.readString(2, false);
        summary = is.readString(3, false);
        photourl = (Map<Integer, s_picurl>) is.read(cache_photourl, 4, false);
    }
}
