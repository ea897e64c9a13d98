// Stand-in for a server protocol struct (no registry serves it): asks for the advertisements of the
// given positions for a user.
package NS_MOBILE_QBOSS_PROTO;

import BOSSStrategyCenter.tAdvAppInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class MobileQbossAdvReq extends JceStruct {
    static final ArrayList<tAdvAppInfo> cache_vecReqApp = new ArrayList<tAdvAppInfo>(Collections.singletonList(new tAdvAppInfo()));

    public long uiUin = 0L;
    public ArrayList<tAdvAppInfo> vecReqApp;
    public int iPullAsExposeOper = 0;
    public int iReqFlag = 0;

    public MobileQbossAdvReq() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uiUin, 0);
        if (vecReqApp != null) {
            os.write(vecReqApp, 1);
        }
        os.write(iPullAsExposeOper, 2);
        os.write(iReqFlag, 3);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        uiUin = is.read(uiUin, 0, false);
        vecReqApp = (ArrayList<tAdvAppInfo>) is.read(cache_vecReqApp, 1, false);
        iPullAsExposeOper = is.read(iPullAsExposeOper, 2, false);
        iReqFlag = is.read(iReqFlag, 3, false);
    }
}
