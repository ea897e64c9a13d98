// Stand-in for a server protocol struct (no registry serves it): one page of a user's cover photo
// wall.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class mobile_sub_get_photo_wall_rsp extends JceStruct {
    public ArrayList<PhotoWall> vecUrls;
    public String attachInfo = "";
    public int iHasMore;
    public int total_pic;

    static ArrayList<PhotoWall> cache_vecUrls;

    public mobile_sub_get_photo_wall_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vecUrls != null) {
            os.write(vecUrls, 0);
        }
        if (attachInfo != null) {
            os.write(attachInfo, 1);
        }
        os.write(iHasMore, 2);
        os.write(total_pic, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_vecUrls == null) {
            cache_vecUrls = new ArrayList<PhotoWall>();
            cache_vecUrls.add(new PhotoWall());
        }
        vecUrls = (ArrayList<PhotoWall>) is.read(cache_vecUrls, 0, false);
        attachInfo = is.readString(1, false);
        iHasMore = is.read(iHasMore, 2, false);
        total_pic = is.read(total_pic, 3, false);
    }
}
