// Stand-in for a server protocol struct (no registry serves it): an adapted video: its kind, data
// and original url.
package NS_MOBILE_EXTRA;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_video_adapter_rsp extends JceStruct {
    public int iType;
    public String strData = "";
    public String strOrgUrl = "";

    public mobile_video_adapter_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iType, 0);
        if (strData != null) {
            os.write(strData, 1);
        }
        if (strOrgUrl != null) {
            os.write(strOrgUrl, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        iType = is.read(iType, 0, false);
        strData = is.readString(1, false);
        strOrgUrl = is.readString(2, false);
    }
}
