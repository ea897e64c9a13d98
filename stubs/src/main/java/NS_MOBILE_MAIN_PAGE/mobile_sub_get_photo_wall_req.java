// Stand-in for a server protocol struct (no registry serves it): request for one page of a user's
// cover photo wall.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_get_photo_wall_req extends JceStruct {
    public long uin;
    public String attachInfo = "";

    public mobile_sub_get_photo_wall_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (attachInfo != null) {
            os.write(attachInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        attachInfo = is.readString(1, false);
    }
}
