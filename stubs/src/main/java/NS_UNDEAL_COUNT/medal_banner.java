// Stand-in for a server protocol struct (no registry serves it): the medal banner: its text and
// where a tap leads.
package NS_UNDEAL_COUNT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class medal_banner extends JceStruct {
    public int retcode = 0;
    public String bannerText = "";
    public String jumpSchema = "";
    public String jumpUrl = "";

    public medal_banner() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(retcode, 0);
        if (bannerText != null) {
            os.write(bannerText, 1);
        }
        if (jumpSchema != null) {
            os.write(jumpSchema, 2);
        }
        if (jumpUrl != null) {
            os.write(jumpUrl, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        retcode = is.read(retcode, 0, false);
        bannerText = is.readString(1, false);
        jumpSchema = is.readString(2, false);
        jumpUrl = is.readString(3, false);
    }
}
