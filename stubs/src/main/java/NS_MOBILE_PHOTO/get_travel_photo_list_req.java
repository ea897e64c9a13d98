// Stand-in for a server protocol struct (no registry serves it): the request for the photos of a travel album.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class get_travel_photo_list_req extends JceStruct {
    public long uin;
    public String albumid = "";
    public String attach_info = "";
    public String password = "";
    public Map<Integer, String> busi_param;

    static HashMap<Integer, String> cache_busi_param;

    static {
        HashMap<Integer, String> c_busi_param_1 = new HashMap<Integer, String>();
        c_busi_param_1.put(0, "");
        cache_busi_param = c_busi_param_1;
    }

    public get_travel_photo_list_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (albumid != null) {
            os.write(albumid, 1);
        }
        if (attach_info != null) {
            os.write(attach_info, 2);
        }
        if (password != null) {
            os.write(password, 3);
        }
        if (busi_param != null) {
            os.write(busi_param, 4);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        albumid = is.readString(1, false);
        attach_info = is.readString(2, false);
        password = is.readString(3, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 4, false);
    }
}
