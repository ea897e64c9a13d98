// Stand-in for a server protocol struct (no registry serves it): request to choose the cover
// widget.
package NS_MOBILE_WIDGET;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetWidgetReq extends JceStruct {
    public int widgetid;

    public SetWidgetReq() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(widgetid, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        widgetid = is.read(widgetid, 0, false);
    }
}
