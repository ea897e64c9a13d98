// Stand-in for a server protocol struct (no registry serves it): the photos around one photo, with the album.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class get_photo_list_ex_rsp extends JceStruct {
    public ArrayList<Photo> photolist;
    public Album albuminfo;
    public int index;
    public long right_finish;
    public long left_finish;

    static ArrayList<Photo> cache_photolist;
    static Album cache_albuminfo = new Album();

    static {
        ArrayList<Photo> c_photolist_1 = new ArrayList<Photo>();
        c_photolist_1.add(new Photo());
        cache_photolist = c_photolist_1;
    }

    public get_photo_list_ex_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (photolist != null) {
            os.write(photolist, 0);
        }
        if (albuminfo != null) {
            os.write(albuminfo, 1);
        }
        os.write(index, 2);
        os.write(right_finish, 3);
        os.write(left_finish, 4);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        photolist = (ArrayList<Photo>) is.read(cache_photolist, 0, false);
        albuminfo = (Album) is.read(cache_albuminfo, 1, false);
        index = is.read(index, 2, false);
        right_finish = is.read(right_finish, 3, false);
        left_finish = is.read(left_finish, 4, false);
    }
}
