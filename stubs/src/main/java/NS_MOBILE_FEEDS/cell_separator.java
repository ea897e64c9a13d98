// Stand-in for a server protocol struct (no registry serves it): the separator cell of a feed (picture, size, action).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_separator extends JceStruct {
    public String pic_url = "";
    public String action_url = "";
    public int action_type;
    public int pic_height;
    public int pic_width;

    public cell_separator() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (pic_url != null) {
            os.write(pic_url, 0);
        }
        if (action_url != null) {
            os.write(action_url, 1);
        }
        os.write(action_type, 2);
        os.write(pic_height, 3);
        os.write(pic_width, 4);
    }

    @Override
    public void readFrom(JceInputStream is) {
        pic_url = is.readString(0, false);
        action_url = is.readString(1, false);
        action_type = is.read(action_type, 2, false);
        pic_height = is.read(pic_height, 3, false);
        pic_width = is.read(pic_width, 4, false);
    }
}
