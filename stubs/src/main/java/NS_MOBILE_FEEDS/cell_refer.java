// Stand-in for a server protocol struct (no registry serves it): the source app cell of a feed (app name, id, icon, urls, action).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_refer extends JceStruct {
    public String appname = "";
    public String actionurl = "";
    public String downloadurl = "";
    public String appid = "";
    public int actiontype;
    public String icon = "";

    public cell_refer() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (appname != null) {
            os.write(appname, 0);
        }
        if (actionurl != null) {
            os.write(actionurl, 1);
        }
        if (downloadurl != null) {
            os.write(downloadurl, 2);
        }
        if (appid != null) {
            os.write(appid, 3);
        }
        os.write(actiontype, 4);
        if (icon != null) {
            os.write(icon, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        appname = is.readString(0, false);
        actionurl = is.readString(1, false);
        downloadurl = is.readString(2, false);
        appid = is.readString(3, false);
        actiontype = is.read(actiontype, 4, false);
        icon = is.readString(5, false);
    }
}
