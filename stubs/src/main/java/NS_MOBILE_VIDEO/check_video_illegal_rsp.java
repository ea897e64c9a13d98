// Stand-in for a server protocol struct (no registry serves it): the check results of video urls,
// by url.
package NS_MOBILE_VIDEO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class check_video_illegal_rsp extends JceStruct {
    public Map<String, UrlRsp> video_urls;
    public String illegal_msg = "";

    static Map<String, UrlRsp> cache_video_urls;

    public check_video_illegal_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (video_urls != null) {
            os.write(video_urls, 0);
        }
        if (illegal_msg != null) {
            os.write(illegal_msg, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_video_urls == null) {
            cache_video_urls = new HashMap<String, UrlRsp>();
            cache_video_urls.put("", new UrlRsp());
        }
        video_urls = (Map<String, UrlRsp>) is.read(cache_video_urls, 0, false);
        illegal_msg = is.readString(1, false);
    }
}
