// Stand-in for a server protocol struct (no registry serves it): the personalisation switches answered.
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class custom_list_switch_get_rsp extends JceStruct {
    public custom_list_switch stSwitch;

    static custom_list_switch cache_stSwitch = new custom_list_switch();

    public custom_list_switch_get_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (stSwitch != null) {
            os.write(stSwitch, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        stSwitch = (custom_list_switch) is.read(cache_stSwitch, 0, false);
    }
}
