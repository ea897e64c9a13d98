// Stand-in for a server protocol struct (no registry serves it): the request that changes several photos.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class edit_batch_photo_req extends JceStruct {
    public String albumid = "";
    public ArrayList<String> photoids;
    public EditPhoto edit_photo;
    public int sort_type;
    public Map<Integer, String> busi_param;

    static ArrayList<String> cache_photoids;
    static EditPhoto cache_edit_photo;
    static Map<Integer, String> cache_busi_param;

    public edit_batch_photo_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumid != null) {
            os.write(albumid, 0);
        }
        if (photoids != null) {
            os.write(photoids, 1);
        }
        if (edit_photo != null) {
            os.write(edit_photo, 2);
        }
        os.write(sort_type, 3);
        if (busi_param != null) {
            os.write(busi_param, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_photoids == null) {
            cache_photoids = new ArrayList<String>();
            cache_photoids.add("");
        }
        if (cache_edit_photo == null) {
            cache_edit_photo = new EditPhoto();
        }
        if (cache_busi_param == null) {
            cache_busi_param = new HashMap<Integer, String>();
            cache_busi_param.put(Integer.valueOf(0), "");
        }
        albumid = is.readString(0, false);
        photoids = (ArrayList<String>) is.read(cache_photoids, 1, false);
        edit_photo = (EditPhoto) is.read(cache_edit_photo, 2, false);
        sort_type = is.read(sort_type, 3, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 4, false);
    }
}
