// Stand-in for a server protocol struct (no registry serves it): asks for a page of a group's
// albums.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class qun_get_album_list_req extends JceStruct {
    public String qunid = "";
    public int count = 0;
    public String attach_info = "";

    public qun_get_album_list_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qunid != null) {
            os.write(qunid, 0);
        }
        os.write(count, 1);
        if (attach_info != null) {
            os.write(attach_info, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
        count = is.read(count, 1, false);
        attach_info = is.readString(2, false);
    }
}
