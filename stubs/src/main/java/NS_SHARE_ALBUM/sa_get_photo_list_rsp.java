// Stand-in for a server protocol struct (no registry serves it): a page of a shared album's photos,
// with their upload batches and messages to show.
package NS_SHARE_ALBUM;

import NS_MOBILE_FEEDS.s_picdata;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class sa_get_photo_list_rsp extends JceStruct {
    static final Album cache_albuminfo = new Album();
    static final ArrayList<s_picdata> cache_photolist = new ArrayList<s_picdata>(Collections.singletonList(new s_picdata()));
    static final Map<String, BatchInfo> cache_batchinfo = new HashMap<String, BatchInfo>(Collections.singletonMap("", new BatchInfo()));
    static final ArrayList<PhotoListMsg> cache_msglist = new ArrayList<PhotoListMsg>(Collections.singletonList(new PhotoListMsg()));

    public Album albuminfo;
    public ArrayList<s_picdata> photolist;
    public Map<String, BatchInfo> batchinfo;
    public ArrayList<PhotoListMsg> msglist;
    public String attach_info = "";
    public int hasmore = 0;

    public sa_get_photo_list_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albuminfo != null) {
            os.write(albuminfo, 0);
        }
        if (photolist != null) {
            os.write(photolist, 1);
        }
        if (batchinfo != null) {
            os.write(batchinfo, 2);
        }
        if (msglist != null) {
            os.write(msglist, 3);
        }
        if (attach_info != null) {
            os.write(attach_info, 4);
        }
        os.write(hasmore, 5);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        albuminfo = (Album) is.read(cache_albuminfo, 0, false);
        photolist = (ArrayList<s_picdata>) is.read(cache_photolist, 1, false);
        batchinfo = (Map<String, BatchInfo>) is.read(cache_batchinfo, 2, false);
        msglist = (ArrayList<PhotoListMsg>) is.read(cache_msglist, 3, false);
        attach_info = is.readString(4, false);
        hasmore = is.read(hasmore, 5, false);
    }
}
