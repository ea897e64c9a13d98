// Stand-in for a server protocol struct (no registry serves it): the request for a page of an app's feeds.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_applist_req extends JceStruct {
    public long uin;
    public int appid;
    public int count;
    public String attach_info = "";
    public int refresh_type;

    public mobile_applist_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(appid, 1);
        os.write(count, 2);
        if (attach_info != null) {
            os.write(attach_info, 3);
        }
        os.write(refresh_type, 4);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        appid = is.read(appid, 1, false);
        count = is.read(count, 2, false);
        attach_info = is.readString(3, false);
        refresh_type = is.read(refresh_type, 4, false);
    }
}
