// Stand-in for a server protocol struct (no registry serves it): asks for a page of the user's
// shared albums.
package NS_SHARE_ALBUM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class sa_get_album_list_req extends JceStruct {
    public String attach_info = "";

    public sa_get_album_list_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (attach_info != null) {
            os.write(attach_info, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        attach_info = is.readString(0, false);
    }
}
