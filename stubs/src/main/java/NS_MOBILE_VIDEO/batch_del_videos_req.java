// Stand-in for a server protocol struct (no registry serves it): request to delete several videos.
package NS_MOBILE_VIDEO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class batch_del_videos_req extends JceStruct {
    public long uin;
    public ArrayList<String> vids;

    static ArrayList<String> cache_vids;

    public batch_del_videos_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (vids != null) {
            os.write(vids, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_vids == null) {
            cache_vids = new ArrayList<String>();
            cache_vids.add("");
        }
        uin = is.read(uin, 0, false);
        vids = (ArrayList<String>) is.read(cache_vids, 1, false);
    }
}
