// Stand-in for a server protocol struct (no registry serves it): asks for the server's time.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class qun_get_time_req extends JceStruct {
    public String qunid = "";

    public qun_get_time_req() {
    }

    public qun_get_time_req(String qunid) {
        this.qunid = qunid;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qunid != null) {
            os.write(qunid, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
    }
}
