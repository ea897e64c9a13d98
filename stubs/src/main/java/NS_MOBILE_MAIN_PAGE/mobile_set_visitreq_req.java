// Stand-in for a server protocol struct (no registry serves it): request to ask the owner of an
// item for a visit.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_set_visitreq_req extends JceStruct {
    public int appid;
    public long target_uin;
    public String target_cellid = "";

    public mobile_set_visitreq_req() {
    }

    public mobile_set_visitreq_req(int appid, long target_uin, String target_cellid) {
        this.appid = appid;
        this.target_uin = target_uin;
        this.target_cellid = target_cellid;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(appid, 0);
        os.write(target_uin, 1);
        if (target_cellid != null) {
            os.write(target_cellid, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        appid = is.read(appid, 0, false);
        target_uin = is.read(target_uin, 1, false);
        target_cellid = is.readString(2, false);
    }
}
