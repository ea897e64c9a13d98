// Stand-in for a server protocol struct (no registry serves it): copies group pictures into the
// user's own album (albumhandset 1: the phone album).
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class qzone_quote_photo_from_qun_req extends JceStruct {
    static final ArrayList<s_quote_photo_info> cache_photos = new ArrayList<s_quote_photo_info>(Collections.singletonList(new s_quote_photo_info()));

    public String qunid = "";
    public String albumid = "";
    public long batchid = 0L;
    public long albumhandset = 0L;
    public ArrayList<s_quote_photo_info> photos;
    public String desc = "";

    public qzone_quote_photo_from_qun_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qunid != null) {
            os.write(qunid, 0);
        }
        if (albumid != null) {
            os.write(albumid, 1);
        }
        os.write(batchid, 2);
        os.write(albumhandset, 3);
        if (photos != null) {
            os.write(photos, 4);
        }
        if (desc != null) {
            os.write(desc, 5);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
        albumid = is.readString(1, false);
        batchid = is.read(batchid, 2, false);
        albumhandset = is.read(albumhandset, 3, false);
        photos = (ArrayList<s_quote_photo_info>) is.read(cache_photos, 4, false);
        desc = is.readString(5, false);
    }
}
