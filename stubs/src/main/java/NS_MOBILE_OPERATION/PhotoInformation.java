// Stand-in for a server protocol struct (no registry serves it): one picture referred to by url.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PhotoInformation extends JceStruct {
    public String sUrl = "";

    public PhotoInformation() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (sUrl != null) {
            os.write(sUrl, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        sUrl = is.readString(0, false);
    }
}
