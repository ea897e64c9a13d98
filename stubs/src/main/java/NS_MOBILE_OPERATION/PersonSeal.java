// Stand-in for a server protocol struct (no registry serves it): one seal (check-in stamp) a user
// can post.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PersonSeal extends JceStruct {
    public int id;
    public int group_id;
    public String title = "";
    public int seal_type;
    public int category;
    public int qzone_vip_limit;
    public SealImage image;
    public String post_proxy = "";
    public long added_time;
    public int show_new_icon;
    public long music_id;

    static SealImage cache_image;

    public PersonSeal() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(id, 0);
        os.write(group_id, 1);
        if (title != null) {
            os.write(title, 2);
        }
        os.write(seal_type, 3);
        os.write(category, 4);
        os.write(qzone_vip_limit, 5);
        if (image != null) {
            os.write(image, 6);
        }
        if (post_proxy != null) {
            os.write(post_proxy, 7);
        }
        os.write(added_time, 8);
        os.write(show_new_icon, 9);
        os.write(music_id, 10);
    }

    @Override
    public void readFrom(JceInputStream is) {
        id = is.read(id, 0, false);
        group_id = is.read(group_id, 1, false);
        title = is.readString(2, false);
        seal_type = is.read(seal_type, 3, false);
        category = is.read(category, 4, false);
        qzone_vip_limit = is.read(qzone_vip_limit, 5, false);
        if (cache_image == null) {
            cache_image = new SealImage();
        }
        image = (SealImage) is.read(cache_image, 6, false);
        post_proxy = is.readString(7, false);
        added_time = is.read(added_time, 8, false);
        show_new_icon = is.read(show_new_icon, 9, false);
        music_id = is.read(music_id, 10, false);
    }
}
