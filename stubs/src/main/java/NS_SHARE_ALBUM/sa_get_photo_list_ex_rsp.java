// Stand-in for a server protocol struct (no registry serves it): the photos around one photo of a
// shared album and where they stand in it.
package NS_SHARE_ALBUM;

import NS_MOBILE_FEEDS.s_picdata;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class sa_get_photo_list_ex_rsp extends JceStruct {
    static final ArrayList<s_picdata> cache_photolist = new ArrayList<s_picdata>(Collections.singletonList(new s_picdata()));
    static final Album cache_albuminfo = new Album();

    public ArrayList<s_picdata> photolist;
    public Album albuminfo;
    public int appid = 0;
    public int index = 0;
    public int left_finish = 0;
    public int right_finish = 0;
    public int imaxfetch = 0;

    public sa_get_photo_list_ex_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (photolist != null) {
            os.write(photolist, 0);
        }
        if (albuminfo != null) {
            os.write(albuminfo, 1);
        }
        os.write(appid, 2);
        os.write(index, 3);
        os.write(left_finish, 4);
        os.write(right_finish, 5);
        os.write(imaxfetch, 6);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        photolist = (ArrayList<s_picdata>) is.read(cache_photolist, 0, false);
        albuminfo = (Album) is.read(cache_albuminfo, 1, false);
        appid = is.read(appid, 2, false);
        index = is.read(index, 3, false);
        left_finish = is.read(left_finish, 4, false);
        right_finish = is.read(right_finish, 5, false);
        imaxfetch = is.read(imaxfetch, 6, false);
    }
}
