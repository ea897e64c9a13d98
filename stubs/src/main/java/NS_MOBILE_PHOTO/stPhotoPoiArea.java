// Stand-in for a server protocol struct (no registry serves it): a place of a travel album and its photos (counts, times, point, names).
package NS_MOBILE_PHOTO;

import NS_MOBILE_FEEDS.stPoi;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class stPhotoPoiArea extends JceStruct {
    public long photo_num;
    public long poi_photo_num;
    public long start_shoot_time;
    public long end_shoot_time;
    public stPoi poi_info;
    public String description = "";
    public String scenery_name = "";

    static stPoi cache_poi_info = new stPoi();

    public stPhotoPoiArea() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(photo_num, 0);
        os.write(poi_photo_num, 1);
        os.write(start_shoot_time, 2);
        os.write(end_shoot_time, 3);
        if (poi_info != null) {
            os.write(poi_info, 4);
        }
        if (description != null) {
            os.write(description, 5);
        }
        if (scenery_name != null) {
            os.write(scenery_name, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        photo_num = is.read(photo_num, 0, false);
        poi_photo_num = is.read(poi_photo_num, 1, false);
        start_shoot_time = is.read(start_shoot_time, 2, false);
        end_shoot_time = is.read(end_shoot_time, 3, false);
        poi_info = (stPoi) is.read(cache_poi_info, 4, false);
        description = is.readString(5, false);
        scenery_name = is.readString(6, false);
    }
}
