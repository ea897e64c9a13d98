// Stand-in for a server protocol struct (no registry serves it): a request asking which of the given video urls may no longer be shown.
package NS_MOBILE_VIDEO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class check_video_illegal_req extends JceStruct {
    public ArrayList<UrlInput> urls;

    static ArrayList<UrlInput> cache_urls;

    static {
        ArrayList<UrlInput> c_urls_1 = new ArrayList<UrlInput>();
        c_urls_1.add(new UrlInput());
        cache_urls = c_urls_1;
    }

    public check_video_illegal_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (urls != null) {
            os.write(urls, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        urls = (ArrayList<UrlInput>) is.read(cache_urls, 0, false);
    }
}
