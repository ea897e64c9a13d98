// Stand-in for a server protocol struct (no registry serves it): request for a cover widget's data.
package NS_MOBILE_WIDGET;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetWidgetReq extends JceStruct {
    public int widgetid;
    public String attach_info = "";
    public int time;
    public int zone;

    public GetWidgetReq() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(widgetid, 0);
        if (attach_info != null) {
            os.write(attach_info, 1);
        }
        os.write(time, 2);
        os.write(zone, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        widgetid = is.read(widgetid, 0, false);
        attach_info = is.readString(1, false);
        time = is.read(time, 2, false);
        zone = is.read(zone, 3, false);
    }
}
