// Stand-in for a server protocol struct (no registry serves it): request for the special-care push
// switch.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_getspecial_pushbit_req extends JceStruct {
    public long uin;

    public mobile_sub_getspecial_pushbit_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
    }
}
