// Stand-in for a server protocol struct (no registry serves it): a user's medal (type, state, level, picture, link).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_medal extends JceStruct {
    public int medal_type;
    public int medal_state;
    public int level;
    public String pic_url = "";
    public String jump_url = "";

    public s_medal() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(medal_type, 0);
        os.write(medal_state, 1);
        os.write(level, 2);
        if (pic_url != null) {
            os.write(pic_url, 3);
        }
        if (jump_url != null) {
            os.write(jump_url, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        medal_type = is.read(medal_type, 0, false);
        medal_state = is.read(medal_state, 1, false);
        level = is.read(level, 2, false);
        pic_url = is.readString(3, false);
        jump_url = is.readString(4, false);
    }
}
