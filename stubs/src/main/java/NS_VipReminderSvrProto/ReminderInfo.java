// Stand-in for a server protocol struct (no registry serves it): the kind of reminder and its
// advertisement entries.
package NS_VipReminderSvrProto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class ReminderInfo extends JceStruct {
    static final ArrayList<QbossAdv> cache_vecQbossAdv = new ArrayList<QbossAdv>(Collections.singletonList(new QbossAdv()));

    public int iRemindType = 0;
    public ArrayList<QbossAdv> vecQbossAdv;

    public ReminderInfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iRemindType, 0);
        if (vecQbossAdv != null) {
            os.write(vecQbossAdv, 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        iRemindType = is.read(iRemindType, 0, false);
        vecQbossAdv = (ArrayList<QbossAdv>) is.read(cache_vecQbossAdv, 1, false);
    }
}
