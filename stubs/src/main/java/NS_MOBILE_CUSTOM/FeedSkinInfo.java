// Stand-in for a server protocol struct (no registry serves it): a feed skin (id, owner, time, summary, title, vip property, trace).
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedSkinInfo extends JceStruct {
    public String desc = "";
    public String strItemSummary = "";
    public String sSkinId = "";
    public long lUin;
    public long lTime;
    public String title = "";
    public int vip_property;
    public String strTraceInfo = "";

    public FeedSkinInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (desc != null) {
            os.write(desc, 0);
        }
        if (strItemSummary != null) {
            os.write(strItemSummary, 1);
        }
        if (sSkinId != null) {
            os.write(sSkinId, 2);
        }
        os.write(lUin, 3);
        os.write(lTime, 4);
        if (title != null) {
            os.write(title, 5);
        }
        os.write(vip_property, 6);
        if (strTraceInfo != null) {
            os.write(strTraceInfo, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        desc = is.readString(0, false);
        strItemSummary = is.readString(1, false);
        sSkinId = is.readString(2, false);
        lUin = is.read(lUin, 3, false);
        lTime = is.read(lTime, 4, false);
        title = is.readString(5, false);
        vip_property = is.read(vip_property, 6, false);
        strTraceInfo = is.readString(7, false);
    }
}
