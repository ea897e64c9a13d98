// Stand-in for a server protocol struct (no registry serves it): the request that sets the personalisation switches.
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class custom_list_switch_set_req extends JceStruct {
    public int iSetItemBits;
    public int iFeedSkin;
    public int iAvatar;

    public custom_list_switch_set_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iSetItemBits, 0);
        os.write(iFeedSkin, 1);
        os.write(iAvatar, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iSetItemBits = is.read(iSetItemBits, 0, false);
        iFeedSkin = is.read(iFeedSkin, 1, false);
        iAvatar = is.read(iAvatar, 2, false);
    }
}
