// Stand-in for a server protocol struct (no registry serves it): request to set the space access
// setting.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_setspaceright_req extends JceStruct {
    public long uin;
    public int rightval;
    public long cur_seq;
    public byte[] allowGroupsId;

    public mobile_sub_setspaceright_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(rightval, 1);
        os.write(cur_seq, 2);
        if (allowGroupsId != null) {
            os.write(allowGroupsId, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        rightval = is.read(rightval, 1, false);
        cur_seq = is.read(cur_seq, 2, false);
        allowGroupsId = is.read(allowGroupsId, 3, false);
    }
}
