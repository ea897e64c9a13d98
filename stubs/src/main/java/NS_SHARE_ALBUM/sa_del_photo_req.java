// Stand-in for a server protocol struct (no registry serves it): deletes one photo or a list of
// photos of a shared album.
package NS_SHARE_ALBUM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class sa_del_photo_req extends JceStruct {
    static final ArrayList<String> cache_photoid_list = new ArrayList<String>(Collections.singletonList(""));

    public String albumid = "";
    public String photoid = "";
    public ArrayList<String> photoid_list;
    public int del_type = 0;

    public sa_del_photo_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumid != null) {
            os.write(albumid, 0);
        }
        if (photoid != null) {
            os.write(photoid, 1);
        }
        if (photoid_list != null) {
            os.write(photoid_list, 2);
        }
        os.write(del_type, 3);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        albumid = is.readString(0, false);
        photoid = is.readString(1, false);
        photoid_list = (ArrayList<String>) is.read(cache_photoid_list, 2, false);
        del_type = is.read(del_type, 3, false);
    }
}
