// Stand-in for a server protocol struct (no registry serves it): one operation banner of the settings page (picture, link, trace).
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QbossBanner extends JceStruct {
    public String strPicUrl = "";
    public String strSchema = "";
    public String strH5JumpInfo = "";
    public String strQbossTrace = "";

    public QbossBanner() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (strPicUrl != null) {
            os.write(strPicUrl, 0);
        }
        if (strSchema != null) {
            os.write(strSchema, 1);
        }
        if (strH5JumpInfo != null) {
            os.write(strH5JumpInfo, 2);
        }
        if (strQbossTrace != null) {
            os.write(strQbossTrace, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        strPicUrl = is.readString(0, false);
        strSchema = is.readString(1, false);
        strH5JumpInfo = is.readString(2, false);
        strQbossTrace = is.readString(3, false);
    }
}
