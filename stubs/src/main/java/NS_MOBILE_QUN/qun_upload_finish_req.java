// Stand-in for a server protocol struct (no registry serves it): tells the server that a batch of
// pictures is uploaded to a group album.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class qun_upload_finish_req extends JceStruct {
    static final Map<Integer, String> cache_busi_param = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));

    public String qunid = "";
    public String albumid = "";
    public long batchid = 0L;
    public int type = 0;
    public int count = 0;
    public String clientkey = "";
    public Map<Integer, String> busi_param;
    public int win_num = 0;
    public int win_id = 0;

    public qun_upload_finish_req() {
    }

    public qun_upload_finish_req(String qunid, String albumid, long batchid, int type, int count, String clientkey, Map<Integer, String> busi_param, int win_num, int win_id) {
        this.qunid = qunid;
        this.albumid = albumid;
        this.batchid = batchid;
        this.type = type;
        this.count = count;
        this.clientkey = clientkey;
        this.busi_param = busi_param;
        this.win_num = win_num;
        this.win_id = win_id;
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
        os.write(type, 3);
        os.write(count, 4);
        if (clientkey != null) {
            os.write(clientkey, 5);
        }
        if (busi_param != null) {
            os.write(busi_param, 6);
        }
        os.write(win_num, 7);
        os.write(win_id, 8);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
        albumid = is.readString(1, false);
        batchid = is.read(batchid, 2, false);
        type = is.read(type, 3, false);
        count = is.read(count, 4, false);
        clientkey = is.readString(5, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 6, false);
        win_num = is.read(win_num, 7, false);
        win_id = is.read(win_id, 8, false);
    }
}
