// Stand-in for a server protocol struct (no registry serves it): the user's yellow-diamond type
// returned with seal lists.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserInfo extends JceStruct {
    public long uin;
    public int iYellowType;

    public UserInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(iYellowType, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        iYellowType = is.read(iYellowType, 1, false);
    }
}
