// Stand-in for a server protocol struct (no registry serves it): request for a user's cover.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_get_cover_req extends JceStruct {
    public long uin;
    public int flag;

    public mobile_sub_get_cover_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(flag, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        flag = is.read(flag, 1, false);
    }
}
