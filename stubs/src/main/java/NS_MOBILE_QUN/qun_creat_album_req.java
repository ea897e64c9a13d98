// Stand-in for a server protocol struct (no registry serves it): creates an album in a group.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class qun_creat_album_req extends JceStruct {
    static final Album cache_album = new Album();
    static final Map<Integer, String> cache_busi_param = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));

    public String qunid = "";
    public Album album;
    public Map<Integer, String> busi_param;

    public qun_creat_album_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qunid != null) {
            os.write(qunid, 0);
        }
        if (album != null) {
            os.write(album, 1);
        }
        if (busi_param != null) {
            os.write(busi_param, 2);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
        album = (Album) is.read(cache_album, 1, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 2, false);
    }
}
