// Stand-in for a server protocol struct (no registry serves it): one photo of the cover photo wall:
// its id, time and urls by size.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;

public final class PhotoWall extends JceStruct {
    public String photoId = "";
    public long ctime;
    public HashMap<Integer, String> photoUrls;

    static HashMap<Integer, String> cache_photoUrls;

    public PhotoWall() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (photoId != null) {
            os.write(photoId, 0);
        }
        os.write(ctime, 1);
        if (photoUrls != null) {
            os.write(photoUrls, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        photoId = is.readString(0, false);
        ctime = is.read(ctime, 1, false);
        if (cache_photoUrls == null) {
            cache_photoUrls = new HashMap<Integer, String>();
            cache_photoUrls.put(0, "");
        }
        photoUrls = (HashMap<Integer, String>) is.read(cache_photoUrls, 2, false);
    }
}
