// Stand-in for a server protocol struct (no registry serves it): the time span in which a banner is shown.
package NS_MOBILE_AD_BANNER;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TimeRange extends JceStruct {
    public int iTimeBegin;
    public int iTimeEnd;

    public TimeRange() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iTimeBegin, 0);
        os.write(iTimeEnd, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iTimeBegin = is.read(iTimeBegin, 0, false);
        iTimeEnd = is.read(iTimeEnd, 1, false);
    }
}
