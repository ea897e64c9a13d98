// Stand-in for a server protocol struct (no registry serves it): the bottom bar of a recommendation (action, text, url).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_bottom_bar extends JceStruct {
    public int actiontype;
    public String desc = "";
    public String jump_url = "";

    public s_bottom_bar() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(actiontype, 0);
        if (desc != null) {
            os.write(desc, 1);
        }
        if (jump_url != null) {
            os.write(jump_url, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        actiontype = is.read(actiontype, 0, false);
        desc = is.readString(1, false);
        jump_url = is.readString(2, false);
    }
}
