// Stand-in for a server protocol struct (no registry serves it): request to adapt an outside video
// url for playing.
package NS_MOBILE_EXTRA;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_video_adapter_req extends JceStruct {
    public String strVideoUrl = "";
    public int iFlash;
    public String strUserAgent = "";

    public mobile_video_adapter_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (strVideoUrl != null) {
            os.write(strVideoUrl, 0);
        }
        os.write(iFlash, 1);
        if (strUserAgent != null) {
            os.write(strUserAgent, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        strVideoUrl = is.readString(0, false);
        iFlash = is.read(iFlash, 1, false);
        strUserAgent = is.readString(2, false);
    }
}
