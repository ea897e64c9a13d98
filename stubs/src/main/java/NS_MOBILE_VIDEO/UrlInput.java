// Stand-in for a server protocol struct (no registry serves it): one video url or id to check.
package NS_MOBILE_VIDEO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UrlInput extends JceStruct {
    public int url_type;
    public String url_detail = "";

    public UrlInput() {
    }

    public UrlInput(int url_type, String url_detail) {
        this.url_type = url_type;
        this.url_detail = url_detail;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(url_type, 0);
        if (url_detail != null) {
            os.write(url_detail, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        url_type = is.read(url_type, 0, false);
        url_detail = is.readString(1, false);
    }
}
