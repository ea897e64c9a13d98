// Stand-in for a server protocol struct (no registry serves it): asks for the photos around one
// photo of a group album (left/right of a position).
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class qun_get_photo_list_ex_req extends JceStruct {
    static final Map<Integer, String> cache_busi_param = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));

    public long uin = 0L;
    public String qunid = "";
    public String albumid = "";
    public String password = "";
    public long batch_id = 0L;
    public Map<Integer, String> busi_param;
    public String curlloc = "";
    public String url = "";
    public int get_comment = 0;
    public byte get_pfinfo = (byte) 0;
    public byte get_poi = (byte) 0;
    public int left = 0;
    public int right = 0;
    public int sort = 0;
    public int type = 0;

    public qun_get_photo_list_ex_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (qunid != null) {
            os.write(qunid, 1);
        }
        if (albumid != null) {
            os.write(albumid, 2);
        }
        if (password != null) {
            os.write(password, 3);
        }
        os.write(batch_id, 4);
        if (busi_param != null) {
            os.write(busi_param, 5);
        }
        if (curlloc != null) {
            os.write(curlloc, 6);
        }
        if (url != null) {
            os.write(url, 7);
        }
        os.write(get_comment, 8);
        os.write(get_pfinfo, 9);
        os.write(get_poi, 10);
        os.write(left, 11);
        os.write(right, 12);
        os.write(sort, 13);
        os.write(type, 14);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        qunid = is.readString(1, false);
        albumid = is.readString(2, false);
        password = is.readString(3, false);
        batch_id = is.read(batch_id, 4, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 5, false);
        curlloc = is.readString(6, false);
        url = is.readString(7, false);
        get_comment = is.read(get_comment, 8, false);
        get_pfinfo = is.read(get_pfinfo, 9, false);
        get_poi = is.read(get_poi, 10, false);
        left = is.read(left, 11, false);
        right = is.read(right, 12, false);
        sort = is.read(sort, 13, false);
        type = is.read(type, 14, false);
    }
}
