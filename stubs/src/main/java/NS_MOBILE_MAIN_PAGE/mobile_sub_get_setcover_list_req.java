// Stand-in for a server protocol struct (no registry serves it): request for one page of the cover
// store.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_get_setcover_list_req extends JceStruct {
    public long uin;
    public String attachInfo = "";
    public String id = "";

    public mobile_sub_get_setcover_list_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (attachInfo != null) {
            os.write(attachInfo, 1);
        }
        if (id != null) {
            os.write(id, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        attachInfo = is.readString(1, false);
        id = is.readString(2, false);
    }
}
