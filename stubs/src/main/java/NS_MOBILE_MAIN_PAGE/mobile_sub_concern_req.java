// Stand-in for a server protocol struct (no registry serves it): request to follow or unfollow a
// user.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_concern_req extends JceStruct {
    public long objuin;
    public int isconcern;

    public mobile_sub_concern_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(objuin, 0);
        os.write(isconcern, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        objuin = is.read(objuin, 0, false);
        isconcern = is.read(isconcern, 1, false);
    }
}
