// Stand-in for a server protocol struct (no registry serves it): request to accept a friend request
// into a group.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_agree_friendreq_req extends JceStruct {
    public long fuin;
    public long groupid;

    public mobile_sub_agree_friendreq_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(fuin, 0);
        os.write(groupid, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        fuin = is.read(fuin, 0, false);
        groupid = is.read(groupid, 1, false);
    }
}
