// Stand-in for a server protocol struct (no registry serves it): one album answered.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class get_album_rsp extends JceStruct {
    public Album album;

    static Album cache_album = new Album();

    public get_album_rsp() {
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
