// Stand-in for a server protocol struct (no registry serves it): the personalisation switches (feed skin, avatar).
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class custom_list_switch extends JceStruct {
    public int iFeedSkin;
    public int iAvatar;

    public custom_list_switch() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iFeedSkin, 0);
        os.write(iAvatar, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iFeedSkin = is.read(iFeedSkin, 0, false);
        iAvatar = is.read(iAvatar, 1, false);
    }
}
