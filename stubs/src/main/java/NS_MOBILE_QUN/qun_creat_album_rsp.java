// Stand-in for a server protocol struct (no registry serves it): the id of the created album.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class qun_creat_album_rsp extends JceStruct {
    public String albumid = "";

    public qun_creat_album_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumid != null) {
            os.write(albumid, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        albumid = is.readString(0, false);
    }
}
