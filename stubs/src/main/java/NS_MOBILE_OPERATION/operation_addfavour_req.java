// Stand-in for a server protocol struct (no registry serves it): request to add an item to the
// favourites.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;

public final class operation_addfavour_req extends JceStruct {
    public long owner_uin;
    public long appid;
    public long subid;
    public String cellid = "";
    public String sid = "";
    public String ugc_key = "";
    public ArrayList<String> photo_url;
    public String text = "";
    public HashMap<Integer, String> busi_params;

    static ArrayList<String> cache_photo_url;
    static HashMap<Integer, String> cache_busi_params;

    public operation_addfavour_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(owner_uin, 0);
        os.write(appid, 1);
        os.write(subid, 2);
        if (cellid != null) {
            os.write(cellid, 3);
        }
        if (sid != null) {
            os.write(sid, 4);
        }
        if (ugc_key != null) {
            os.write(ugc_key, 5);
        }
        if (photo_url != null) {
            os.write(photo_url, 6);
        }
        if (text != null) {
            os.write(text, 7);
        }
        if (busi_params != null) {
            os.write(busi_params, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        owner_uin = is.read(owner_uin, 0, false);
        appid = is.read(appid, 1, false);
        subid = is.read(subid, 2, false);
        cellid = is.readString(3, false);
        sid = is.readString(4, false);
        ugc_key = is.readString(5, false);
        if (cache_photo_url == null) {
            cache_photo_url = new ArrayList<String>();
            cache_photo_url.add("");
        }
        photo_url = (ArrayList<String>) is.read(cache_photo_url, 6, false);
        text = is.readString(7, false);
        if (cache_busi_params == null) {
            cache_busi_params = new HashMap<Integer, String>();
            cache_busi_params.put(0, "");
        }
        busi_params = (HashMap<Integer, String>) is.read(cache_busi_params, 8, false);
    }
}
