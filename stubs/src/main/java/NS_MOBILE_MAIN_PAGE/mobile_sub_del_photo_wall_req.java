// Stand-in for a server protocol struct (no registry serves it): request to delete photos from the
// cover photo wall.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class mobile_sub_del_photo_wall_req extends JceStruct {
    public ArrayList<PhotoWall> vecUrls;

    static ArrayList<PhotoWall> cache_vecUrls;

    public mobile_sub_del_photo_wall_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vecUrls != null) {
            os.write(vecUrls, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_vecUrls == null) {
            cache_vecUrls = new ArrayList<PhotoWall>();
            cache_vecUrls.add(new PhotoWall());
        }
        vecUrls = (ArrayList<PhotoWall>) is.read(cache_vecUrls, 0, false);
    }
}
