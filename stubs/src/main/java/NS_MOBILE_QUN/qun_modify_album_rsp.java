// Stand-in for a server protocol struct (no registry serves it): the result of changing a group
// album.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class qun_modify_album_rsp extends JceStruct {
    public int ret = 0;

    public qun_modify_album_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(ret, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        ret = is.read(ret, 0, false);
    }
}
