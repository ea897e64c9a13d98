// Stand-in for a server protocol struct (no registry serves it): the user's star membership (status, level, annual).
package NS_MOBILE_COMM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class star_info extends JceStruct {
    public int iStarStatus;
    public int iStarLevel;
    public byte isAnnualVip;

    public star_info() {
    }

    public star_info(int iStarStatus, int iStarLevel, byte isAnnualVip) {
        this.iStarStatus = iStarStatus;
        this.iStarLevel = iStarLevel;
        this.isAnnualVip = isAnnualVip;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iStarStatus, 0);
        os.write(iStarLevel, 1);
        os.write(isAnnualVip, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iStarStatus = is.read(iStarStatus, 0, false);
        iStarLevel = is.read(iStarLevel, 1, false);
        isAnnualVip = is.read(isAnnualVip, 2, false);
    }
}
