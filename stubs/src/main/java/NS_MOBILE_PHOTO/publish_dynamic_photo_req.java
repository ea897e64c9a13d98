// Stand-in for a server protocol struct (no registry serves it): a request to publish a dynamic photo (its photos, extra parameters and privacy).
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;

public final class publish_dynamic_photo_req extends JceStruct {
    public ArrayList<active_photo> photos;
    public HashMap<String, String> extend_info;
    public shuoshuo_privacy privacy;

    static ArrayList<active_photo> cache_photos;
    static HashMap<String, String> cache_extend_info;
    static shuoshuo_privacy cache_privacy = new shuoshuo_privacy();

    static {
        ArrayList<active_photo> c_photos_1 = new ArrayList<active_photo>();
        c_photos_1.add(new active_photo());
        cache_photos = c_photos_1;
        HashMap<String, String> c_extend_info_1 = new HashMap<String, String>();
        c_extend_info_1.put("", "");
        cache_extend_info = c_extend_info_1;
    }

    public publish_dynamic_photo_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (photos != null) {
            os.write(photos, 0);
        }
        if (extend_info != null) {
            os.write(extend_info, 1);
        }
        if (privacy != null) {
            os.write(privacy, 2);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        photos = (ArrayList<active_photo>) is.read(cache_photos, 0, false);
        extend_info = (HashMap<String, String>) is.read(cache_extend_info, 1, false);
        privacy = (shuoshuo_privacy) is.read(cache_privacy, 2, false);
    }
}
