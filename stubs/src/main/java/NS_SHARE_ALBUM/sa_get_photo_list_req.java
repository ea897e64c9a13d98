// Stand-in for a server protocol struct (no registry serves it): asks for a page of a shared
// album's photos.
package NS_SHARE_ALBUM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class sa_get_photo_list_req extends JceStruct {
    public String albumid = "";
    public String attach_info = "";

    public sa_get_photo_list_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumid != null) {
            os.write(albumid, 0);
        }
        if (attach_info != null) {
            os.write(attach_info, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        albumid = is.readString(0, false);
        attach_info = is.readString(1, false);
    }
}
