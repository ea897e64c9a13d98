// Stand-in for a server protocol struct (no registry serves it): a shared album's information.
package NS_SHARE_ALBUM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class sa_get_album_info_rsp extends JceStruct {
    static final Album cache_albuminfo = new Album();

    public Album albuminfo;

    public sa_get_album_info_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albuminfo != null) {
            os.write(albuminfo, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        albuminfo = (Album) is.read(cache_albuminfo, 0, false);
    }
}
