// Stand-in for a server protocol struct (no registry serves it): one reminder advertisement: its
// extra data and trace info.
package NS_VipReminderSvrProto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QbossAdv extends JceStruct {
    public String sExtData = "";
    public String sBosstrace = "";

    public QbossAdv() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (sExtData != null) {
            os.write(sExtData, 0);
        }
        if (sBosstrace != null) {
            os.write(sBosstrace, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        sExtData = is.readString(0, false);
        sBosstrace = is.readString(1, false);
    }
}
