// Stand-in for a server protocol struct (no registry serves it): the ids of the photos that could
// not be deleted.
package NS_SHARE_ALBUM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class sa_del_photo_rsp extends JceStruct {
    static final ArrayList<String> cache_failed_photo_list = new ArrayList<String>(Collections.singletonList(""));

    public ArrayList<String> failed_photo_list;

    public sa_del_photo_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (failed_photo_list != null) {
            os.write(failed_photo_list, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        failed_photo_list = (ArrayList<String>) is.read(cache_failed_photo_list, 0, false);
    }
}
