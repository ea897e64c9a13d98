// Stand-in for a server protocol struct (no registry serves it): the app link of a feed operation (action, urls, app id, post parameters).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_schema extends JceStruct {
    public int actiontype;
    public String actionurl = "";
    public String appid = "";
    public String downloadurl = "";
    public String postparams = "";
    public byte usepost;
    public String schemapageurl = "";

    public s_schema() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(actiontype, 0);
        if (actionurl != null) {
            os.write(actionurl, 1);
        }
        if (appid != null) {
            os.write(appid, 2);
        }
        if (downloadurl != null) {
            os.write(downloadurl, 3);
        }
        if (postparams != null) {
            os.write(postparams, 4);
        }
        os.write(usepost, 5);
        if (schemapageurl != null) {
            os.write(schemapageurl, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        actiontype = is.read(actiontype, 0, false);
        actionurl = is.readString(1, false);
        appid = is.readString(2, false);
        downloadurl = is.readString(3, false);
        postparams = is.readString(4, false);
        usepost = is.read(usepost, 5, false);
        schemapageurl = is.readString(6, false);
    }
}
