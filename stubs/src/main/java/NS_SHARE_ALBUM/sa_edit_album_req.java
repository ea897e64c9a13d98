// Stand-in for a server protocol struct (no registry serves it): renames a shared album, adds or
// removes members, or leaves it (by type).
package NS_SHARE_ALBUM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class sa_edit_album_req extends JceStruct {
    static final ArrayList<Long> cache_uinlist = new ArrayList<Long>(Collections.singletonList(Long.valueOf(0L)));

    public String albumid = "";
    public int type = 0;
    public String name = "";
    public ArrayList<Long> uinlist;

    public sa_edit_album_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumid != null) {
            os.write(albumid, 0);
        }
        os.write(type, 1);
        if (name != null) {
            os.write(name, 2);
        }
        if (uinlist != null) {
            os.write(uinlist, 3);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        albumid = is.readString(0, false);
        type = is.read(type, 1, false);
        name = is.readString(2, false);
        uinlist = (ArrayList<Long>) is.read(cache_uinlist, 3, false);
    }
}
