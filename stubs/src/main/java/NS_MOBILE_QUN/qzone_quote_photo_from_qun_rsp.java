// Stand-in for a server protocol struct (no registry serves it): the result of copying group
// pictures.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class qzone_quote_photo_from_qun_rsp extends JceStruct {
    public int ret = 0;
    public String msg = "";

    public qzone_quote_photo_from_qun_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ret, 0);
        if (msg != null) {
            os.write(msg, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        ret = is.read(ret, 0, false);
        msg = is.readString(1, false);
    }
}
