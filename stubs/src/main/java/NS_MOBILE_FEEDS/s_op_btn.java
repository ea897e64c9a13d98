// Stand-in for a server protocol struct (no registry serves it): one custom button of a feed (action, url, colour, title).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_op_btn extends JceStruct {
    public int btn_actiontype;
    public String btn_url = "";
    public int btn_color;
    public String btn_title = "";

    public s_op_btn() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(btn_actiontype, 0);
        if (btn_url != null) {
            os.write(btn_url, 1);
        }
        os.write(btn_color, 2);
        if (btn_title != null) {
            os.write(btn_title, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        btn_actiontype = is.read(btn_actiontype, 0, false);
        btn_url = is.readString(1, false);
        btn_color = is.read(btn_color, 2, false);
        btn_title = is.readString(3, false);
    }
}
