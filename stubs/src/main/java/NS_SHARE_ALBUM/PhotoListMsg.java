// Stand-in for a server protocol struct (no registry serves it): a message shown above a shared
// album's photos.
package NS_SHARE_ALBUM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PhotoListMsg extends JceStruct {
    public String msg = "";

    public PhotoListMsg() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (msg != null) {
            os.write(msg, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        msg = is.readString(0, false);
    }
}
