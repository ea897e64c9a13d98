// Stand-in for a server protocol struct (no registry serves it): the request for one album.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class get_album_req extends JceStruct {
    public String albumid = "";
    public int type;

    public get_album_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumid != null) {
            os.write(albumid, 0);
        }
        os.write(type, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        albumid = is.readString(0, false);
        type = is.read(type, 1, false);
    }
}
