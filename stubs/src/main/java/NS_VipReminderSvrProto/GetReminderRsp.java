// Stand-in for a server protocol struct (no registry serves it): the member reminder to show, if
// any.
package NS_VipReminderSvrProto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetReminderRsp extends JceStruct {
    static final ReminderInfo cache_stReminderInfo = new ReminderInfo();

    public ReminderInfo stReminderInfo;

    public GetReminderRsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (stReminderInfo != null) {
            os.write(stReminderInfo, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        stReminderInfo = (ReminderInfo) is.read(cache_stReminderInfo, 0, false);
    }
}
