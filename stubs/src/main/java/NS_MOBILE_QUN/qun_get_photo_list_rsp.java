// Stand-in for a server protocol struct (no registry serves it): a page of the photos of a group
// album, with the album and what the user may do in it.
package NS_MOBILE_QUN;

import NS_MOBILE_FEEDS.s_picdata;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class qun_get_photo_list_rsp extends JceStruct {
    static final Album cache_albuminfo = new Album();
    static final ArrayList<s_picdata> cache_photolist = new ArrayList<s_picdata>(Collections.singletonList(new s_picdata()));

    public Album albuminfo;
    public ArrayList<s_picdata> photolist;
    public String attach_info = "";
    public int hasmore = 0;
    public int operationMask = 0;

    public qun_get_photo_list_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albuminfo != null) {
            os.write(albuminfo, 0);
        }
        if (photolist != null) {
            os.write(photolist, 1);
        }
        if (attach_info != null) {
            os.write(attach_info, 2);
        }
        os.write(hasmore, 3);
        os.write(operationMask, 4);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        albuminfo = (Album) is.read(cache_albuminfo, 0, false);
        photolist = (ArrayList<s_picdata>) is.read(cache_photolist, 1, false);
        attach_info = is.readString(2, false);
        hasmore = is.read(hasmore, 3, false);
        operationMask = is.read(operationMask, 4, false);
    }
}
