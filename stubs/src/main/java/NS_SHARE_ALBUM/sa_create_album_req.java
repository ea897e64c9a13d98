// Stand-in for a server protocol struct (no registry serves it): creates a shared album with the
// given members.
package NS_SHARE_ALBUM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class sa_create_album_req extends JceStruct {
    static final Album cache_album = new Album();
    static final ArrayList<Long> cache_uinlist = new ArrayList<Long>(Collections.singletonList(Long.valueOf(0L)));

    public Album album;
    public ArrayList<Long> uinlist;

    public sa_create_album_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (album != null) {
            os.write(album, 0);
        }
        if (uinlist != null) {
            os.write(uinlist, 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        album = (Album) is.read(cache_album, 0, false);
        uinlist = (ArrayList<Long>) is.read(cache_uinlist, 1, false);
    }
}
