// Stand-in for a server protocol struct (no registry serves it): one friend group (id, name, size).
package NS_MOBILE_TAGLIST;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GroupInfo extends JceStruct {
    public byte seqId;
    public String groupName = "";
    public int friendCount;

    public GroupInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(seqId, 0);
        if (groupName != null) {
            os.write(groupName, 1);
        }
        os.write(friendCount, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        seqId = is.read(seqId, 0, false);
        groupName = is.readString(1, false);
        friendCount = is.read(friendCount, 2, false);
    }
}
