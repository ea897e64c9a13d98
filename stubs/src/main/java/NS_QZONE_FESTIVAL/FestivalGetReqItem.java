// Stand-in for a server protocol struct (no registry serves it): one day (or time) to look
// festivals up for.
package NS_QZONE_FESTIVAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FestivalGetReqItem extends JceStruct {
    public long time;
    public int year;
    public int month;
    public int mdays;

    public FestivalGetReqItem() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(time, 0);
        os.write(year, 1);
        os.write(month, 2);
        os.write(mdays, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        time = is.read(time, 0, false);
        year = is.read(year, 1, false);
        month = is.read(month, 2, false);
        mdays = is.read(mdays, 3, false);
    }
}
