// Stand-in for a server protocol struct (no registry serves it): the care status after hiding or
// showing users' posts.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_setuncare_rsp extends JceStruct {
    public int carestatus;

    public mobile_sub_setuncare_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(carestatus, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        carestatus = is.read(carestatus, 0, false);
    }
}
