// Stand-in for a server protocol struct (no registry serves it): the user's combined diamond membership (status, level, annual, super).
package NS_MOBILE_COMM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class combine_diamond_info extends JceStruct {
    public int iDiamondStatus;
    public int iDiamondLevel;
    public byte isAnnualVip;
    public byte isSuperVip;

    public combine_diamond_info() {
    }

    public combine_diamond_info(int iDiamondStatus, int iDiamondLevel, byte isAnnualVip, byte isSuperVip) {
        this.iDiamondStatus = iDiamondStatus;
        this.iDiamondLevel = iDiamondLevel;
        this.isAnnualVip = isAnnualVip;
        this.isSuperVip = isSuperVip;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iDiamondStatus, 0);
        os.write(iDiamondLevel, 1);
        os.write(isAnnualVip, 2);
        os.write(isSuperVip, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iDiamondStatus = is.read(iDiamondStatus, 0, false);
        iDiamondLevel = is.read(iDiamondLevel, 1, false);
        isAnnualVip = is.read(isAnnualVip, 2, false);
        isSuperVip = is.read(isSuperVip, 3, false);
    }
}
