// Stand-in for a server protocol struct (no registry serves it): asks for a group's album home
// page.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class qun_mainpage_req extends JceStruct {
    public String qunid = "";
    public long uin = 0L;

    public qun_mainpage_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qunid != null) {
            os.write(qunid, 0);
        }
        os.write(uin, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
        uin = is.read(uin, 1, false);
    }
}
