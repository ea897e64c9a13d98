// Stand-in for a server protocol struct (no registry serves it): the guiding cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class cell_guiding extends JceStruct {
    public String title = "";
    public String summary = "";
    public String button_title = "";
    public String action_url = "";
    public s_picdata pic;
    public Map<String, String> extendinfo;

    static s_picdata cache_pic;
    static Map<String, String> cache_extendinfo;

    public cell_guiding() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (title != null) {
            os.write(title, 0);
        }
        if (summary != null) {
            os.write(summary, 1);
        }
        if (button_title != null) {
            os.write(button_title, 2);
        }
        if (action_url != null) {
            os.write(action_url, 3);
        }
        if (pic != null) {
            os.write(pic, 4);
        }
        if (extendinfo != null) {
            os.write(extendinfo, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_pic == null) {
            cache_pic = new s_picdata();
        }
        if (cache_extendinfo == null) {
            cache_extendinfo = new HashMap<String, String>();
            cache_extendinfo.put("", "");
        }
        title = is.readString(0, false);
        summary = is.readString(1, false);
        button_title = is.readString(2, false);
        action_url = is.readString(3, false);
        pic = (s_picdata) is.read(cache_pic, 4, false);
        extendinfo = (Map<String, String>) is.read(cache_extendinfo, 5, false);
    }
}
