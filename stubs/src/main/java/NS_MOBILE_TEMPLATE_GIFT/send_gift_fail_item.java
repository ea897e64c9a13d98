// Stand-in for a server protocol struct (no registry serves it): a receiver a gift could not be
// sent to, and why.
package NS_MOBILE_TEMPLATE_GIFT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class send_gift_fail_item extends JceStruct {
    public String name = "";
    public String reason = "";

    public send_gift_fail_item() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (name != null) {
            os.write(name, 0);
        }
        if (reason != null) {
            os.write(reason, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        name = is.readString(0, false);
        reason = is.readString(1, false);
    }
}
