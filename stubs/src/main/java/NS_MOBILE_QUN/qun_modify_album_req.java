// Stand-in for a server protocol struct (no registry serves it): changes a group album's name and
// description.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class qun_modify_album_req extends JceStruct {
    static final Album cache_album = new Album();

    public Album album;

    public qun_modify_album_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (album != null) {
            os.write(album, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        album = (Album) is.read(cache_album, 0, false);
    }
}
