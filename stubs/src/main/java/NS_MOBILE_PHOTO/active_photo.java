// Stand-in for a server protocol struct (no registry serves it): a photo chosen for an activity post (album, photo, title, text).
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class active_photo extends JceStruct {
    public String albumid = "";
    public String photoid = "";
    public String title = "";
    public String desc = "";

    public active_photo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumid != null) {
            os.write(albumid, 0);
        }
        if (photoid != null) {
            os.write(photoid, 1);
        }
        if (title != null) {
            os.write(title, 2);
        }
        if (desc != null) {
            os.write(desc, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        albumid = is.readString(0, false);
        photoid = is.readString(1, false);
        title = is.readString(2, false);
        desc = is.readString(3, false);
    }
}
