// Stand-in for a server protocol struct (no registry serves it): a user as shown in feeds (uin, nickname, medal, remark).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_user extends JceStruct {
    public long uin;
    public String nickname = "";
    public s_medal medalInfo;
    public String remark = "";

    static s_medal cache_medalInfo = new s_medal();

    public s_user() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (nickname != null) {
            os.write(nickname, 1);
        }
        if (medalInfo != null) {
            os.write(medalInfo, 2);
        }
        if (remark != null) {
            os.write(remark, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        nickname = is.readString(1, false);
        medalInfo = (s_medal) is.read(cache_medalInfo, 2, false);
        remark = is.readString(3, false);
    }
}
