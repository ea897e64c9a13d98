// Stand-in for a server protocol struct (no registry serves it): a cover widget's data. The
// visitors widget's counts are the fields the widget service reads; a widget whose content only an
// outside service computes comes with none.
package NS_MOBILE_WIDGET;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetWidgetRsp extends JceStruct {
    public int widgetid;
    /** The visitors widget: accounts that visited today, and all visitors. */
    public int todayCount;
    public int totalCount;

    public GetWidgetRsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(widgetid, 0);
        os.write(todayCount, 1);
        os.write(totalCount, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        widgetid = is.read(widgetid, 0, false);
        todayCount = is.read(todayCount, 1, false);
        totalCount = is.read(totalCount, 2, false);
    }
}
