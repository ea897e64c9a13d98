// Stand-in for a server protocol struct (no registry serves it): one quick-comment expression, its
// text and its picture.
package NS_MOBILE_USERLOGO_TIMESTAMP;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class rc_item extends JceStruct {
    public long id;
    public String text = "";
    public String url = "";

    public rc_item() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(id, 0);
        if (text != null) {
            os.write(text, 1);
        }
        if (url != null) {
            os.write(url, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        id = is.read(id, 0, false);
        text = is.readString(1, false);
        url = is.readString(2, false);
    }
}
