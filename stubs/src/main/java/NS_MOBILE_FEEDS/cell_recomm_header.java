// Stand-in for a server protocol struct (no registry serves it): the recommendation header cell of a feed (titles, button, icon).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_recomm_header extends JceStruct {
    public String left_title = "";
    public String right_title = "";
    public byte btn_type;
    public String custom_icon = "";
    public int icon_width;
    public int icon_height;

    public cell_recomm_header() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (left_title != null) {
            os.write(left_title, 0);
        }
        if (right_title != null) {
            os.write(right_title, 1);
        }
        os.write(btn_type, 2);
        if (custom_icon != null) {
            os.write(custom_icon, 3);
        }
        os.write(icon_width, 4);
        os.write(icon_height, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        left_title = is.readString(0, false);
        right_title = is.readString(1, false);
        btn_type = is.read(btn_type, 2, false);
        custom_icon = is.readString(3, false);
        icon_width = is.read(icon_width, 4, false);
        icon_height = is.read(icon_height, 5, false);
    }
}
