// Stand-in for a server protocol struct (no registry serves it): the pictures attached to a post or
// comment.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MediaInfo extends JceStruct {
    public ArrayList<PicInfo> picinfolist;

    static ArrayList<PicInfo> cache_picinfolist;

    public MediaInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (picinfolist != null) {
            os.write(picinfolist, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_picinfolist == null) {
            cache_picinfolist = new ArrayList<PicInfo>();
            cache_picinfolist.add(new PicInfo());
        }
        picinfolist = (ArrayList<PicInfo>) is.read(cache_picinfolist, 0, false);
    }
}
