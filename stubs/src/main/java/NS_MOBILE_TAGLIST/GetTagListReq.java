// Stand-in for a server protocol struct (no registry serves it): the request for the user's friend tags.
package NS_MOBILE_TAGLIST;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetTagListReq extends JceStruct {
    public long uin;
    public String fingerPrint = "";
    public int ifGetFriendGroup;

    public GetTagListReq() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (fingerPrint != null) {
            os.write(fingerPrint, 1);
        }
        os.write(ifGetFriendGroup, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        fingerPrint = is.readString(1, false);
        ifGetFriendGroup = is.read(ifGetFriendGroup, 2, false);
    }
}
