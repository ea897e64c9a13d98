// Stand-in for a server protocol struct (no registry serves it): one live-video entry of a banner (room id,
// host uin, the nicknames shown).
package NS_MOBILE_AD_BANNER;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MultiBanner extends JceStruct {
    public String roomid = "";
    public long uUin;
    public String strNicks = "";

    public MultiBanner() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (roomid != null) {
            os.write(roomid, 0);
        }
        os.write(uUin, 1);
        if (strNicks != null) {
            os.write(strNicks, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        roomid = is.readString(0, false);
        uUin = is.read(uUin, 1, false);
        strNicks = is.readString(2, false);
    }
}
