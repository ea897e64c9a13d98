// Stand-in for a server protocol struct (no registry serves it): copies pictures into a group
// album.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class qun_quote_photo_from_qzone_req extends JceStruct {
    static final ArrayList<s_quote_photo_info> cache_photo_list = new ArrayList<s_quote_photo_info>(Collections.singletonList(new s_quote_photo_info()));

    public String qunid = "";
    public String albumid = "";
    public long batchid = 0L;
    public long fromUin = 0L;
    public String clientkey = "";
    public ArrayList<s_quote_photo_info> photo_list;
    public String desc = "";

    public qun_quote_photo_from_qzone_req() {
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
        os.write(fromUin, 3);
        if (clientkey != null) {
            os.write(clientkey, 4);
        }
        if (photo_list != null) {
            os.write(photo_list, 5);
        }
        if (desc != null) {
            os.write(desc, 6);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
        albumid = is.readString(1, false);
        batchid = is.read(batchid, 2, false);
        fromUin = is.read(fromUin, 3, false);
        clientkey = is.readString(4, false);
        photo_list = (ArrayList<s_quote_photo_info>) is.read(cache_photo_list, 5, false);
        desc = is.readString(6, false);
    }
}
