// Stand-in for a server protocol struct (no registry serves it): the request for a page of an album's photos.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class get_photo_list_2_req extends JceStruct {
    public long uin;
    public String albumid = "";
    public int ps;
    public int pn;
    public String password = "";
    public String curlloc = "";
    public int sheight;
    public int swidth;
    public Map<Integer, String> busi_param;
    public String req_url = "";

    static HashMap<Integer, String> cache_busi_param;

    static {
        HashMap<Integer, String> c_busi_param_1 = new HashMap<Integer, String>();
        c_busi_param_1.put(0, "");
        cache_busi_param = c_busi_param_1;
    }

    public get_photo_list_2_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (albumid != null) {
            os.write(albumid, 1);
        }
        os.write(ps, 2);
        os.write(pn, 3);
        if (password != null) {
            os.write(password, 4);
        }
        if (curlloc != null) {
            os.write(curlloc, 5);
        }
        os.write(sheight, 6);
        os.write(swidth, 7);
        if (busi_param != null) {
            os.write(busi_param, 8);
        }
        if (req_url != null) {
            os.write(req_url, 9);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        albumid = is.readString(1, false);
        ps = is.read(ps, 2, false);
        pn = is.read(pn, 3, false);
        password = is.readString(4, false);
        curlloc = is.readString(5, false);
        sheight = is.read(sheight, 6, false);
        swidth = is.read(swidth, 7, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 8, false);
        req_url = is.readString(9, false);
    }
}
