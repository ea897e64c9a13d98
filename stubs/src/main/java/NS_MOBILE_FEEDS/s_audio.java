// Stand-in for a server protocol struct (no registry serves it): one audio item of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_audio extends JceStruct {
    public String audiokey = "";
    public int audiotime;
    public String errmsg = "";

    public s_audio() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (audiokey != null) {
            os.write(audiokey, 0);
        }
        os.write(audiotime, 1);
        if (errmsg != null) {
            os.write(errmsg, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        audiokey = is.readString(0, false);
        audiotime = is.read(audiotime, 1, false);
        errmsg = is.readString(2, false);
    }
}
