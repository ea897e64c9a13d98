// Stand-in for a server protocol struct (no registry serves it): request for a user's home page.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_main_page_req extends JceStruct {
    public long uin;
    public long visituin;

    public mobile_main_page_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(visituin, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        visituin = is.read(visituin, 1, false);
    }
}
