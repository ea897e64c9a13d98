// Stand-in for a server protocol struct (no registry serves it): the request for the photos around one photo of an album.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class get_photo_list_ex_req extends JceStruct {
    public long uin;
    public String albumid = "";
    public String curlloc = "";
    public int left;
    public int right;
    public String password = "";
    public int sort;
    public int get_comment;
    public int swidth;
    public int sheight;
    public int type;
    public String url = "";
    public Map<Integer, String> busi_param;
    public int appid;
    public String curid = "";

    static HashMap<Integer, String> cache_busi_param;

    static {
        HashMap<Integer, String> c_busi_param_1 = new HashMap<Integer, String>();
        c_busi_param_1.put(0, "");
        cache_busi_param = c_busi_param_1;
    }

    public get_photo_list_ex_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (albumid != null) {
            os.write(albumid, 1);
        }
        if (curlloc != null) {
            os.write(curlloc, 2);
        }
        os.write(left, 3);
        os.write(right, 4);
        if (password != null) {
            os.write(password, 5);
        }
        os.write(sort, 6);
        os.write(get_comment, 7);
        os.write(swidth, 8);
        os.write(sheight, 9);
        os.write(type, 10);
        if (url != null) {
            os.write(url, 11);
        }
        if (busi_param != null) {
            os.write(busi_param, 12);
        }
        os.write(appid, 13);
        if (curid != null) {
            os.write(curid, 14);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        albumid = is.readString(1, false);
        curlloc = is.readString(2, false);
        left = is.read(left, 3, false);
        right = is.read(right, 4, false);
        password = is.readString(5, false);
        sort = is.read(sort, 6, false);
        get_comment = is.read(get_comment, 7, false);
        swidth = is.read(swidth, 8, false);
        sheight = is.read(sheight, 9, false);
        type = is.read(type, 10, false);
        url = is.readString(11, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 12, false);
        appid = is.read(appid, 13, false);
        curid = is.readString(14, false);
    }
}
