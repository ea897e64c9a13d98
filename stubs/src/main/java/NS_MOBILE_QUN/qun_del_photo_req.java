// Stand-in for a server protocol struct (no registry serves it): deletes one photo, a list of
// photos or a feed's photos (del_type 1, 2, 4) of a group album.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class qun_del_photo_req extends JceStruct {
    static final ArrayList<String> cache_photoid_list = new ArrayList<String>(Collections.singletonList(""));
    static final Map<Integer, String> cache_busi_param = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));

    public String qunid = "";
    public String albumid = "";
    public int del_type = 0;
    public String photoid = "";
    public ArrayList<String> photoid_list;
    public String feedskey = "";
    public Map<Integer, String> busi_param;

    public qun_del_photo_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qunid != null) {
            os.write(qunid, 0);
        }
        if (albumid != null) {
            os.write(albumid, 1);
        }
        os.write(del_type, 2);
        if (photoid != null) {
            os.write(photoid, 3);
        }
        if (photoid_list != null) {
            os.write(photoid_list, 4);
        }
        if (feedskey != null) {
            os.write(feedskey, 5);
        }
        if (busi_param != null) {
            os.write(busi_param, 6);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
        albumid = is.readString(1, false);
        del_type = is.read(del_type, 2, false);
        photoid = is.readString(3, false);
        photoid_list = (ArrayList<String>) is.read(cache_photoid_list, 4, false);
        feedskey = is.readString(5, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 6, false);
    }
}
