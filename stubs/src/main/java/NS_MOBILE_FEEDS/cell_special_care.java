// Stand-in for a server protocol struct (no registry serves it): the special care cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_special_care extends JceStruct {
    public s_user userinfo;
    public int rankpercent;
    public boolean isspecialcare;
    public String icon_before_click = "";
    public String icon_after_click = "";
    public String desc_before_click = "";
    public String desc_after_click = "";

    static s_user cache_userinfo;

    public cell_special_care() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (userinfo != null) {
            os.write(userinfo, 0);
        }
        os.write(rankpercent, 1);
        os.write(isspecialcare, 2);
        if (icon_before_click != null) {
            os.write(icon_before_click, 3);
        }
        if (icon_after_click != null) {
            os.write(icon_after_click, 4);
        }
        if (desc_before_click != null) {
            os.write(desc_before_click, 5);
        }
        if (desc_after_click != null) {
            os.write(desc_after_click, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_userinfo == null) {
            cache_userinfo = new s_user();
        }
        userinfo = (s_user) is.read(cache_userinfo, 0, false);
        rankpercent = is.read(rankpercent, 1, false);
        isspecialcare = is.read(isspecialcare, 2, false);
        icon_before_click = is.readString(3, false);
        icon_after_click = is.readString(4, false);
        desc_before_click = is.readString(5, false);
        desc_after_click = is.readString(6, false);
    }
}
