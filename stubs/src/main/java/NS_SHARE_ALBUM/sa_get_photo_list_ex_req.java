// Stand-in for a server protocol struct (no registry serves it): asks for the photos around one
// photo of a shared album (left/right of a position).
package NS_SHARE_ALBUM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class sa_get_photo_list_ex_req extends JceStruct {
    public String albumid = "";
    public String curlloc = "";
    public String url = "";
    public int left = 0;
    public int right = 0;
    public int type = 0;

    public sa_get_photo_list_ex_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumid != null) {
            os.write(albumid, 0);
        }
        if (curlloc != null) {
            os.write(curlloc, 1);
        }
        if (url != null) {
            os.write(url, 2);
        }
        os.write(left, 3);
        os.write(right, 4);
        os.write(type, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        albumid = is.readString(0, false);
        curlloc = is.readString(1, false);
        url = is.readString(2, false);
        left = is.read(left, 3, false);
        right = is.read(right, 4, false);
        type = is.read(type, 5, false);
    }
}
