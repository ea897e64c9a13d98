// Stand-in for a server protocol struct (no registry serves it): the key of one posted item: owner,
// app, platform and item id.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_ugc_data_key extends JceStruct {
    public long uin;
    public int appid;
    public int platform;
    public String dataid = "";

    public s_ugc_data_key() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(appid, 1);
        os.write(platform, 2);
        if (dataid != null) {
            os.write(dataid, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        appid = is.read(appid, 1, false);
        platform = is.read(platform, 2, false);
        dataid = is.readString(3, false);
    }
}
