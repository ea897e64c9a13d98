// Stand-in for a server protocol struct (no registry serves it): the user's yellow membership (type, level, annual).
package NS_MOBILE_COMM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class yellow_info extends JceStruct {
    public int iYellowType;
    public int iYellowLevel;
    public boolean isAnnualVip;

    public yellow_info() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iYellowType, 0);
        os.write(iYellowLevel, 1);
        os.write(isAnnualVip, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iYellowType = is.read(iYellowType, 0, false);
        iYellowLevel = is.read(iYellowLevel, 1, false);
        isAnnualVip = is.read(isAnnualVip, 2, false);
    }
}
