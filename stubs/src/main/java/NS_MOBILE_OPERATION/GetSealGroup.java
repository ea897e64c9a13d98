// Stand-in for a server protocol struct (no registry serves it): one group of seals: name, icons
// and description.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Writes ten group fields at tags 0 to 9, leaving out null strings and a null description image.
 * Reading creates the image prototype once, in a static field.
 */
public final class GetSealGroup extends JceStruct {
    public int group_id;
    public String group_name = "";
    public String thumbnail = "";
    public String icon = "";
    public String icon_gray = "";
    public int qzone_vip_limit;
    public String desc = "";
    public SealImageRich desc_img;
    public long added_time;
    public int show_new_icon;

    static SealImageRich cache_desc_img;

    public GetSealGroup() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(group_id, 0);
        if (group_name != null) {
            os.write(group_name, 1);
        }
        if (thumbnail != null) {
            os.write(thumbnail, 2);
        }
        if (icon != null) {
            os.write(icon, 3);
        }
        if (icon_gray != null) {
            os.write(icon_gray, 4);
        }
        os.write(qzone_vip_limit, 5);
        if (desc != null) {
            os.write(desc, 6);
        }
        if (desc_img != null) {
            os.write(desc_img, 7);
        }
        os.write(added_time, 8);
        os.write(show_new_icon, 9);
    }

    @Override
    public void readFrom(JceInputStream is) {
        group_id = is.read(group_id, 0, false);
        group_name = is.readString(1, false);
        thumbnail = is.readString(2, false);
        icon = is.readString(3, false);
        icon_gray = is.readString(4, false);
        qzone_vip_limit = is.read(qzone_vip_limit, 5, false);
        desc = is.readString(6, false);
        if (cache_desc_img == null) {
            cache_desc_img = new SealImageRich();
        }
        desc_img = (SealImageRich) is.read(cache_desc_img, 7, false);
        added_time = is.read(added_time, 8, false);
        show_new_icon = is.read(show_new_icon, 9, false);
    }
}
