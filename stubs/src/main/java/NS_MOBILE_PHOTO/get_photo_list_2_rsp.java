// Stand-in for a server protocol struct (no registry serves it): a page of an album's photos.
package NS_MOBILE_PHOTO;

import NS_MOBILE_FEEDS.s_picdata;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class get_photo_list_2_rsp extends JceStruct {
    public Album album;
    public ArrayList<s_picdata> photolist;

    static Album cache_album = new Album();
    static ArrayList<s_picdata> cache_photolist;

    static {
        ArrayList<s_picdata> c_photolist_1 = new ArrayList<s_picdata>();
        c_photolist_1.add(new s_picdata());
        cache_photolist = c_photolist_1;
    }

    public get_photo_list_2_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (album != null) {
            os.write(album, 0);
        }
        if (photolist != null) {
            os.write(photolist, 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        album = (Album) is.read(cache_album, 0, false);
        photolist = (ArrayList<s_picdata>) is.read(cache_photolist, 1, false);
    }
}
