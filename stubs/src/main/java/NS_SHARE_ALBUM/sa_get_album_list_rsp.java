// Stand-in for a server protocol struct (no registry serves it): a page of the user's shared
// albums, each as a feed.
package NS_SHARE_ALBUM;

import NS_MOBILE_FEEDS.single_feed;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class sa_get_album_list_rsp extends JceStruct {
    static final ArrayList<single_feed> cache_all_album_list_data = new ArrayList<single_feed>(Collections.singletonList(new single_feed()));

    public ArrayList<single_feed> all_album_list_data;
    public String attach_info = "";
    public int hasmore = 0;
    public int total = 0;

    public sa_get_album_list_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (all_album_list_data != null) {
            os.write(all_album_list_data, 0);
        }
        if (attach_info != null) {
            os.write(attach_info, 1);
        }
        os.write(hasmore, 2);
        os.write(total, 3);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        all_album_list_data = (ArrayList<single_feed>) is.read(cache_all_album_list_data, 0, false);
        attach_info = is.readString(1, false);
        hasmore = is.read(hasmore, 2, false);
        total = is.read(total, 3, false);
    }
}
