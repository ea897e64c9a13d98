// Stand-in for a server protocol struct (no registry serves it): the request that changes an album.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class edit_album_req extends JceStruct {
    public Album album;

    static Album cache_album = new Album();

    public edit_album_req() {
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
