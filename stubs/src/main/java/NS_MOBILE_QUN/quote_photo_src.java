// Stand-in for a server protocol struct (no registry serves it): where copied pictures come from
// (src_type 1 or 2).
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class quote_photo_src extends JceStruct {
    public int src_type = 0;

    public quote_photo_src() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(src_type, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        src_type = is.read(src_type, 0, false);
    }
}
