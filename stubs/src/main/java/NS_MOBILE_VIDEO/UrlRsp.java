// Stand-in for a server protocol struct (no registry serves it): the check result of one video url.
package NS_MOBILE_VIDEO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UrlRsp extends JceStruct {
    public int code;

    public UrlRsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(code, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        code = is.read(code, 0, false);
    }
}
